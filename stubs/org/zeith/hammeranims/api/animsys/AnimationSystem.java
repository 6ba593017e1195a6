// Stand-in for HammerAnimations org.zeith.hammeranims.api.animsys.AnimationSystem (named layers, a tick counter, auto sync of its layers).
package org.zeith.hammeranims.api.animsys;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import net.minecraft.nbt.CompoundTag;
import org.zeith.hammeranims.api.animation.IAnimationContainer;
import org.zeith.hammeranims.api.animsys.layer.AnimationLayer;

public class AnimationSystem {
    public final IAnimatedObject owner;
    public final Map<String, AnimationLayer> layers = new LinkedHashMap<>();
    public final boolean autoSync;
    /** Ticks since the system was built. */
    public int ticks;
    /** Host: a synced layer started or stopped since the last sync, so the host hands syncTag() to the client's copy. */
    public boolean dirty;

    AnimationSystem(Builder b) {
        owner = b.owner;
        autoSync = b.autoSync;
        for (AnimationLayer.Builder l : b.layers) {
            AnimationLayer layer = l.build();
            layers.put(layer.name, layer);
        }
    }

    public static Builder builder(IAnimatedObject owner) { return new Builder(owner); }

    public void tick() {
        ticks++;
        layers.values().forEach(AnimationLayer::tick);
    }

    public AnimationLayer getLayer(String name) { return layers.get(name); }

    public void startAnimationAt(String layer, IAnimationContainer container) { startAnimationAt(layer, container.configure()); }

    public void startAnimationAt(String layer, ConfiguredAnimation config) { change(layer, l -> l.startAnimation(config)); }

    public void stopAnimation(String layer) { change(layer, AnimationLayer::stopAnimation); }

    private void change(String layer, Consumer<AnimationLayer> action) {
        AnimationLayer l = layers.get(layer);
        if (l == null) return;
        Object before = l.getCurrentAnimation();
        action.accept(l);
        dirty |= autoSync && l.autoSync && l.getCurrentAnimation() != before;
    }

    /** Host: the auto sync's payload, the animation of each synced layer (a stopped layer has no key). */
    public CompoundTag syncTag() {
        dirty = false;
        CompoundTag tag = new CompoundTag();
        for (AnimationLayer l : layers.values()) {
            if (l.autoSync && l.getCurrentAnimation() != null) tag.m_128365_(l.name, l.getCurrentAnimation().config.serializeNBT());
        }
        return tag;
    }

    /** Host: the client's copy takes the synced layers from syncTag(). */
    public void readSync(CompoundTag tag) {
        for (AnimationLayer l : layers.values()) {
            if (!l.autoSync) continue;
            if (!tag.m_128441_(l.name)) {
                l.stopAnimation();
                continue;
            }
            ConfiguredAnimation config = ConfiguredAnimation.noAnimation();
            config.deserializeNBT(tag.m_128469_(l.name));
            l.startAnimation(config);
        }
    }

    public static class Builder {
        private final IAnimatedObject owner;
        private final List<AnimationLayer.Builder> layers = new ArrayList<>();
        private boolean autoSync;

        Builder(IAnimatedObject owner) { this.owner = owner; }

        public Builder addLayers(String... names) {
            for (String n : names) layers.add(AnimationLayer.builder(n));
            return this;
        }

        public Builder addLayers(AnimationLayer.Builder... builders) {
            layers.addAll(List.of(builders));
            return this;
        }

        public Builder autoSync() { autoSync = true; return this; }

        public AnimationSystem build() { return new AnimationSystem(this); }
    }
}
