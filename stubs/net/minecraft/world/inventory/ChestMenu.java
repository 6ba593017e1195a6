// Stand-in for Minecraft's net.minecraft.world.inventory.ChestMenu.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;

public class ChestMenu extends AbstractContainerMenu {
    private final Container container;
    private final int rows;

    private ChestMenu(int containerId, Container container, int rows) {
        super(containerId);
        this.container = container;
        this.rows = rows;
    }

    /**
     * Skips Minecraft's container size check and startOpen call.
     */
    public static ChestMenu m_39237_(int containerId, Inventory inventory, Container container) { return new ChestMenu(containerId, container, 3); }

    public Container m_39261_() { return container; }
}
