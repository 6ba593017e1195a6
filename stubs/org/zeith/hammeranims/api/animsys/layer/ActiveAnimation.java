// Stand-in for HammerAnimations org.zeith.hammeranims.api.animsys.layer.ActiveAnimation (a playing animation and its age).
package org.zeith.hammeranims.api.animsys.layer;

import net.minecraft.resources.ResourceLocation;
import org.zeith.hammeranims.api.animsys.ConfiguredAnimation;

public class ActiveAnimation {
    public final ConfiguredAnimation config;
    /** Ticks since it started. */
    public int ticks;

    public ActiveAnimation(ConfiguredAnimation config) { this.config = config; }

    public ResourceLocation getLocation() { return config.animation.getLocation(); }

    public boolean isFinished() { return !config.animation.loops() && ticks >= config.animation.lengthTicks(); }

    @Override public String toString() { return getLocation() + "@" + ticks; }
}
