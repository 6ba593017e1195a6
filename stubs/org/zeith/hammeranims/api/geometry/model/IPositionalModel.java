// Stand-in for HammerAnimations org.zeith.hammeranims.api.geometry.model.IPositionalModel (bones with pivots, and cubes).
package org.zeith.hammeranims.api.geometry.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.joml.Matrix4d;
import org.joml.Matrix4f;
import org.joml.Vector3f;
import org.zeith.hammeranims.api.animsys.AnimationSystem;
import org.zeith.hammeranims.api.animsys.layer.AnimationLayer;

public class IPositionalModel {
    /** Bone name -> pivot, in model pixels (16 to a block). */
    public final Map<String, Vector3f> pivots = new LinkedHashMap<>();
    /** Cubes as {originX, originY, originZ, sizeX, sizeY, sizeZ, u, v}, in pixels. */
    public final List<float[]> cubes = new ArrayList<>();
    public int textureWidth = 64, textureHeight = 64;
    /** What the layers' queries handed over at the last applySystem. */
    public final Map<String, Object> variables = new HashMap<>();

    public boolean hasBone(String bone) { return pivots.containsKey(bone); }

    /** Poses the model for the system: the queries of layers that play something get the time. */
    public void applySystem(float partialTicks, AnimationSystem system) {
        variables.clear();
        for (AnimationLayer layer : system.layers.values()) {
            if (layer.getCurrentAnimation() == null) continue;
            layer.query.setTime(system, system.ticks + partialTicks, partialTicks, layer.getCurrentAnimation());
            layer.query.putObjects(variables::put);
        }
    }

    /**
     * Moves only to the bone's rest pivot. HammerAnimations also applies the bone's animated
     * rotation, position and scale here.
     */
    public void applyBoneTransforms(Matrix4d m, String bone) {
        Vector3f p = pivots.get(bone);
        if (p != null) m.translate(p.x / 16.0D, p.y / 16.0D, p.z / 16.0D);
    }

    public void applyBoneTransforms(Matrix4f m, String bone) {
        Vector3f p = pivots.get(bone);
        if (p != null) m.translate(p.x / 16.0F, p.y / 16.0F, p.z / 16.0F);
    }
}
