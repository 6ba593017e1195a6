package com.selroren.carmod.mixins;

import com.selroren.carmod.content.entities.car.STCarEntity;

import net.minecraft.client.Camera;
import net.minecraft.client.CameraType;
import net.minecraft.client.Minecraft;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.phys.Vec3;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Mixin class to modify the camera behavior when the player is riding in a car.
 */
@Mixin(Camera.class)
public class CameraMixin {

    /**
     * Injects code into the setup method of the Camera class to modify the camera position
     * when the player is riding in a car.
     *
     * @param level             the BlockGetter instance
     * @param entity            the Entity instance
     * @param detached          boolean indicating whether the camera is detached
     * @param thirdPersonReverse boolean indicating whether the camera is in third-person reverse view
     * @param partialTick       the partial tick value
     * @param ci                the CallbackInfo instance
     */
    @Inject(method = "setup", at = @At(value = "INVOKE", target = "Lnet/minecraft/client/Camera;move(DDD)V", shift = At.Shift.AFTER))
    public void setup(BlockGetter level, Entity entity, boolean detached, boolean thirdPersonReverse, float partialTick, CallbackInfo ci) {
        // Check if the player is riding in a car and is not in first-person view
        Player player = Minecraft.m_91087_().f_91074_;
        // Runs after setup's call to move(DDD), so the position and offset set below override what
        // setup placed. It acts only when m_20202_() is a car and the view is not FIRST_PERSON;
        // otherwise the vanilla camera is kept.
        if (player.m_20202_() instanceof STCarEntity car && Minecraft.m_91087_().f_91066_.m_92176_() != CameraType.FIRST_PERSON) {
            // The cast goes through Object because this mixin class is not declared as a Camera
            // subtype, and Java rejects a direct cast between unrelated classes.
            Camera camera = (Camera) (Object)this;

            // Calculate the position of the car
            var carPos = new Vec3(Mth.m_14139_(partialTick, car.f_19854_, car.m_20185_()), Mth.m_14139_(partialTick, car.f_19855_, car.m_20186_()), Mth.m_14139_(partialTick, car.f_19856_, car.m_20189_()));
            carPos.m_82546_(player.m_20182_());

            // Set the camera's position
            camera.f_90552_ = carPos.m_82520_(0.0, 1.5, 0.0);

            // Calculate and set the third-person camera offset
            float min = (float) -camera.m_90566_(4.0);
            // The value from m_90566_(4.0) is negated before use, so a return of 4.0 gives -4.0 as
            // the first argument to m_90568_.
            camera.m_90568_(min, 0.0, 0.0);
        }
    }
}
