// Stand-in for HammerAnimations org.zeith.hammeranims.api.animsys.AnimationSystem (named layers and a tick counter).
package org.zeith.hammeranims.api.animsys;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.zeith.hammeranims.api.animation.IAnimationContainer;
import org.zeith.hammeranims.api.animsys.layer.AnimationLayer;

public class AnimationSystem {
    public final IAnimatedObject owner;
    public final Map<String, AnimationLayer> layers = new LinkedHashMap<>();
    public final boolean autoSync;
    /** Ticks since the system was built. */
    public int ticks;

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

    public void startAnimationAt(String layer, ConfiguredAnimation config) {
        AnimationLayer l = layers.get(layer);
        if (l != null) l.startAnimation(config);
    }

    public void stopAnimation(String layer) {
        AnimationLayer l = layers.get(layer);
        if (l != null) l.stopAnimation();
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
