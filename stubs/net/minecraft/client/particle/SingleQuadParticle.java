// Stand-in for Minecraft 1.20.1 net.minecraft.client.particle.SingleQuadParticle (a particle with a quad size).
package net.minecraft.client.particle;

import net.minecraft.core.particles.ParticleOptions;

public class SingleQuadParticle extends Particle {
    /**
     * Starting quad size is fixed; Minecraft randomises it.
     */
    public float quadSize = 0.1F;

    public SingleQuadParticle(ParticleOptions options, double x, double y, double z, double xd, double yd, double zd) {
        super(options, x, y, z, xd, yd, zd);
    }

    @Override public Particle m_6569_(float scale) {
        quadSize *= scale;
        return this;
    }
}
