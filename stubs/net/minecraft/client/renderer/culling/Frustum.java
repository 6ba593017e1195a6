// Stand-in for Minecraft 1.20.1 net.minecraft.client.renderer.culling.Frustum (everything is visible).
package net.minecraft.client.renderer.culling;

import net.minecraft.world.phys.AABB;

public class Frustum {
    /**
     * Always true here; Minecraft's tests the box against the view.
     */
    public boolean m_113029_(AABB box) { return true; }
}
