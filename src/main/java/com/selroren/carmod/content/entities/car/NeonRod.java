/*
 * The colour of a neon rod, held as float RGB plus a rainbow flag and saved to NBT through
 * HammerLib's annotated fields. The int constructor scales 0–255 channels to 0–1, so 255 becomes
 * 1.0.
 */
package com.selroren.carmod.content.entities.car;

import org.zeith.hammerlib.api.io.IAutoNBTSerializable;
import org.zeith.hammerlib.api.io.NBTSerializable;

public class NeonRod implements IAutoNBTSerializable {

    @NBTSerializable
    private float r, g, b;

    /**
     * Defaults to false; only the two four-argument constructors can set it.
     */
    @NBTSerializable
    private boolean isRainbow = false;

    public NeonRod(float r, float g, float b, boolean rainbow) {
        this.r = r;
        this.g = g;
        this.b = b;
        isRainbow = rainbow;
    }

    public NeonRod(int r, int g, int b, boolean rainbow) {
        this(r / 255f, g / 255f, b / 255f, rainbow);
    }

    public NeonRod(float r, float g, float b) {
        this(r, g, b, false);
    }

    public boolean isRainbow() {
        return isRainbow;
    }

    public float getR() {
        return r;
    }

    public float getG() {
        return g;
    }

    public float getB() {
        return b;
    }
}
