/*
 * Sends car paint as the special paint's enum name followed by the red, green and blue floats, and
 * reads them back in that same order. An unknown name makes valueOf throw on the reading side.
 */
package com.selroren.carmod.content.entities.car.synched_data;

import com.selroren.carmod.content.entities.car.CarPaint;
import com.selroren.carmod.content.entities.car.SpecialPaint;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.syncher.EntityDataSerializer;

public class STCarPaintSerializer implements EntityDataSerializer<CarPaint> {

	@Override
	public void m_6856_(FriendlyByteBuf buf, CarPaint carPaint) {
		buf.m_130070_(carPaint.getSpecialPaint().name());

		buf.writeFloat(carPaint.getR());
		buf.writeFloat(carPaint.getG());
		buf.writeFloat(carPaint.getB());
	}

	@Override
	public CarPaint m_6709_(FriendlyByteBuf buf) {
		return new CarPaint(SpecialPaint.valueOf(buf.m_130277_()), buf.readFloat(), buf.readFloat(), buf.readFloat());
	}

	@Override
	public CarPaint m_7020_(CarPaint value) {
		return new CarPaint(value.getSpecialPaint(), value.getR(), value.getG(), value.getB());
	}
}
