// Stand-in for Forge's net.minecraftforge.registries.RegistryObject: resolves once its registry fires.
package net.minecraftforge.registries;

import java.util.function.Supplier;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/**
 * Equality is identity here, while Forge's RegistryObject compares names.
 */
public class RegistryObject<T> implements Supplier<T> {
    private final ResourceKey<T> key;
    T value;

    RegistryObject(ResourceKey<T> key) { this.key = key; }

    @Override
    public T get() {
        if (value == null) throw new NullPointerException("Registry Object not present: " + key.m_135782_());
        return value;
    }

    public ResourceLocation getId() { return key.m_135782_(); }

    public ResourceKey<T> getKey() { return key; }
}
