// Stand-in for Minecraft 1.20.1 net.minecraft.util.RandomSource (over java.util.Random).
package net.minecraft.util;

import java.util.Random;

public interface RandomSource {
    static RandomSource m_216335_(long seed) { return new Impl(new Random(seed)); }
    static RandomSource m_216327_() { return new Impl(new Random()); }

    float m_188501_();
    int m_188503_(int bound);

    record Impl(Random random) implements RandomSource {
        public float m_188501_() { return random.nextFloat(); }
        public int m_188503_(int bound) { return random.nextInt(bound); }
    }
}
