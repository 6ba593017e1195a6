// Stand-in for Minecraft's net.minecraft.world.SimpleContainer: slots with change listeners.
package net.minecraft.world;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.world.item.ItemStack;

public class SimpleContainer implements Container {
    private final ItemStack[] items;
    private final List<ContainerListener> listeners = new ArrayList<>();

    public SimpleContainer(int size) {
        items = new ItemStack[size];
        Arrays.fill(items, ItemStack.f_41583_);
    }

    public void m_19164_(ContainerListener listener) { listeners.add(listener); }

    @Override
    public int m_6643_() { return items.length; }

    /**
     * Reading a slot outside the array throws here; Minecraft's SimpleContainer returns
     * ItemStack.EMPTY.
     */
    @Override
    public ItemStack m_8020_(int slot) { return items[slot]; }

    @Override
    public void m_6836_(int slot, ItemStack stack) {
        items[slot] = stack;
        m_6596_();
    }

    @Override
    public void m_6596_() { listeners.forEach(l -> l.m_5757_(this)); }
}
