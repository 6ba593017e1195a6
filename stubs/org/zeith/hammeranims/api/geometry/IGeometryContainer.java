// Stand-in for HammerAnimations org.zeith.hammeranims.api.geometry.IGeometryContainer (a bedrock model read from the classpath).
package org.zeith.hammeranims.api.geometry;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import net.minecraft.resources.ResourceLocation;
import org.joml.Vector3f;
import org.zeith.hammeranims.api.geometry.model.IPositionalModel;

public class IGeometryContainer {
    private ResourceLocation id;
    private IPositionalModel model;

    public static IGeometryContainer create() { return new IGeometryContainer(); }

    /** Host: the id from @RegistryName; the file is assets/<ns>/bedrock/geometry/<path>.json. */
    public void setRegistryName(ResourceLocation id) {
        this.id = id;
        model = null;
    }

    public ResourceLocation getLocation() { return id; }

    public IPositionalModel getPositionalModel() {
        if (model != null) return model;
        IPositionalModel m = new IPositionalModel();
        if (id == null) return m;
        String path = "assets/" + id.m_135827_() + "/bedrock/geometry/" + id.m_135815_() + ".json";
        try (InputStream in = IGeometryContainer.class.getClassLoader().getResourceAsStream(path)) {
            if (in != null) read(m, JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return model = m;
    }

    private static void read(IPositionalModel m, JsonObject file) {
        // Reads only the first geometry, bone pivots and the cubes' origin, size and box uv.
        // HammerAnimations also reads the rotations, parents and other bedrock keys that this
        // skips.
        JsonObject geo = file.getAsJsonArray("minecraft:geometry").get(0).getAsJsonObject();
        JsonObject d = geo.getAsJsonObject("description");
        if (d != null && d.has("texture_width")) m.textureWidth = d.get("texture_width").getAsInt();
        if (d != null && d.has("texture_height")) m.textureHeight = d.get("texture_height").getAsInt();
        for (JsonElement b : geo.getAsJsonArray("bones")) {
            JsonObject bone = b.getAsJsonObject();
            float[] p = floats(bone.getAsJsonArray("pivot"), 3);
            m.pivots.put(bone.get("name").getAsString(), new Vector3f(p[0], p[1], p[2]));
            if (bone.has("cubes")) for (JsonElement c : bone.getAsJsonArray("cubes")) {
                JsonObject cube = c.getAsJsonObject();
                float[] o = floats(cube.getAsJsonArray("origin"), 3), s = floats(cube.getAsJsonArray("size"), 3), uv = floats(cube.getAsJsonArray("uv"), 2);
                m.cubes.add(new float[] {o[0], o[1], o[2], s[0], s[1], s[2], uv[0], uv[1]});
            }
        }
    }

    private static float[] floats(JsonArray a, int n) {
        float[] f = new float[n];
        for (int i = 0; a != null && i < n && i < a.size(); i++) f[i] = a.get(i).getAsFloat();
        return f;
    }
}
