/*
 * Sends a neon rod as three colour floats followed by the rainbow flag. Reading relies on Java
 * evaluating constructor arguments left to right, so the order in m_6856_ and m_6709_ must stay
 * identical.
 */
package com.selroren.carmod.content.entities.car.synched_data;

import com.selroren.carmod.content.entities.car.NeonRod;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.syncher.EntityDataSerializer;

public class STCarNeonRodSerializer implements EntityDataSerializer<NeonRod> {

	@Override
	public void m_6856_(FriendlyByteBuf buf, NeonRod rod) {
		buf.writeFloat(rod.getR());
		buf.writeFloat(rod.getG());
		buf.writeFloat(rod.getB());
		buf.writeBoolean(rod.isRainbow());
	}

	@Override
	public NeonRod m_6709_(FriendlyByteBuf buf) {
		return new NeonRod(buf.readFloat(), buf.readFloat(), buf.readFloat(), buf.readBoolean());
	}

	@Override
	public NeonRod m_7020_(NeonRod c) {
		return new NeonRod(c.getR(), c.getG(), c.getB(), c.isRainbow());
	}
}
