// Stand-in for Minecraft 1.20.1 com.mojang.blaze3d.vertex.Tesselator (end() records a draw with the bound texture).
package com.mojang.blaze3d.vertex;

import com.mojang.blaze3d.systems.RenderSystem;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.resources.ResourceLocation;
import standin.render.VertexRecorder;

public class Tesselator {
    private static final Tesselator INSTANCE = new Tesselator();
    private final BufferBuilder builder = new BufferBuilder();
    /** Every batch drawn through end(), in order. */
    public final List<Draw> draws = new ArrayList<>();

    public record Draw(VertexFormat.Mode mode, VertexFormat format, ResourceLocation texture, boolean blend, String shader, List<VertexRecorder.Vertex> vertices) {}

    public static Tesselator m_85913_() { return INSTANCE; }
    public BufferBuilder m_85915_() { return builder; }

    /**
     * Records the batch instead of uploading and drawing it, as Minecraft's Tesselator end() does.
     */
    public void m_85914_() {
        draws.add(new Draw(builder.mode, builder.format, RenderSystem.shaderTextures[0], RenderSystem.blend,
                RenderSystem.shader == null ? null : RenderSystem.shader.name, List.copyOf(builder.vertices)));
        builder.vertices.clear();
    }
}
