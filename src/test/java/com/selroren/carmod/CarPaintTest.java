/*
 * Checks CarPaint colour arithmetic without a world: packing round trips, mixing through
 * combineWith, and the rule that special paints are never blended.
 */
package com.selroren.carmod;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.selroren.carmod.content.entities.car.CarPaint;
import com.selroren.carmod.content.entities.car.SpecialPaint;
import com.selroren.carmod.util.STCarUtil;

import org.junit.jupiter.api.Test;

import standin.Game;

/** The colour rules paint rests on, through the mod's own classes. */
class CarPaintTest {
    @Test
    void packedColourUnpacksAndPacksBack() {
        // The all-zero and all-255 values are included so that channel conversion is covered at
        // both ends of the range.
        for (int rgb : new int[] {0x606DFF, 0x000000, 0xFFFFFF, 0x0A0B0C}) {
            CarPaint paint = new CarPaint(rgb);
            assertEquals(rgb, STCarUtil.packRGB(paint.getR(), paint.getG(), paint.getB()));
        }
    }

    @Test
    void combineMixesHalfAndHalfInCmyk() {
        // White combined with red gives (1, 0.5, 0.5) and black combined with white gives 0.5, so
        // the mix averages in CMYK rather than in plain RGB.
        CarPaint mixed = new CarPaint(1F, 1F, 1F).combineWith(new CarPaint(1F, 0F, 0F));
        assertArrayEquals(new float[] {1F, 0.5F, 0.5F}, new float[] {mixed.getR(), mixed.getG(), mixed.getB()}, 1e-6F);
        CarPaint grey = new CarPaint(0F, 0F, 0F).combineWith(new CarPaint(1F, 1F, 1F));
        assertEquals(0.5F, grey.getR(), 1e-6F);
    }

    @Test
    void specialPaintPassesThroughUnchanged() {
        // The game is booted first, as in every test here that uses SpecialPaint.
        Game.boot();
        CarPaint special = new CarPaint(SpecialPaint.APOCALYPSE_CAR_DONATOR, 1F, 1F, 1F);
        CarPaint plain = new CarPaint(0x383856);
        // When either side is special, combineWith returns its argument as the very same object: a
        // special paint replaces a plain one outright, and a plain one replaces a special one.
        assertSame(special, plain.combineWith(special));
        assertSame(plain, special.combineWith(plain));
    }
}
