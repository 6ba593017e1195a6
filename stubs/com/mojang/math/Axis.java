// Stand-in for Minecraft 1.20.1 com.mojang.math.Axis (only the axes the mod uses).
package com.mojang.math;

import org.joml.Quaternionf;

@FunctionalInterface
public interface Axis {
    Axis f_252495_ = a -> new Quaternionf().rotationX(-a); // XN
    Axis f_252392_ = a -> new Quaternionf().rotationY(-a); // YN
    Axis f_252403_ = a -> new Quaternionf().rotationZ(a); // ZP

    Quaternionf m_252961_(float radians);

    default Quaternionf m_252977_(float degrees) { return m_252961_(degrees * ((float) Math.PI / 180F)); }
}
