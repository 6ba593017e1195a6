// Stand-in for Minecraft's net.minecraft.world.inventory.CraftingMenu (target of CraftingMenuMixin): a 3x3 grid whose changes update the result slot.
package net.minecraft.world.inventory;

import java.util.Optional;

import net.minecraft.network.protocol.game.ClientboundContainerSetSlotPacket;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingRecipe;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.Level;

public class CraftingMenu extends AbstractContainerMenu {
    public final CraftingContainer craftSlots = new TransientCraftingContainer(this, 3, 3);
    public final ResultContainer resultSlots = new ResultContainer();
    private final Player player;

    public CraftingMenu(int containerId, Inventory inventory) {
        super(containerId);
        this.player = inventory.f_35978_;
    }

    protected static void slotChangedCraftingGrid(AbstractContainerMenu menu, Level level, Player player, CraftingContainer container, ResultContainer result) {
        if (level.f_46443_) return;
        ServerPlayer serverPlayer = (ServerPlayer) player;
        ItemStack stack = ItemStack.f_41583_;
        Optional<CraftingRecipe> recipe = level.m_7654_().m_129894_().m_44015_(RecipeType.f_44107_, container, level);
        // Skips Minecraft's check that the assembled item is enabled by the level's feature flags.
        if (recipe.isPresent() && result.m_40135_(level, serverPlayer, recipe.get())) stack = recipe.get().m_5874_(container, level.m_9598_());
        result.m_6836_(0, stack);
        menu.m_150404_(0, stack);
        serverPlayer.f_8906_.m_9829_(new ClientboundContainerSetSlotPacket(menu.f_38840_, menu.m_182425_(), 0, stack));
    }

    /**
     * Always runs on the player's level; Minecraft's goes through the menu's level access, so a
     * menu built without one never updates.
     */
    public void m_6199_(Container container) { slotChangedCraftingGrid(this, player.m_9236_(), player, craftSlots, resultSlots); }
}
