package com.selroren.carmod.mixins;

import com.selroren.carmod.util.STCarMixinHandler;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.inventory.CraftingMenu;
import net.minecraft.world.inventory.ResultContainer;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Mixin class that lets the donator paint recipe put its own result in the crafting grid.
 */
@Mixin(CraftingMenu.class)
public class CraftingMenuMixin {

    /**
     * Hands the crafting grid update to the mod's handler, which cancels the vanilla update for
     * the donator paint recipe.
     */
    @Inject(method = "slotChangedCraftingGrid", at = @At("HEAD"), cancellable = true)
    private static void slotChangedCraftingGrid(AbstractContainerMenu menu, Level level, Player player, CraftingContainer container, ResultContainer resultContainer, CallbackInfo ci) {
        // This runs at the head of the vanilla method with its cancellable callback, so the
        // handler decides whether the vanilla grid update still happens. The method is static to
        // match its static target.
        STCarMixinHandler.craftingMenuMixin(menu, level, player, container, resultContainer, ci);
    }
}
