/*
 * Called from a crafting-menu hook with a cancellable callback. When the matching crafting recipe
 * has the id stdrive:apocalypse_car_donator_paint, it builds the result itself. It stamps the
 * donator special paint onto that result, puts it in result slot 0, sends that slot to the client
 * and cancels the callback. Any other recipe, or no match, returns without touching anything.
 */
package com.selroren.carmod.util;

import com.selroren.carmod.content.entities.car.CarPaint;
import com.selroren.carmod.content.entities.car.SpecialPaint;
import com.selroren.carmod.content.items.SprayPaintItem;

import java.util.Optional;

import net.minecraft.network.protocol.game.ClientboundContainerSetSlotPacket;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.inventory.ResultContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingRecipe;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

public class STCarMixinHandler
{
    // Gives the donator paint recipe a result with the donator paint applied, replacing the vanilla result update
    public static void craftingMenuMixin(AbstractContainerMenu menu, Level level, Player player, CraftingContainer container, ResultContainer resultContainer, CallbackInfo ci)
    {
        if(!level.f_46443_)
        {
            // The cast requires the player to be a ServerPlayer whenever this branch runs.
            var serverPlayer = (ServerPlayer) player;
            // Stays empty if the result container refuses the recipe for this player or the
            // crafted stack fails the level check below.
            ItemStack resultStack = ItemStack.f_41583_;
            Optional<CraftingRecipe> optionalRecipe = level.m_7654_().m_129894_().m_44015_(RecipeType.f_44107_, container, level);

            if(optionalRecipe.isPresent())
            {
                CraftingRecipe recipe = optionalRecipe.get();
                // Compared by the full namespaced id string, so any other recipe id falls through
                // to the normal handling.
                if(recipe.m_6423_().toString().equals("stdrive:apocalypse_car_donator_paint"))
                {
                    if(resultContainer.m_40135_(level, serverPlayer, recipe))
                    {
                        var stack = recipe.m_5874_(container, level.m_9598_());
                        if(stack.m_246617_(level.m_246046_()))
                        {
                            resultStack = stack;
                        }
                    }

                    SprayPaintItem.setCarPaint(resultStack, new CarPaint(SpecialPaint.APOCALYPSE_CAR_DONATOR, 1.0F, 1.0F, 1.0F));

                    resultContainer.m_6836_(0, resultStack);
                    menu.m_150404_(0, resultStack);
                    // Uses the menu's container id and m_182425_ value, so the client applies the
                    // slot 0 update to this menu.
                    serverPlayer.f_8906_.m_9829_(new ClientboundContainerSetSlotPacket(menu.f_38840_, menu.m_182425_(), 0, resultStack));

                    // Cancelling keeps the hooked code from running after this and replacing the
                    // result just set.
                    ci.cancel();
                }
            }
        }
    }
}
