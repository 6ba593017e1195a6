// Stand-in for HammerLib org.zeith.hammerlib.util.physics.FrictionRotator (rotation in degrees slowed by friction).
package org.zeith.hammerlib.util.physics;

public class FrictionRotator {
    public float degree, prevDegree, speed, friction = 0.25F;

    /** One tick: advance by speed, then friction takes its share of the speed; kept within 0..360. */
    public void update() {
        prevDegree = degree;
        degree += speed;
        speed *= 1F - friction;
        if (degree >= 360F) { degree -= 360F; prevDegree -= 360F; }
        else if (degree < 0F) { degree += 360F; prevDegree += 360F; }
    }

    public void speedup(float amount) { speed += amount; }

    public float getActualRotation(float partialTicks) { return prevDegree + (degree - prevDegree) * partialTicks; }
}
