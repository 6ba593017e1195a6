package com.selroren.carmod.mixins;

import com.selroren.carmod.content.entities.car.STCarEntity;
import com.selroren.carmod.content.goals.NearestAttackableSTCarGoal;

import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.monster.Spider;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Mixin class to modify the behavior of Spiders.
 */
@Mixin(Spider.class)
public class SpiderMixin {

    /**
     * Injects code at the head of the registerGoals method to add a custom goal.
     *
     * @param ci the CallbackInfo instance
     */
    @Inject(method = "registerGoals", at = @At("HEAD"))
    public void addBehaviorGoals(CallbackInfo ci) {
        // Injected at HEAD, so this goal is added to f_21345_ at priority 3 before the goals
        // registerGoals adds itself.
        Spider entity = (Spider) (Object) this;
        GoalSelector goalSelector = entity.f_21345_;

        // Add a custom goal to make the Spider attack ST cars under certain conditions
        goalSelector.m_25352_(3, new NearestAttackableSTCarGoal<STCarEntity>(entity, STCarEntity.class, true) {

            // Overriding m_8036_ adds a brightness gate on top of the superclass check. Unlike the
            // zombie goal, the spider only targets cars below 0.5.
            @Override
            public boolean m_8036_() {
                // Get the brightness value from the Spider entity
                float brightness = this.f_26135_.m_213856_();

                // Only below brightness 0.5 does the superclass decide; otherwise the goal cannot start
                return brightness < 0.5F && super.m_8036_();
            }
        });
    }
}
