// Stand-in for Minecraft's net.minecraft.world.entity.ai.navigation.PathNavigation: walks straight toward its target.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.phys.Vec3;

public class PathNavigation {
    private final Mob mob;
    private Vec3 target;
    private double speed;

    public PathNavigation(Mob mob) { this.mob = mob; }

    /**
     * Always returns true and moves in a straight line; Minecraft's moveTo returns false when no
     * path is found.
     */
    public boolean m_26519_(double x, double y, double z, double speed) {
        this.target = new Vec3(x, y, z);
        this.speed = speed;
        return true;
    }


    public void m_7638_() {
        if (target == null) return;
        Vec3 toTarget = target.m_82546_(mob.m_20182_());
        if (toTarget.m_82553_() <= speed) {
            mob.m_146884_(target);
            target = null;
        } else {
            mob.m_146884_(mob.m_20182_().m_82549_(toTarget.m_82541_().m_82490_(speed)));
        }
    }
}
