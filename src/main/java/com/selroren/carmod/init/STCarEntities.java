/*
 * Registers the apocalypse car entity type under the stdrive namespace. The builder runs lazily
 * when the deferred register fires, and the entity is created through the ApocalypseCar
 * constructor reference.
 */
package com.selroren.carmod.init;

import com.selroren.carmod.content.entities.car.instances.ApocalypseCar;

import java.util.function.Supplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.registries.DeferredRegister;

public class STCarEntities {
	public static final DeferredRegister<EntityType<?>> ENTITY_TYPES = DeferredRegister.create(Registries.f_256939_, "stdrive");
	
	public static final Supplier<EntityType<ApocalypseCar>> APOCALYPSE_CAR = ENTITY_TYPES.register("apocalypse_car", () -> {
		// The string passed at build time matches the registration name. It is built in the
		// CREATURE category with the size and range values given.
		return EntityType.Builder.m_20704_(ApocalypseCar::new, MobCategory.CREATURE).m_20699_(2, 2).m_20717_(1).m_20712_("apocalypse_car");
	});
}
