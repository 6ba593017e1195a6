// Stand-in for Minecraft's net.minecraft.world.inventory.AbstractContainerMenu.
package net.minecraft.world.inventory;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerMenu {
    public final int f_38840_;
    private int stateId;
    public final Map<Integer, ItemStack> remoteSlots = new HashMap<>();

    protected AbstractContainerMenu(int containerId) { this.f_38840_ = containerId; }

    public int m_182425_() { return stateId = stateId + 1 & 32767; }

    public void m_150404_(int slot, ItemStack stack) { remoteSlots.put(slot, stack.m_41777_()); }
}
