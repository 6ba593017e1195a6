// Stand-in for Minecraft's net.minecraft.world.inventory.TransientCraftingContainer: the grid, telling its menu of changes.
package net.minecraft.world.inventory;

import net.minecraft.world.SimpleContainer;

public class TransientCraftingContainer extends SimpleContainer implements CraftingContainer {
    public TransientCraftingContainer(CraftingMenu menu, int width, int height) {
        super(width * height);
        m_19164_(container -> menu.m_6199_(this));
    }
}
