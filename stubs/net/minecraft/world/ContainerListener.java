// Stand-in for Minecraft's net.minecraft.world.ContainerListener.
package net.minecraft.world;

@FunctionalInterface
public interface ContainerListener {
    void m_5757_(Container container);
}
