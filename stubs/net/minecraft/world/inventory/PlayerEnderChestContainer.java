// Stand-in for Minecraft's net.minecraft.world.inventory.PlayerEnderChestContainer: 27 slots saved as a list of slot-tagged stacks.
package net.minecraft.world.inventory;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.ItemStack;

public class PlayerEnderChestContainer extends SimpleContainer {
    public PlayerEnderChestContainer() { super(27); }

    public void m_7797_(ListTag list) {
        for (int i = 0; i < m_6643_(); i++) m_6836_(i, ItemStack.f_41583_);
        for (int i = 0; i < list.size(); i++) {
            CompoundTag tag = list.m_128728_(i);
            int slot = tag.m_128445_("Slot") & 255;
            if (slot < m_6643_()) m_6836_(slot, ItemStack.m_41712_(tag));
        }
    }

    public ListTag m_7927_() {
        ListTag list = new ListTag();
        for (int i = 0; i < m_6643_(); i++) {
            ItemStack stack = m_8020_(i);
            if (stack.m_41619_()) continue;
            CompoundTag tag = new CompoundTag();
            tag.m_128344_("Slot", (byte) i);
            stack.m_41739_(tag);
            list.add(tag);
        }
        return list;
    }
}
