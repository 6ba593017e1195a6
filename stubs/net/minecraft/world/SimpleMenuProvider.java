// Stand-in for Minecraft's net.minecraft.world.SimpleMenuProvider.
package net.minecraft.world;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuConstructor;

public class SimpleMenuProvider implements MenuProvider {
    private final MenuConstructor constructor;

    /**
     * Drops the title; Minecraft's SimpleMenuProvider returns it as display name.
     */
    public SimpleMenuProvider(MenuConstructor constructor, Component title) {
        this.constructor = constructor;
    }

    @Override
    public AbstractContainerMenu m_7208_(int containerId, Inventory inventory, Player player) { return constructor.m_7208_(containerId, inventory, player); }
}
