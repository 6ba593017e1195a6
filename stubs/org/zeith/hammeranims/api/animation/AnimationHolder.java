// Stand-in for HammerAnimations org.zeith.hammeranims.api.animation.AnimationHolder (one animation of a container).
package org.zeith.hammeranims.api.animation;

import com.google.gson.JsonElement;
import net.minecraft.resources.ResourceLocation;
import org.zeith.hammeranims.api.animsys.ConfiguredAnimation;

public class AnimationHolder {
    public final IAnimationContainer container;
    /** "" for the container's own animation. */
    public final String name;

    AnimationHolder(IAnimationContainer container, String name) {
        this.container = container;
        this.name = name;
    }

    public ConfiguredAnimation configure() { return new ConfiguredAnimation(this); }

    /** The container's id, or <container namespace>:<name> for a named animation. */
    public ResourceLocation getLocation() {
        ResourceLocation c = container.getLocation();
        return name.isEmpty() || c == null ? c : new ResourceLocation(c.m_135827_(), name);
    }

    /** animation_length of the file, in ticks. */
    public int lengthTicks() {
        JsonElement e = container.animationJson(name).get("animation_length");
        return e == null ? 0 : (int) Math.ceil(e.getAsDouble() * 20.0D);
    }

    /** "loop" of the file: true or "hold_on_last_frame" keep the animation on. */
    public boolean loops() {
        JsonElement e = container.animationJson(name).get("loop");
        return e != null && !e.getAsString().equals("false");
    }

    @Override public String toString() { return String.valueOf(getLocation()); }
}
