// Stand-in host part: a MultiBufferSource that hands out one recording buffer per RenderType.
package standin.render;

import com.mojang.blaze3d.vertex.VertexConsumer;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;

public class RecordingBuffers implements MultiBufferSource {
    /** Buffers in the order their RenderType was first asked for. */
    public final Map<RenderType, VertexRecorder> buffers = new LinkedHashMap<>();

    @Override public VertexConsumer m_6299_(RenderType type) { return buffers.computeIfAbsent(type, t -> new VertexRecorder()); }

    public List<RenderType> types() { return new ArrayList<>(buffers.keySet()); }

    public List<VertexRecorder.Vertex> vertices(RenderType type) {
        VertexRecorder r = buffers.get(type);
        return r == null ? List.of() : r.vertices;
    }

    /** All vertices drawn into buffers of the given kind (e.g. "lightning", "leash"). */
    public List<VertexRecorder.Vertex> verticesOfKind(String kind) {
        List<VertexRecorder.Vertex> out = new ArrayList<>();
        buffers.forEach((t, r) -> { if (t.name.equals(kind)) out.addAll(r.vertices); });
        return out;
    }
}
