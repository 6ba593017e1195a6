/*
 * Describes a car's paint as a float RGB triple plus a SpecialPaint, with all four fields stored
 * to NBT through HammerLib's annotations. Colours can be built from packed ints, 0–255 channels,
 * floats or CMYK through STCarUtil. Two plain paints mix by averaging in CMYK, and a special paint
 * resolves to a per-car-type texture through SpecialPaint. equals and hashCode cover all four
 * fields.
 */
package com.selroren.carmod.content.entities.car;

import com.selroren.carmod.util.STCarUtil;

import java.util.Objects;
import java.util.Random;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;

import org.zeith.hammerlib.api.io.IAutoNBTSerializable;
import org.zeith.hammerlib.api.io.NBTSerializable;

public class CarPaint implements IAutoNBTSerializable {

    /**
     * Palette used by getRandomDefaultPaint; each call returns one of these shared instances, not
     * a copy.
     */
    public static final CarPaint[] DEFAULT = {
            new CarPaint(0x606DFF),
            new CarPaint(0x383856),
            new CarPaint(0xFF865D),
            new CarPaint(0x62FFD0),
            new CarPaint(0xC7BFDD),
            new CarPaint(0xAAFF6C),
            new CarPaint(0x34B9FF),
            new CarPaint(0xF0F3FF),
            new CarPaint(0xFF885C),
            new CarPaint(0xFF6A9F),
            new CarPaint(0xA555FF),
            new CarPaint(0xFF3CE5),
            new CarPaint(0xFF384D),
            new CarPaint(0xFFC21A)
    };

    @NBTSerializable
    private float r, g, b;

    @NBTSerializable
    private SpecialPaint specialPaint = SpecialPaint.NO;

    /**
     * Copies all four fields into a separate object.
     */
    public CarPaint(CarPaint carPaint) {
        this.r = carPaint.r;
        this.g = carPaint.g;
        this.b = carPaint.b;
        this.specialPaint = carPaint.getSpecialPaint();
    }

    public CarPaint(SpecialPaint specialPaint, float r, float g, float b) {
        this.r = r;
        this.g = g;
        this.b = b;
        this.specialPaint = specialPaint;
    }

    public CarPaint(SpecialPaint specialPaint, float c, float m, float y, float k) {
        float[] rgb = STCarUtil.CMYKtoRGB(c, m, y, k);
        this.r = rgb[0];
        this.g = rgb[1];
        this.b = rgb[2];
        this.specialPaint = specialPaint;
    }

    public CarPaint(float c, float m, float y, float k) {
        this(SpecialPaint.NO, c, m, y, k);
    }

    public CarPaint(float r, float g, float b) {
        this(SpecialPaint.NO, r, g, b);
    }

    /**
     * Channels from 0 to 255 are scaled to the 0–1 range; 255 becomes 1.0 and 128 about 0.502.
     */
    public CarPaint(int r, int g, int b) {
        this(SpecialPaint.NO, r / 255f, g / 255f, b / 255f);
    }

    public CarPaint(int rgb) {
        // Unpacks 0xRRGGBB, so 0xFF865D gives channels 255, 134 and 93.
        this((rgb >> 16) & 255, (rgb >> 8) & 255, rgb & 255);
    }

    public ResourceLocation getSpecialPaintTexture(EntityType<? extends STCarEntity> carType) {
        // Returns null for SpecialPaint.NO, and also when no texture is registered for this car
        // type and paint.
        return SpecialPaint.getSpecialPaintTexture(carType, specialPaint);
    }

    public SpecialPaint getSpecialPaint() {
        return specialPaint;
    }

    public float getB() {
        return b;
    }

    public float getG() {
        return g;
    }

    public float getR() {
        return r;
    }

    public static CarPaint getRandomDefaultPaint(Random random) {
        return DEFAULT[random.nextInt(DEFAULT.length)];
    }

    public CarPaint combineWith(CarPaint other) {
        // Only two plain paints mix, into a new NO paint. If either side has a special paint,
        // other is returned unchanged.
        if (getSpecialPaint() == SpecialPaint.NO && other.getSpecialPaint() == SpecialPaint.NO) {
            float[] cmyk1 = STCarUtil.RGBtoCMYK(r, g, b);
            float[] cmyk2 = STCarUtil.RGBtoCMYK(other.r, other.g, other.b);
            // Each CMYK channel becomes the mean of the two; cyan values of 0.2 and 0.6 give 0.4.
            cmyk1[0] = Math.min(1f, cmyk1[0] * 0.5f + cmyk2[0] * 0.5f);
            cmyk1[1] = Math.min(1f, cmyk1[1] * 0.5f + cmyk2[1] * 0.5f);
            cmyk1[2] = Math.min(1f, cmyk1[2] * 0.5f + cmyk2[2] * 0.5f);
            cmyk1[3] = Math.min(1f, cmyk1[3] * 0.5f + cmyk2[3] * 0.5f);
            float[] rgb = STCarUtil.CMYKtoRGB(cmyk1[0], cmyk1[1], cmyk1[2], cmyk1[3]);
            return new CarPaint(SpecialPaint.NO, rgb[0], rgb[1], rgb[2]);
        }
        return other;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        CarPaint carPaint = (CarPaint) o;
        // Float.compare treats NaN as equal to itself and 0.0 as different from −0.0, which agrees
        // with Objects.hash on the boxed floats.
        return Float.compare(r, carPaint.r) == 0 && Float.compare(g, carPaint.g) == 0 && Float.compare(b, carPaint.b) == 0 && specialPaint == carPaint.specialPaint;
    }

    @Override
    public int hashCode() {
        return Objects.hash(r, g, b, specialPaint);
    }
}
