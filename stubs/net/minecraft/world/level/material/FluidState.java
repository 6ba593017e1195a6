// Stand-in for Minecraft's net.minecraft.world.level.material.FluidState.
package net.minecraft.world.level.material;

public record FluidState(Fluid fluid) {
    public boolean m_192917_(Fluid other) { return fluid == other; }

    public boolean m_76178_() { return fluid == Fluids.f_76191_; }
}
