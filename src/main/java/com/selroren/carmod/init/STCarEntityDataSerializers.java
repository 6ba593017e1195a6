/*
 * Registers the custom serializers that let synced entity data carry a car's broken state, paint
 * and neon rod. Each entry is created through its serializer's constructor when the deferred
 * register runs. The serializers must be registered before entity data keys of these types can use
 * them.
 */
package com.selroren.carmod.init;

import com.selroren.carmod.content.entities.car.CarPaint;
import com.selroren.carmod.content.entities.car.NeonRod;
import com.selroren.carmod.content.entities.car.STCarBrokenState;
import com.selroren.carmod.content.entities.car.synched_data.STCarBrokenStateSerializer;
import com.selroren.carmod.content.entities.car.synched_data.STCarNeonRodSerializer;
import com.selroren.carmod.content.entities.car.synched_data.STCarPaintSerializer;

import java.util.function.Supplier;

import net.minecraft.network.syncher.EntityDataSerializer;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;

public class STCarEntityDataSerializers {
	public static final DeferredRegister<EntityDataSerializer<?>> ENTITY_DATA_SERIALIZERS = DeferredRegister.create(ForgeRegistries.Keys.ENTITY_DATA_SERIALIZERS, "stdrive");
	
	/**
	 * Each constructor reference acts as the supplier, so the serializer instance exists only
	 * after registration and is read back through get().
	 */
	public static final Supplier<EntityDataSerializer<STCarBrokenState>> BROKEN_STATE = ENTITY_DATA_SERIALIZERS.register("broken_state", STCarBrokenStateSerializer::new);
	public static final Supplier<EntityDataSerializer<CarPaint>> CAR_PAINT = ENTITY_DATA_SERIALIZERS.register("car_paint", STCarPaintSerializer::new);
	public static final Supplier<EntityDataSerializer<NeonRod>> NEON_ROD = ENTITY_DATA_SERIALIZERS.register("neon_rod", STCarNeonRodSerializer::new);
}
