// Stand-in for Minecraft's net.minecraft.core.RegistryAccess: every registry the host holds.
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;
import net.minecraftforge.registries.ForgeRegistries;

public class RegistryAccess {
    public static final RegistryAccess INSTANCE = new RegistryAccess();

    public <E> Registry<E> m_175515_(ResourceKey<? extends Registry<? extends E>> key) {
        @SuppressWarnings("unchecked") Registry<E> registry = (Registry<E>) ForgeRegistries.registry((ResourceKey) key);
        return registry;
    }
}
