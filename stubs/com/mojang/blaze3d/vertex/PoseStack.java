// Stand-in for Minecraft 1.20.1 com.mojang.blaze3d.vertex.PoseStack (a stack of joml matrices).
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;
import org.joml.Matrix4f;
import org.joml.Quaternionf;

public class PoseStack {
    private final Deque<Pose> stack = new ArrayDeque<>();

    public PoseStack() { stack.add(new Pose(new Matrix4f())); }

    public void m_85836_() { stack.addLast(new Pose(new Matrix4f(stack.getLast().pose))); }
    public void m_85849_() { stack.removeLast(); }
    public Pose m_85850_() { return stack.getLast(); }
    public void m_85837_(double x, double y, double z) { m_252880_((float) x, (float) y, (float) z); }
    public void m_252880_(float x, float y, float z) { stack.getLast().pose.translate(x, y, z); }
    public void m_85841_(float x, float y, float z) { stack.getLast().pose.scale(x, y, z); }
    public void m_252781_(Quaternionf q) { stack.getLast().pose.rotate(q); }
    public void m_252931_(Matrix4f m) { stack.getLast().pose.mul(m); }

    /**
     * Holds only the position matrix; Minecraft's Pose also keeps a normal matrix that scaling and
     * rotation update.
     */
    public static final class Pose {
        final Matrix4f pose;
        Pose(Matrix4f pose) { this.pose = pose; }
        public Matrix4f m_252922_() { return pose; }
    }
}
