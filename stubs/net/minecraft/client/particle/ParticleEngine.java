// Stand-in for Minecraft 1.20.1 net.minecraft.client.particle.ParticleEngine (records the particles it creates).
package net.minecraft.client.particle;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.particles.ParticleOptions;

public class ParticleEngine {
    /** Every particle created, in order. */
    public final List<Particle> particles = new ArrayList<>();

    public Particle m_107370_(ParticleOptions options, double x, double y, double z, double xd, double yd, double zd) {
        // Always a SingleQuadParticle here; Minecraft builds it through the type's provider and
        // may return null.
        Particle p = new SingleQuadParticle(options, x, y, z, xd, yd, zd);
        particles.add(p);
        return p;
    }
}
