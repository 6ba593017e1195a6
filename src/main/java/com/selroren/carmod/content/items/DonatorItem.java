/*
 * Base for items reserved for donators. On each inventory tick on the server, the subclass test
 * decides whether a stack is restricted. If it is and DonatorHandler says the player is not a
 * donator, the player gets a red message and the stack is thrown out in front of them.
 */
package com.selroren.carmod.content.items;

import com.selroren.carmod.util.DonatorHandler;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class DonatorItem extends Item {
    public DonatorItem(Properties properties) {
        super(properties);
    }

    @Override
    public void m_6883_(ItemStack stack, Level level, Entity entity, int slot, boolean isSelected) {
        super.m_6883_(stack, level, entity, slot, isSelected);
        // Only server-side players are checked, so client ticks and non-player holders keep the
        // item.
        if (entity instanceof ServerPlayer serverPlayer) {
            // The subclass test runs first, and DonatorHandler is only asked when that test
            // returns true.
            if (shouldThrowOutIfNotDonator(stack, serverPlayer) && !DonatorHandler.isPlayerDonator(serverPlayer)) {
                serverPlayer.m_213846_(Component.m_237115_("stdrive.word.cannot_use").m_130940_(ChatFormatting.RED));
                // The drop starts at the entity's x and z, with y set to eye offset minus half a
                // block. The throw velocity comes from the look vector with its y factor set to
                // zero.
                ItemEntity item = new ItemEntity(level, entity.m_20185_(), entity.m_20186_() + entity.m_20192_() - 0.5, entity.m_20189_(), stack);
                item.m_20256_(serverPlayer.m_20154_().m_82542_(1, 0, 1).m_82541_().m_82542_(0.5, 0, 0.5));
                item.m_32060_();
                level.m_7967_(item);
                // The stack is taken out of whichever compartment holds it after it is spawned, so
                // it is moved out rather than duplicated.
                serverPlayer.m_150109_().m_36057_(stack);
            }
        }
    }

    /**
     * Evaluated on every server inventory tick for every held stack of the item.
     */
    public abstract boolean shouldThrowOutIfNotDonator(ItemStack stack, ServerPlayer player);
}
