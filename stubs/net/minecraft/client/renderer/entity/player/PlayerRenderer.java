// Stand-in for Minecraft 1.20.1 net.minecraft.client.renderer.entity.player.PlayerRenderer (render(..) is a Mixin target).
package net.minecraft.client.renderer.entity.player;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.resources.ResourceLocation;

public class PlayerRenderer extends LivingEntityRenderer<AbstractClientPlayer, Object> {
    public final boolean slim;

    public PlayerRenderer(EntityRendererProvider.Context context, boolean slim) {
        // No model is built here, unlike Minecraft.
        super(context, null, 0.5F);
        this.slim = slim;
    }

    /** Named as the mod's PlayerRendererMixin targets it. */
    public void render(AbstractClientPlayer player, float yaw, float partialTick, PoseStack poseStack, MultiBufferSource buffers, int light) {
        super.m_7392_(player, yaw, partialTick, poseStack, buffers, light);
    }

    @Override
    public void m_7392_(AbstractClientPlayer player, float yaw, float partialTick, PoseStack poseStack, MultiBufferSource buffers, int light) {
        render(player, yaw, partialTick, poseStack, buffers, light);
    }

    @Override
    public ResourceLocation m_5478_(AbstractClientPlayer player) {
        // Always a default skin for the arm model; Minecraft uses the player's own skin.
        return new ResourceLocation("minecraft", slim ? "textures/entity/player/slim/alex.png" : "textures/entity/player/wide/steve.png");
    }
}
