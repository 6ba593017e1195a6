/*
 * Draws one textured quad with alpha blending at depth z. Pixel texture coordinates are turned
 * into 0 to 1 UVs, and the opacity becomes the alpha of a white vertex colour. Blending is turned
 * on only for this draw and off after it. No texture is bound here, so the caller must bind one
 * first.
 */
package com.selroren.carmod.util;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexFormat;

import net.minecraft.client.renderer.GameRenderer;

import org.joml.Matrix4f;

public class STCarRenderUtil
{
    public static void blitWithBlend(PoseStack poseStack, float x, float y, float width, float height, float u, float v, float uWidth, float vHeight, float textureWidth, float textureHeight, float z, float opacity)
    {
        RenderSystem.enableBlend();
        RenderSystem.setShader(GameRenderer::m_172820_);

        // Pixel coordinates become fractions of the texture size. For example, u = 16, uWidth = 32
        // and textureWidth = 64 give u1 = 0.25 and u2 = 0.75.
        float u1 = u / textureWidth;
        float u2 = (u + uWidth) / textureWidth;
        float v1 = v / textureHeight;
        float v2 = (v + vHeight) / textureHeight;

        // Vertices are transformed by the current pose matrix, so any translation or scale already
        // pushed on poseStack applies.
        Matrix4f matrix4f = poseStack.m_85850_().m_252922_();
        BufferBuilder bufferbuilder = Tesselator.m_85913_().m_85915_();

        // Each vertex below supplies position, then UV, then colour, and the vertex format chosen
        // here must accept that sequence.
        bufferbuilder.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85819_);

        // Corners run (x, y), (x, y + height), (x + width, y + height), (x + width, y), keeping
        // one winding order for the quad.
        bufferbuilder.m_252986_(matrix4f, x, y, z)
                .m_7421_(u1, v1)
                .m_85950_(1f, 1f, 1f, opacity)
                .m_5752_();

        bufferbuilder.m_252986_(matrix4f, x, y + height, z)
                .m_7421_(u1, v2)
                .m_85950_(1f, 1f, 1f, opacity)
                .m_5752_();

        bufferbuilder.m_252986_(matrix4f, x + width, y + height, z)
                .m_7421_(u2, v2)
                .m_85950_(1f, 1f, 1f, opacity)
                .m_5752_();

        bufferbuilder.m_252986_(matrix4f, x + width, y, z)
                .m_7421_(u2, v1)
                .m_85950_(1f, 1f, 1f, opacity)
                .m_5752_();

        // Submits the built quad. Blending is turned off only after this, so the draw still uses
        // it.
        Tesselator.m_85913_().m_85914_();

        RenderSystem.disableBlend();
    }
}
