// Stand-in for HammerAnimations org.zeith.hammeranims.api.animsys.ConfiguredAnimation (an animation and what follows it).
package org.zeith.hammeranims.api.animsys;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import org.zeith.hammeranims.api.animation.AnimationHolder;
import org.zeith.hammeranims.api.animation.IAnimationContainer;
import org.zeith.hammeranims.core.init.DefaultsHA;

public class ConfiguredAnimation {
    public AnimationHolder animation;
    public ConfiguredAnimation next;

    public ConfiguredAnimation(AnimationHolder animation) { this.animation = animation; }

    public static ConfiguredAnimation noAnimation() { return DefaultsHA.NULL_ANIM.configure(); }

    public ConfiguredAnimation next(ConfiguredAnimation next) {
        this.next = next;
        return this;
    }

    public CompoundTag serializeNBT() {
        CompoundTag tag = new CompoundTag();
        tag.m_128359_("Container", String.valueOf(animation.container.getLocation()));
        tag.m_128359_("Animation", animation.name);
        if (next != null) tag.m_128365_("Next", next.serializeNBT());
        return tag;
    }

    public void deserializeNBT(CompoundTag tag) {
        IAnimationContainer c = IAnimationContainer.REGISTRY.get(new ResourceLocation(tag.m_128461_("Container")));
        animation = (c == null ? DefaultsHA.NULL_ANIM : c).holder(tag.m_128461_("Animation"));
        next = null;
        if (tag.m_128441_("Next")) {
            next = noAnimation();
            next.deserializeNBT(tag.m_128469_("Next"));
        }
    }

    @Override public String toString() { return animation + (next == null ? "" : " -> " + next); }
}
