// Stand-in for HammerAnimations org.zeith.hammeranims.core.client.render.entity.BedrockEntityRenderer (draws the bedrock model's cubes).
package org.zeith.hammeranims.core.client.render.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.entity.LivingEntity;
import org.joml.Matrix4f;
import org.joml.Vector3f;
import org.zeith.hammeranims.api.geometry.IGeometryContainer;
import org.zeith.hammeranims.api.geometry.model.IPositionalModel;
import org.zeith.hammeranims.api.tile.IAnimatedEntity;

public abstract class BedrockEntityRenderer<T extends LivingEntity & IAnimatedEntity> extends LivingEntityRenderer<T, IPositionalModel> {
    /** Box corners by bit (1 = max x, 2 = max y, 4 = max z) for each face: down, up, north, south, west, east. */
    private static final int[][] FACES = {{4, 5, 1, 0}, {2, 3, 7, 6}, {1, 0, 2, 3}, {4, 5, 7, 6}, {0, 4, 6, 2}, {5, 1, 3, 7}};
    private static final float[][] NORMALS = {{0, -1, 0}, {0, 1, 0}, {0, 0, -1}, {0, 0, 1}, {-1, 0, 0}, {1, 0, 0}};
    protected final IGeometryContainer geometry;

    public BedrockEntityRenderer(EntityRendererProvider.Context context, IGeometryContainer geometry, float shadowRadius) {
        super(context, null, shadowRadius);
        this.geometry = geometry;
    }

    @Override
    public void m_7392_(T entity, float yaw, float partialTick, PoseStack poseStack, MultiBufferSource buffers, int light) {
        IPositionalModel model = f_115290_ = geometry.getPositionalModel();
        // The animation system only hands its query values to the model here, and the cubes below
        // are drawn where the file puts them; HammerAnimations instead moves the bones by the
        // animations that are playing.
        model.applySystem(partialTick, entity.getAnimationSystem());
        RenderType type = m_7225_(entity, true, false, false);
        if (type == null) return;
        VertexConsumer vc = buffers.m_6299_(type);
        poseStack.m_85836_();
        poseStack.m_252781_(Axis.f_252392_.m_252977_(yaw - 180.0F)); // vanilla turns by YP(180 - yaw)
        Matrix4f m = poseStack.m_85850_().m_252922_();
        if (model.cubes.isEmpty()) {
            for (Vector3f p : model.pivots.values()) box(vc, m, light, model, new float[] {p.x - 1, p.y, p.z - 1, 2, 0, 2, 0, 0}, 1);
        } else {
            for (float[] c : model.cubes) box(vc, m, light, model, c, 0);
        }
        poseStack.m_85849_();
    }

    /** Draws the faces of a cube from `first` on (1 = top face only), with box UVs. */
    private static void box(VertexConsumer vc, Matrix4f m, int light, IPositionalModel model, float[] c, int first) {
        float w = c[3], h = c[4], d = c[5], u = c[6], v = c[7];
        float[][] uv = {{u + d + w, v, w, d}, {u + d, v, w, d}, {u + d, v + d, w, h}, {u + d + d + w, v + d, w, h}, {u, v + d, d, h}, {u + d + w, v + d, d, h}};
        for (int f = first; f < (first == 1 ? 2 : 6); f++) {
            for (int i = 0; i < 4; i++) {
                int k = FACES[f][i];
                float x = (c[0] + ((k & 1) != 0 ? w : 0)) / 16F, y = (c[1] + ((k & 2) != 0 ? h : 0)) / 16F, z = (c[2] + ((k & 4) != 0 ? d : 0)) / 16F;
                float tu = (uv[f][0] + (i == 0 || i == 3 ? uv[f][2] : 0)) / model.textureWidth, tv = (uv[f][1] + (i >= 2 ? uv[f][3] : 0)) / model.textureHeight;
                // Each part is given to vc itself, as vanilla's model drawing does, so wrapping consumers see every call.
                vc.m_252986_(m, x, y, z);
                vc.m_85950_(1F, 1F, 1F, 1F);
                vc.m_7421_(tu, tv);
                vc.m_86008_(OverlayTexture.f_118083_);
                vc.m_85969_(light);
                vc.m_5601_(NORMALS[f][0], NORMALS[f][1], NORMALS[f][2]);
                vc.m_5752_();
            }
        }
    }
}
