// Stand-in for Minecraft's net.minecraft.world.entity.player.Inventory: 36 main slots, 4 armour slots, the off hand and the selected hotbar slot.
package net.minecraft.world.entity.player;

import java.util.Arrays;
import java.util.List;

import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public class Inventory implements Container {
    public final ItemStack[] f_35974_ = new ItemStack[36];
    public final ItemStack[] armor = new ItemStack[4], offhand = new ItemStack[1];
    private final List<ItemStack[]> compartments = List.of(f_35974_, armor, offhand);
    public int f_35977_;
    public final Player f_35978_;

    public Inventory(Player player) {
        this.f_35978_ = player;
        compartments.forEach(c -> Arrays.fill(c, ItemStack.f_41583_));
    }

    /** Ticks every stack of every compartment with its index within that compartment, as vanilla does. */
    public void tick() {
        for (ItemStack[] compartment : compartments) {
            for (int i = 0; i < compartment.length; i++) {
                if (!compartment[i].m_41619_()) compartment[i].m_41720_().m_6883_(compartment[i], f_35978_.m_9236_(), f_35978_, i, f_35977_ == i);
            }
        }
    }

    /** Removes this very stack from whichever compartment holds it. */
    public void m_36057_(ItemStack stack) {
        for (ItemStack[] compartment : compartments) {
            for (int i = 0; i < compartment.length; i++) {
                if (compartment[i] == stack) compartment[i] = ItemStack.f_41583_;
            }
        }
    }

    public ItemStack m_36056_() { return f_35974_[f_35977_]; }

    /** Adds to a matching stack or the first empty slot; @return false when there is no room. */
    public boolean m_36054_(ItemStack stack) {
        for (ItemStack s : f_35974_) {
            // Needs one slot to take the whole stack; Minecraft splits it.
            if (!s.m_41619_() && s.m_41720_() == stack.m_41720_() && !s.m_41782_() && !stack.m_41782_() && s.m_41613_() + stack.m_41613_() <= s.m_41741_()) {
                s.m_41769_(stack.m_41613_());
                stack.m_41764_(0);
                return true;
            }
        }
        for (int i = 0; i < f_35974_.length; i++) {
            if (f_35974_[i].m_41619_()) {
                f_35974_[i] = stack.m_41777_();
                stack.m_41764_(0);
                return true;
            }
        }
        return false;
    }

    /**
     * Main slots only; Minecraft counts armour and off hand, 41 slots.
     */
    @Override
    public int m_6643_() { return f_35974_.length; }

    @Override
    public ItemStack m_8020_(int slot) { return f_35974_[slot]; }

    @Override
    public void m_6836_(int slot, ItemStack stack) { f_35974_[slot] = stack; }
}
