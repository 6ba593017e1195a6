/*
 * Encodes a CarPaint as a record holding the special paint's enum constant name and the r, g and b
 * floats, and decodes it by rebuilding the paint through SpecialPaint.valueOf.
 */
package com.selroren.carmod.util;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.selroren.carmod.content.entities.car.CarPaint;
import com.selroren.carmod.content.entities.car.SpecialPaint;

public class STCarCodecs
{
    public static final Codec<CarPaint> CAR_PAINT_CODEC = RecordCodecBuilder.create(instance -> instance.group(
            Codec.STRING.fieldOf("specialPaint").forGetter(v -> v.getSpecialPaint().name()),
            Codec.FLOAT.fieldOf("r").forGetter(CarPaint::getR),
            Codec.FLOAT.fieldOf("g").forGetter(CarPaint::getG),
            Codec.FLOAT.fieldOf("b").forGetter(CarPaint::getB)
    ).apply(instance, (specialPaintName, r, g, b) -> new CarPaint(SpecialPaint.valueOf(specialPaintName), r, g, b)));
}
