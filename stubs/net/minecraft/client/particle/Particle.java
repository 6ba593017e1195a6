// Stand-in for Minecraft 1.20.1 net.minecraft.client.particle.Particle (position, speed, options).
package net.minecraft.client.particle;

import net.minecraft.core.particles.ParticleOptions;

/**
 * Holds options, position and speed; nothing else.
 */
public class Particle {
    public final ParticleOptions options;
    public double x, y, z, xd, yd, zd;

    public Particle(ParticleOptions options, double x, double y, double z, double xd, double yd, double zd) {
        this.options = options;
        this.x = x; this.y = y; this.z = z;
        m_172260_(xd, yd, zd);
    }

    public void m_172260_(double xd, double yd, double zd) { this.xd = xd; this.yd = yd; this.zd = zd; }

    /**
     * Changes nothing, where Minecraft's base scale resizes the particle.
     */
    public Particle m_6569_(float scale) { return this; }
}
