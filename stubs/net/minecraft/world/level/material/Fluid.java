// Stand-in for Minecraft's net.minecraft.world.level.material.Fluid.
package net.minecraft.world.level.material;

public class Fluid {
    /**
     * Builds a new state on every call; Minecraft hands back one cached default state.
     */
    public FluidState m_76145_() { return new FluidState(this); }
}
