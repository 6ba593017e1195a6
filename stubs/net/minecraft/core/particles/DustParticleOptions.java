// Stand-in for Minecraft 1.20.1 net.minecraft.core.particles.DustParticleOptions (colour and scale).
package net.minecraft.core.particles;

import java.util.Locale;
import org.joml.Vector3f;

public class DustParticleOptions implements ParticleOptions {
    public final Vector3f color;
    public final float scale;

    public DustParticleOptions(Vector3f color, float scale) {
        this.color = color;
        // Not clamped here; Minecraft limits scale to 0.01 through 4.
        this.scale = scale;
    }

    @Override public String m_5942_() {
        return String.format(Locale.ROOT, "minecraft:dust %.2f %.2f %.2f %.2f", color.x, color.y, color.z, scale);
    }
    @Override public String toString() { return m_5942_(); }
}
