/*
 * Registers the car master point-of-interest type under stdrive, built lazily from the car master
 * station block.
 */
package com.selroren.carmod.init;

import java.util.HashSet;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.entity.ai.village.poi.PoiType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class STCarPointOfInterests
{
    public static final DeferredRegister<PoiType> POI_TYPES = DeferredRegister.create(Registries.f_256805_, "stdrive");

    /**
     * The block is read inside the supplier because its RegistryObject resolves only after blocks
     * are registered. The collection from the block is copied into a new HashSet for PoiType.
     */
    public static final RegistryObject<PoiType> CAR_MASTER_POI = POI_TYPES.register("car_master",
            () -> new PoiType(new HashSet<>(STCarBlocks.CAR_MASTER_STATION.get().m_49965_().m_61056_()), 1, 4));
}
