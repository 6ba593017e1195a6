// Stand-in for Minecraft 1.20.1 net.minecraft.client.Camera (setup(..) calls move(DDD)V, a Mixin target).
package net.minecraft.client;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.phys.Vec3;
import org.joml.Quaternionf;
import org.joml.Vector3f;

public class Camera {
    public Vec3 f_90552_ = new Vec3(0.0D, 0.0D, 0.0D);
    public float xRot, yRot;
    public boolean detached;
    public Entity entity;
    private final Vector3f forwards = new Vector3f(0.0F, 0.0F, 1.0F), up = new Vector3f(0.0F, 1.0F, 0.0F), left = new Vector3f(1.0F, 0.0F, 0.0F);

    /**
     * The level argument is ignored here; Minecraft's Camera keeps it and uses it to clip the
     * third-person distance.
     */
    public void setup(BlockGetter level, Entity entity, boolean detached, boolean thirdPersonReverse, float partialTick) {
        this.entity = entity;
        this.detached = detached;
        setRotation(entity.m_5675_(partialTick), entity.m_146909_());
        f_90552_ = entity.m_20299_(partialTick);
        if (detached) {
            if (thirdPersonReverse) setRotation(yRot + 180.0F, -xRot);
            move(-m_90566_(4.0D), 0.0D, 0.0D);
        }
    }

    protected void setRotation(float yRot, float xRot) {
        this.yRot = yRot;
        this.xRot = xRot;
        Quaternionf q = new Quaternionf().rotationYXZ(-yRot * ((float) Math.PI / 180F), xRot * ((float) Math.PI / 180F), 0.0F);
        q.transform(forwards.set(0.0F, 0.0F, 1.0F));
        q.transform(up.set(0.0F, 1.0F, 0.0F));
        q.transform(left.set(1.0F, 0.0F, 0.0F));
    }

    protected void move(double distance, double vertical, double horizontal) {
        f_90552_ = new Vec3(f_90552_.f_82479_ + forwards.x * distance + up.x * vertical + left.x * horizontal,
                f_90552_.f_82480_ + forwards.y * distance + up.y * vertical + left.y * horizontal,
                f_90552_.f_82481_ + forwards.z * distance + up.z * vertical + left.z * horizontal);
    }

    public void m_90568_(double distance, double vertical, double horizontal) { move(distance, vertical, horizontal); }

    public Vec3 m_90583_() { return f_90552_; }

    /** getMaxZoom: no blocks clip the camera here. */
    public double m_90566_(double distance) { return distance; }
}
