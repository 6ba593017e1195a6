/*
 * An animation query that exposes wheel and fan rotation to HammerAnims under the name "variable".
 * On each setTime, it blends the wheel angle between wheelRotationOld and wheelRotationNow by
 * partialTicks through Mth.m_14179_ and reads the fan angle from fanRotationNow.
 */
package com.selroren.carmod.content.entities.car;

import java.util.function.BiConsumer;

import net.minecraft.util.Mth;

import org.zeith.hammeranims.api.animation.interp.Query;
import org.zeith.hammeranims.api.animsys.AnimationSystem;
import org.zeith.hammeranims.api.animsys.layer.ActiveAnimation;
import org.zeith.hammerlib.util.physics.FrictionRotator;

public class CarQuery extends Query {

    public float wheelRotation;
    public float wheelRotationNow, wheelRotationOld;
    public float fanRotation;
    public FrictionRotator fanRotationNow;

    @Override
    public void setTime(AnimationSystem system, double sysTime, float partialTicks, ActiveAnimation anim) {
        super.setTime(system, sysTime, partialTicks, anim);
        wheelRotation = Mth.m_14179_(partialTicks, wheelRotationOld, wheelRotationNow);
        // fanRotationNow must be assigned before the first setTime, because it is dereferenced
        // here.
        fanRotation = fanRotationNow.getActualRotation(partialTicks);
    }

    @Override
    public void putObjects(BiConsumer<String, Object> storage) {
        super.putObjects(storage);
        storage.accept("variable", this);
    }
}
