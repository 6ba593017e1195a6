// Stand-in for Minecraft's net.minecraft.network.syncher.SynchedEntityData: values with dirty flags, packed and unpacked through their serializers.
package net.minecraft.network.syncher;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.Entity;

public class SynchedEntityData {
    private static final Map<Class<?>, Integer> LAST_ID = new HashMap<>();
    private final Entity entity;
    private final Map<Integer, Item<?>> items = new TreeMap<>();

    public SynchedEntityData(Entity entity) { this.entity = entity; }

    public static <T> EntityDataAccessor<T> m_135353_(Class<? extends Entity> owner, EntityDataSerializer<T> serializer) {
        int id = -1;
        for (Class<?> c = owner; c != null; c = c.getSuperclass())
            if (LAST_ID.containsKey(c)) { id = LAST_ID.get(c); break; }
        // No upper bound on ids here; Minecraft throws once a class's id passes 254.
        LAST_ID.put(owner, ++id);
        return new EntityDataAccessor<>(id, serializer);
    }

    /**
     * A repeated id replaces the old entry here; Minecraft throws on a duplicate id.
     */
    public <T> void m_135372_(EntityDataAccessor<T> accessor, T value) { items.put(accessor.id(), new Item<>(accessor, value)); }

    @SuppressWarnings("unchecked")
    public <T> T m_135370_(EntityDataAccessor<T> accessor) { return ((Item<T>) items.get(accessor.id())).value; }

    @SuppressWarnings("unchecked")
    public <T> void m_135381_(EntityDataAccessor<T> accessor, T value) {
        Item<T> item = (Item<T>) items.get(accessor.id());
        if (!Objects.equals(item.value, value)) {
            item.value = value;
            item.dirty = true;
            entity.m_7350_(accessor);
        }
    }

    /** Host: writes the dirty (or all) values as the server does for tracking clients; @return how many. */
    public int pack(FriendlyByteBuf buf, boolean all) {
        int n = 0;
        for (Item<?> item : items.values())
            if (all || item.dirty) n++;
        buf.writeInt(n);
        for (Item<?> item : items.values()) {
            if (!all && !item.dirty) continue;
            item.dirty = false;
            buf.writeInt(item.accessor.id());
            item.write(buf);
        }
        return n;
    }

    /** Host: reads values packed by {@link #pack} on the other side. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void unpack(FriendlyByteBuf buf) {
        for (int n = buf.readInt(); n > 0; n--) {
            Item item = items.get(buf.readInt());
            item.value = item.accessor.serializer().m_6709_(buf);
            entity.m_7350_(item.accessor);
        }
    }

    private static class Item<T> {
        final EntityDataAccessor<T> accessor;
        T value;
        boolean dirty = true;

        Item(EntityDataAccessor<T> accessor, T value) {
            this.accessor = accessor;
            this.value = value;
        }

        void write(FriendlyByteBuf buf) { accessor.serializer().m_6856_(buf, accessor.serializer().m_7020_(value)); }
    }
}
