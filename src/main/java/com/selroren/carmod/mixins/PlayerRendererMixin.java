package com.selroren.carmod.mixins;

import com.mojang.blaze3d.vertex.PoseStack;
import com.selroren.carmod.content.entities.car.STCarEntity;

import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Mixin class to control how player rendering works when they are riding a car.
 */
@Mixin(PlayerRenderer.class)
public class PlayerRendererMixin {

    // Cached values for body and head rotation
    private static float cachedXRot = 0.0f;
    /**
     * These are static, so one set of slots serves every player rendered. Each HEAD save must be
     * followed by its TAIL restore before another riding player is rendered, or the earlier values
     * are lost.
     */
    private static float cachedXRotO = 0.0f;
    private static float cachedYBodyRot = 0.0f;
    private static float cachedYHeadRot = 0.0f;
    private static float cachedYBodyRotO = 0.0f;
    private static float cachedYHeadRotO = 0.0f;

    /**
     * Injects code into the beginning of the render method to set the player's rotations
     * to align with the car's rotation when the player is riding in a car.
     *
     * @param entity       the AbstractClientPlayer instance
     * @param entityYaw    the entity's yaw
     * @param partialTicks the partial tick value
     * @param poseStack    the PoseStack instance
     * @param buffer       the MultiBufferSource instance
     * @param packedLight  the packed light value
     * @param ci           the CallbackInfo instance
     */
    @Inject(method = "render(Lnet/minecraft/client/player/AbstractClientPlayer;FFLcom/mojang/blaze3d/vertex/PoseStack;Lnet/minecraft/client/renderer/MultiBufferSource;I)V", at = @At("HEAD"))
    public void render(AbstractClientPlayer entity, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight, CallbackInfo ci) {

        // Check if the player is riding in a car
        if (entity.m_20202_() instanceof STCarEntity car) {
            // Get the car's yaw and cache the player's current rotations
            float yrot = car.m_5675_(partialTicks);
            // Saving must come before the overwrite below. Reversed, the cache would hold the
            // car's yaw and the restore would change nothing.
            cachedYBodyRot = entity.f_20883_;
            cachedYHeadRot = entity.f_20885_;
            cachedYBodyRotO = entity.f_20884_;
            cachedYHeadRotO = entity.f_20886_;
            cachedXRot = entity.m_146909_();
            cachedXRotO = entity.f_19860_;

            // Set the player's rotations to match the car's rotation
            entity.f_20883_ = yrot;
            // The current and O values get the same yaw, so interpolating between them at any
            // partialTicks still yields yrot.
            entity.f_20885_ = yrot;
            entity.f_20884_ = yrot;
            entity.f_20886_ = yrot;
            entity.m_146926_(0.0f);

            // Pitch and its O value are both zeroed for the same reason.
            entity.f_19860_ = 0.0f;
        }
    }

    /**
     * Injects code at the end of the render method to restore the player's cached rotations
     * after rendering while the player is riding in a car.
     *
     * @param entity       the AbstractClientPlayer instance
     * @param entityYaw    the entity's yaw
     * @param partialTicks the partial tick value
     * @param poseStack    the PoseStack instance
     * @param buffer       the MultiBufferSource instance
     * @param packedLight  the packed light value
     * @param ci           the CallbackInfo instance
     */
    @Inject(method = "render(Lnet/minecraft/client/player/AbstractClientPlayer;FFLcom/mojang/blaze3d/vertex/PoseStack;Lnet/minecraft/client/renderer/MultiBufferSource;I)V", at = @At("TAIL"))
    public void renderAfter(AbstractClientPlayer entity, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight, CallbackInfo ci) {

        // Check if the player is riding in a car
        if (entity.m_20202_() instanceof STCarEntity car) {
            // Restore the player's cached rotations
            entity.f_20883_ = cachedYBodyRot;
            // This restores exactly the six values saved at HEAD. The check must match the HEAD
            // one, since restoring without a prior save writes stale cached values.
            entity.f_20885_ = cachedYHeadRot;
            entity.f_20884_ = cachedYBodyRotO;
            entity.f_20886_ = cachedYHeadRotO;
            entity.f_19860_ = cachedXRotO;
            entity.m_146926_(cachedXRot);
        }
    }
}
