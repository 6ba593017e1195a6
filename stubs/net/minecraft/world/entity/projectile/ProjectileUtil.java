// Stand-in for Minecraft's net.minecraft.world.entity.projectile.ProjectileUtil: the nearest entity whose box the ray hits.
package net.minecraft.world.entity.projectile;

import java.util.Optional;
import java.util.function.Predicate;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

public class ProjectileUtil {
    /** As vanilla, the last argument is compared with squared distances. */
    public static EntityHitResult m_37287_(Entity shooter, Vec3 start, Vec3 end, AABB box, Predicate<Entity> filter, double maxDistanceSqr) {
        double best = maxDistanceSqr;
        Entity found = null;
        Vec3 foundAt = null;
        for (Entity e : shooter.m_9236_().m_6443_(Entity.class, box, e -> e != shooter && filter.test(e))) {
            // Tests the bare box; Minecraft inflates it by the entity's pick radius and treats the
            // shooter's own vehicle specially.
            AABB hitBox = e.m_20191_();
            Optional<Vec3> hit = hitBox.m_82390_(start) ? Optional.of(start) : hitBox.m_82371_(start, end);
            if (hit.isPresent()) {
                double d = start.m_82557_(hit.get());
                if (d < best || best == 0.0) {
                    best = d;
                    found = e;
                    foundAt = hit.get();
                }
            }
        }
        return found == null ? null : new EntityHitResult(found, foundAt);
    }
}
