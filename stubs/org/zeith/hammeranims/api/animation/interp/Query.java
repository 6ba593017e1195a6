// Stand-in for HammerAnimations org.zeith.hammeranims.api.animation.interp.Query (values handed to animation expressions).
package org.zeith.hammeranims.api.animation.interp;

import java.util.function.BiConsumer;
import org.zeith.hammeranims.api.animsys.AnimationSystem;
import org.zeith.hammeranims.api.animsys.layer.ActiveAnimation;

public class Query {
    public double sysTime;
    public float partialTicks;
    public ActiveAnimation anim;

    public void setTime(AnimationSystem system, double sysTime, float partialTicks, ActiveAnimation anim) {
        this.sysTime = sysTime;
        this.partialTicks = partialTicks;
        this.anim = anim;
    }

    public void putObjects(BiConsumer<String, Object> storage) { storage.accept("query", this); }
}
