// Stand-in for Minecraft 1.20.1 net.minecraft.core.particles.SimpleParticleType (a particle without parameters).
package net.minecraft.core.particles;

public class SimpleParticleType implements ParticleOptions {
    public final String id;

    public SimpleParticleType(String id) { this.id = id; }

    @Override public String m_5942_() { return id; }
    @Override public String toString() { return id; }
}
