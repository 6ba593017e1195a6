// Stand-in for Minecraft 1.20.1 net.minecraft.client.renderer.entity.LivingEntityRenderer (model drawing is left to subclasses).
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;
import org.jetbrains.annotations.Nullable;

public abstract class LivingEntityRenderer<T extends LivingEntity, M> extends EntityRenderer<T> {
    protected M f_115290_;
    /** Host: body yaw, head yaw and pitch the last render posed the entity with. */
    public float renderedBodyRot, renderedHeadRot, renderedXRot;

    protected LivingEntityRenderer(EntityRendererProvider.Context context, M model, float shadowRadius) {
        super(context);
        f_115290_ = model;
        f_114477_ = shadowRadius;
    }

    /**
     * Only stores interpolated rotations; Minecraft also draws the model and layers here.
     */
    @Override
    public void m_7392_(T entity, float yaw, float partialTick, PoseStack poseStack, MultiBufferSource buffers, int light) {
        renderedBodyRot = Mth.m_14179_(partialTick, entity.f_20884_, entity.f_20883_);
        renderedHeadRot = Mth.m_14179_(partialTick, entity.f_20886_, entity.f_20885_);
        renderedXRot = Mth.m_14179_(partialTick, entity.f_19860_, entity.m_146909_());
        super.m_7392_(entity, yaw, partialTick, poseStack, buffers, light);
    }

    protected float m_6441_(T entity) { return 0.0F; }

    @Nullable
    protected RenderType m_7225_(T entity, boolean bodyVisible, boolean translucent, boolean glowing) {
        ResourceLocation texture = m_5478_(entity);
        if (translucent) return RenderType.m_110467_(texture);
        // Entity cutout no-cull here, where Minecraft asks the model.
        if (bodyVisible) return RenderType.m_110458_(texture);
        return glowing ? RenderType.m_110491_(texture) : null;
    }
}
