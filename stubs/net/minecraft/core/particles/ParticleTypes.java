// Stand-in for Minecraft 1.20.1 net.minecraft.core.particles.ParticleTypes (only the types the mod uses).
package net.minecraft.core.particles;

public class ParticleTypes {
    public static final SimpleParticleType f_123755_ = new SimpleParticleType("minecraft:large_smoke");
    public static final SimpleParticleType f_123777_ = new SimpleParticleType("minecraft:campfire_cosy_smoke");
}
