package com.selroren.carmod.util;

/**
 * Colour conversions shared by paint, tint and neon code. RGB and CMYK parts are floats in 0..1.
 */
public class STCarUtil
{
    /**
     * Packs 0..1 channels into 0xRRGGBB, rounding to the nearest byte.
     */
    public static int packRGB(float r, float g, float b)
    {
        return toByte(r) << 16 | toByte(g) << 8 | toByte(b);
    }

    private static int toByte(float channel)
    {
        // Clamping comes after rounding, so inputs outside 0..1 saturate. For example, 1.2 gives
        // 255, -0.1 gives 0, and 0.5 rounds 127.5 up to 128.
        return Math.max(0, Math.min(255, Math.round(channel * 255F)));
    }

    public static float[] RGBtoCMYK(float r, float g, float b)
    {
        // k is the distance of the brightest channel from 1. For example, (0.5, 0.25, 0) gives k
        // 0.5, c (1-0.5-0.5)/0.5 = 0, m 0.5 and y 1.
        float k = 1F - Math.max(r, Math.max(g, b));
        // Pure black has no defined ink mix; it is all key.
        if (k >= 1F)
            return new float[] {0F, 0F, 0F, 1F};
        return new float[] {(1F - r - k) / (1F - k), (1F - g - k) / (1F - k), (1F - b - k) / (1F - k), k};
    }

    public static float[] CMYKtoRGB(float c, float m, float y, float k)
    {
        return new float[] {(1F - c) * (1F - k), (1F - m) * (1F - k), (1F - y) * (1F - k)};
    }

    /**
     * Hue in degrees (wrapped to 0..360), saturation and value in 0..1; channels come back in
     * 0..255.
     */
    public static int[] hsvToRgb(float hue, float saturation, float value)
    {
        // The double modulo also wraps negatives. For example, -90 gives 270, so h = 4.5, and the
        // switch picks sector 4 by its integer part.
        float h = ((hue % 360F) + 360F) % 360F / 60F;
        float c = value * saturation;
        float x = c * (1F - Math.abs(h % 2F - 1F));
        float m = value - c;
        float r, g, b;
        switch ((int) h)
        {
            case 0 -> { r = c; g = x; b = 0; }
            case 1 -> { r = x; g = c; b = 0; }
            case 2 -> { r = 0; g = c; b = x; }
            case 3 -> { r = 0; g = x; b = c; }
            case 4 -> { r = x; g = 0; b = c; }
            // This covers sector 5, hues from 300 up to 360 degrees.
            default -> { r = c; g = 0; b = x; }
        }
        return new int[] {toByte(r + m), toByte(g + m), toByte(b + m)};
    }
}
