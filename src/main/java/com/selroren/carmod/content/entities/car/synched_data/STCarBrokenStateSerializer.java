/*
 * Sends a car's broken state over the network as the enum constant's name string and rebuilds it
 * with valueOf. Both sides therefore need the same constant names, or reading throws
 * IllegalArgumentException.
 */
package com.selroren.carmod.content.entities.car.synched_data;

import com.selroren.carmod.content.entities.car.STCarBrokenState;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.syncher.EntityDataSerializer;

public class STCarBrokenStateSerializer implements EntityDataSerializer<STCarBrokenState> {

	@Override
	public void m_6856_(FriendlyByteBuf friendlyByteBuf, STCarBrokenState obj) {
		friendlyByteBuf.m_130070_(obj.name());
	}

	@Override
	public STCarBrokenState m_6709_(FriendlyByteBuf friendlyByteBuf) {
		return STCarBrokenState.valueOf(friendlyByteBuf.m_130277_());
	}

	@Override
	public STCarBrokenState m_7020_(STCarBrokenState obj) {
		return obj;
	}

}
