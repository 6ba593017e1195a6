// Stand-in host part: a VertexConsumer that keeps every finished vertex, readable by tests.
package standin.render;

import com.mojang.blaze3d.vertex.VertexConsumer;
import java.util.ArrayList;
import java.util.List;

public class VertexRecorder implements VertexConsumer {
    /** Vertices in the order they were ended (m_5752_). */
    public final List<Vertex> vertices = new ArrayList<>();
    private Vertex current = new Vertex();
    private int[] defaultColor;

    public static class Vertex {
        public float x, y, z, u, v, nx, ny, nz;
        public int r = 255, g = 255, b = 255, a = 255, overlay, light;

        @Override public String toString() {
            return String.format("(%.3f, %.3f, %.3f) rgba=%d,%d,%d,%d uv=%.3f,%.3f light=%d", x, y, z, r, g, b, a, u, v, light);
        }
    }

    @Override public VertexConsumer m_5483_(double x, double y, double z) {
        current = new Vertex();
        current.x = (float) x; current.y = (float) y; current.z = (float) z;
        if (defaultColor != null) m_6122_(defaultColor[0], defaultColor[1], defaultColor[2], defaultColor[3]);
        return this;
    }
    @Override public VertexConsumer m_6122_(int r, int g, int b, int a) {
        current.r = r; current.g = g; current.b = b; current.a = a;
        return this;
    }
    @Override public VertexConsumer m_7421_(float u, float v) { current.u = u; current.v = v; return this; }
    @Override public VertexConsumer m_7122_(int u, int v) { current.overlay = u | v << 16; return this; }
    @Override public VertexConsumer m_7120_(int u, int v) { current.light = u | v << 16; return this; }
    @Override public VertexConsumer m_5601_(float x, float y, float z) { current.nx = x; current.ny = y; current.nz = z; return this; }
    /**
     * Unlike a real BufferBuilder, which writes each vertex into a byte buffer and checks that its
     * format's elements were all filled, this keeps the vertex as an object and accepts any left
     * unset, which stay white or zero.
     */
    @Override public void m_5752_() { vertices.add(current); current = new Vertex(); }
    @Override public void m_7404_(int r, int g, int b, int a) { defaultColor = new int[] {r, g, b, a}; }
    @Override public void m_141991_() { defaultColor = null; }
}
