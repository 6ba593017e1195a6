/*
 * Defines one car type on top of STCarEntity by supplying fixed values: movement options scaled
 * from an entity attribute, its positional model, a fuel capacity of 2000, up to 4 passengers, and
 * two fuel rates read from config.
 */
package com.selroren.carmod.content.entities.car.instances;

import com.selroren.carmod.STDriveConfig;
import com.selroren.carmod.content.entities.car.CarMovementOptions;
import com.selroren.carmod.content.entities.car.STCarEntity;
import com.selroren.carmod.init.STCarModels;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;

import org.zeith.hammeranims.api.geometry.model.IPositionalModel;

public class ApocalypseCar extends STCarEntity {

	public ApocalypseCar(EntityType<? extends PathfinderMob> entityType, Level level) {
		super(entityType, level);
	}

	@Override
	public CarMovementOptions getCarMovementOptions() {
		//noinspection DataFlowIssue
		float speed = (float) this.m_21051_(Attributes.f_22279_).m_22135_();
		return new CarMovementOptions(speed / 160f, 7f, 5f, 0.85f);
	}

	@Override
	public IPositionalModel getPositionalModel() {
		return STCarModels.APOCALYPSE_CAR.getPositionalModel();
	}

	@Override
	public float getMaxFuel() {
		return 2000;
	}

	@Override
	public int getMaxPassengers() {
		return 4;
	}

	@Override
	public float getFuelOnMoveConsumption() {
		return STDriveConfig.T001PICKUP_FUEL_CONSUMPTION_SPEED.get().floatValue();
	}

	@Override
	public float getPassiveTurnedOnFuelPerTickDecrement() {
		return STDriveConfig.T001PICKUP_PASSIVE_FUEL_CONSUMPTION_SPEED.get().floatValue();
	}

}
