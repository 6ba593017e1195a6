// Stand-in for Minecraft 1.20.1 net.minecraft.client.renderer.entity.EntityRenderer (only the members the mod uses).
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LightLayer;

public abstract class EntityRenderer<T extends Entity> {
    public float f_114477_;

    protected EntityRenderer(EntityRendererProvider.Context context) {}

    /**
     * Empty; Minecraft's may draw a name tag.
     */
    public void m_7392_(T entity, float yaw, float partialTick, PoseStack poseStack, MultiBufferSource buffers, int light) {}

    public abstract ResourceLocation m_5478_(T entity);

    /**
     * Frustum only; Minecraft also tests distance.
     */
    public boolean m_5523_(T entity, Frustum frustum, double camX, double camY, double camZ) {
        return frustum.m_113029_(entity.m_20191_());
    }

    protected boolean m_6512_(T entity) { return false; }

    protected int m_6086_(T entity, BlockPos pos) { return entity.m_9236_().m_45517_(LightLayer.BLOCK, pos); }
}
