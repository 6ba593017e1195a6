// Stand-in for Minecraft's net.minecraft.network.syncher.EntityDataSerializers (the vanilla ones the mod uses).
package net.minecraft.network.syncher;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.item.ItemStack;

public class EntityDataSerializers {
    public static final EntityDataSerializer<Boolean> f_135035_ = new EntityDataSerializer<>() {
        public void m_6856_(FriendlyByteBuf buf, Boolean v) { buf.writeBoolean(v); }
        public Boolean m_6709_(FriendlyByteBuf buf) { return buf.readBoolean(); }
        public Boolean m_7020_(Boolean v) { return v; }
    };
    public static final EntityDataSerializer<Float> f_135029_ = new EntityDataSerializer<>() {
        public void m_6856_(FriendlyByteBuf buf, Float v) { buf.writeFloat(v); }
        public Float m_6709_(FriendlyByteBuf buf) { return buf.readFloat(); }
        public Float m_7020_(Float v) { return v; }
    };
    public static final EntityDataSerializer<ItemStack> f_135033_ = new EntityDataSerializer<>() {
        // Writes the stack's whole saved compound; Minecraft's item serializer writes a presence
        // flag, item id, count and tag.
        public void m_6856_(FriendlyByteBuf buf, ItemStack v) { buf.m_130079_(v.m_41739_(new net.minecraft.nbt.CompoundTag())); }
        public ItemStack m_6709_(FriendlyByteBuf buf) { return ItemStack.m_41712_(buf.m_130260_()); }
        public ItemStack m_7020_(ItemStack v) { return v.m_41777_(); }
    };
}
