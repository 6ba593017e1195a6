package com.selroren.carmod.content.goals;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;

/**
 * Targets the nearest car; cars that can't be seen as an enemy (broken ones) are skipped by the
 * targeting conditions.
 */
public class NearestAttackableSTCarGoal<T extends LivingEntity> extends NearestAttackableTargetGoal<T> {
    /**
     * This only forwards to the vanilla goal. mustSee decides whether a target out of sight can be
     * picked.
     */
    public NearestAttackableSTCarGoal(Mob mob, Class<T> targetType, boolean mustSee) {
        super(mob, targetType, mustSee);
    }
}
