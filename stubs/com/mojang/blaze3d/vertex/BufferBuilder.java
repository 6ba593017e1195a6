// Stand-in for Minecraft 1.20.1 com.mojang.blaze3d.vertex.BufferBuilder (records the vertices it is given).
package com.mojang.blaze3d.vertex;

import standin.render.VertexRecorder;

public class BufferBuilder extends VertexRecorder {
    public VertexFormat.Mode mode;
    public VertexFormat format;

    /**
     * Beginning while already building does not throw here, unlike the real BufferBuilder.
     */
    public void m_166779_(VertexFormat.Mode mode, VertexFormat format) {
        this.mode = mode;
        this.format = format;
        vertices.clear();
    }
}
