// Stand-in for Minecraft 1.20.1 net.minecraft.core.particles.ParticleOptions.
package net.minecraft.core.particles;

public interface ParticleOptions {
    /** writeToString: the particle id and its parameters. */
    String m_5942_();
}
