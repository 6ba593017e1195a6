// Stand-in for Minecraft's net.minecraft.core.Registry: a plain id <-> value map (also Forge's IForgeRegistry).
package net.minecraft.core;

import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.IForgeRegistry;

/**
 * One mutable map that never freezes, so late registration succeeds, unlike Minecraft's frozen
 * registries.
 */
public class Registry<T> implements IForgeRegistry<T> {
    public final ResourceKey<? extends Registry<T>> key;
    private final Map<ResourceLocation, T> byId = new LinkedHashMap<>();
    private final Map<T, ResourceLocation> byValue = new IdentityHashMap<>();

    public Registry(ResourceKey<? extends Registry<T>> key) { this.key = key; }

    public <V extends T> V register(ResourceLocation id, V value) {
        if (byId.containsKey(id)) throw new IllegalStateException("Duplicate registration " + id + " in " + key.m_135782_());
        byId.put(id, value);
        byValue.put(value, id);
        return value;
    }

    /** Host: replaces an entry, as a datapack reload does. */
    public void replace(ResourceLocation id, T value) {
        T old = byId.put(id, value);
        if (old != null) byValue.remove(old);
        byValue.put(value, id);
    }

    public T get(ResourceLocation id) { return byId.get(id); }

    public Set<ResourceLocation> keySet() { return byId.keySet(); }

    public Optional<T> m_6612_(ResourceLocation id) { return Optional.ofNullable(byId.get(id)); }

    public Holder.Reference<T> m_246971_(ResourceKey<T> id) {
        T value = byId.get(id.m_135782_());
        if (value == null) throw new IllegalStateException("Missing key in " + key.m_135782_() + ": " + id.m_135782_());
        return new Holder.Reference<>(id, value);
    }

    @Override
    public T getValue(ResourceLocation id) { return byId.get(id); }

    @Override
    public ResourceLocation getKey(T value) { return byValue.get(value); }

    @Override
    public ResourceKey<Registry<T>> getRegistryKey() {
        @SuppressWarnings("unchecked") ResourceKey<Registry<T>> k = (ResourceKey<Registry<T>>) key;
        return k;
    }
}
