package com.selroren.carmod.mixins;

import com.selroren.carmod.content.entities.car.STCarEntity;
import com.selroren.carmod.content.goals.NearestAttackableSTCarGoal;

import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.monster.Zombie;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Mixin class to modify the behavior of Zombies.
 */
@Mixin(Zombie.class)
public class ZombieMixin {

    /**
     * Injects code at the head of the addBehaviourGoals method to add a custom goal.
     *
     * @param ci the CallbackInfo instance
     */
    @Inject(method = "addBehaviourGoals", at = @At("HEAD"))
    public void addBehaviorGoals(CallbackInfo ci) {
        // Injected at HEAD of addBehaviourGoals, so the car goal sits in f_21345_ at priority 3
        // before the other behaviour goals are added. No brightness gate applies here.
        Zombie zombie = (Zombie) (Object) this;
        GoalSelector goalSelector = zombie.f_21345_;

        // Add a custom goal to make the Zombie attack ST cars
        goalSelector.m_25352_(3, new NearestAttackableSTCarGoal<>(zombie, STCarEntity.class, true));
    }
}
