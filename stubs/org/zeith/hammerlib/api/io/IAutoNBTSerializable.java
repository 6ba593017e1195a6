// Stand-in for HammerLib org.zeith.hammerlib.api.io.IAutoNBTSerializable (reflection over @NBTSerializable fields).
package org.zeith.hammerlib.api.io;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.function.BiConsumer;
import net.minecraft.nbt.CompoundTag;

/** Saves float, int, boolean, String and enum (by name) fields; key = annotation value or field name. */
public interface IAutoNBTSerializable {
    /**
     * Only float, int, boolean, String and enum fields are handled in this stub, and any other
     * type throws; HammerLib's serializer also covers more types, such as ItemStack.
     */
    default CompoundTag serializeNBT() {
        CompoundTag nbt = new CompoundTag();
        forFields(this, (key, f) -> {
            Object v = get(f, this);
            if (v instanceof Float x) nbt.m_128350_(key, x);
            else if (v instanceof Integer x) nbt.m_128405_(key, x);
            else if (v instanceof Boolean x) nbt.m_128379_(key, x);
            else if (v instanceof String x) nbt.m_128359_(key, x);
            else if (v instanceof Enum<?> x) nbt.m_128359_(key, x.name());
            else if (v != null) throw new IllegalStateException("Unsupported @NBTSerializable field " + f);
        });
        return nbt;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    default void deserializeNBT(CompoundTag nbt) {
        forFields(this, (key, f) -> {
            if (!nbt.m_128441_(key)) return;
            Class<?> t = f.getType();
            Object v = t == float.class || t == Float.class ? nbt.m_128457_(key) : t == int.class || t == Integer.class ? nbt.m_128451_(key)
                    : t == boolean.class || t == Boolean.class ? nbt.m_128471_(key) : t == String.class ? nbt.m_128461_(key) : t.isEnum() ? Enum.valueOf((Class) t, nbt.m_128461_(key)) : null;
            if (v == null) throw new IllegalStateException("Unsupported @NBTSerializable field " + f);
            try { f.set(this, v); } catch (IllegalAccessException e) { throw new IllegalStateException(e); }
        });
    }

    private static Object get(Field f, Object o) {
        try { return f.get(o); } catch (IllegalAccessException e) { throw new IllegalStateException(e); }
    }

    private static void forFields(Object o, BiConsumer<String, Field> action) {
        for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass())
            for (Field f : c.getDeclaredFields()) {
                NBTSerializable a = f.getAnnotation(NBTSerializable.class);
                if (a == null || Modifier.isStatic(f.getModifiers())) continue;
                f.setAccessible(true);
                action.accept(a.value().isEmpty() ? f.getName() : a.value(), f);
            }
    }
}
