/*
 * Holds the fixed tuning values that CarMovement reads each tick, except maximum speed. Maximum
 * speed is not stored here; it is read from the given car's f_22279_ attribute through m_21133_ on
 * each call.
 */
package com.selroren.carmod.content.entities.car;

import net.minecraft.world.entity.ai.attributes.Attributes;

public class CarMovementOptions {

    private float acceleration;
    private float rotationMaxSpeed;
    private float rotationAcceleration;
    /**
     * The fraction of opposing speed removed on the first tick the forward input flips sign: 0
     * keeps all of it, and 1 cancels it.
     */
    private float changeMoveDirectionEfficiency;

    public CarMovementOptions(float acceleration, float rotationMaxSpeed, float rotationAcceleration, float carChangeMoveDirectionEfficiency) {
        this.acceleration = acceleration;
        this.rotationMaxSpeed = rotationMaxSpeed;
        this.rotationAcceleration = rotationAcceleration;
        this.changeMoveDirectionEfficiency = carChangeMoveDirectionEfficiency;
    }

    public float getChangeMoveDirectionEfficiency() {
        return changeMoveDirectionEfficiency;
    }

    public float getMaxSpeed(STCarEntity car) {
        return (float) car.m_21133_(Attributes.f_22279_);
    }

    public float getAcceleration() {
        return acceleration;
    }

    public float getRotationMaxSpeed() {
        return rotationMaxSpeed;
    }

    public float getRotationAcceleration() {
        return rotationAcceleration;
    }
}
