// Stand-in for HammerAnimations org.zeith.hammeranims.api.animsys.layer.AnimationLayer (one named track of animations).
package org.zeith.hammeranims.api.animsys.layer;

import org.zeith.hammeranims.api.animation.IAnimationContainer;
import org.zeith.hammeranims.api.animation.interp.Query;
import org.zeith.hammeranims.api.animsys.ConfiguredAnimation;

public class AnimationLayer {
    public final String name;
    public final Query query;
    public final boolean persistent, autoSync;
    private ActiveAnimation current;

    AnimationLayer(Builder b) {
        name = b.name;
        query = b.query;
        persistent = b.persistent;
        autoSync = b.autoSync;
    }

    public static Builder builder(String name) { return new Builder(name); }

    public ActiveAnimation getCurrentAnimation() { return current; }

    public void startAnimation(IAnimationContainer container) { startAnimation(container.configure()); }

    /** Starting the animation that is already playing keeps it running. */
    public void startAnimation(ConfiguredAnimation config) {
        if (current == null || current.config.animation != config.animation) current = new ActiveAnimation(config);
    }

    public void stopAnimation() { current = null; }

    /** Ages the animation; a finished one gives way to its next, or to nothing. */
    public void tick() {
        if (current == null) return;
        current.ticks++;
        if (current.isFinished()) current = current.config.next == null ? null : new ActiveAnimation(current.config.next);
    }

    public static class Builder {
        private final String name;
        private Query query = new Query();
        private boolean persistent = true, autoSync = true;

        Builder(String name) { this.name = name; }

        public Builder query(Query query) { this.query = query; return this; }
        public Builder persistent(boolean persistent) { this.persistent = persistent; return this; }
        public Builder preventAutoSync() { autoSync = false; return this; }
        public AnimationLayer build() { return new AnimationLayer(this); }
    }
}
