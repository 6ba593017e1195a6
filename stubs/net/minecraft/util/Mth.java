// Stand-in for Minecraft 1.20.1 net.minecraft.util.Mth (only the members the mod uses).
package net.minecraft.util;

/**
 * Sine and cosine here are exact, unlike Minecraft's lookup-table Mth.
 */
public class Mth {
    public static float m_14036_(float v, float min, float max) { return v < min ? min : Math.min(v, max); }
    public static int m_14045_(int v, int min, int max) { return Math.min(Math.max(v, min), max); }
    public static float m_14179_(float delta, float a, float b) { return a + delta * (b - a); }
    public static double m_14139_(double delta, double a, double b) { return a + delta * (b - a); }
    public static float m_14031_(float x) { return (float) Math.sin(x); }
    public static float m_14089_(float x) { return (float) Math.cos(x); }
    public static float m_264536_(float x) { return (float) (1.0 / Math.sqrt(x)); }
}
