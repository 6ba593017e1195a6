/*
 * Registers the mod's block entity types in a deferred register under the stdrive namespace. Each
 * type is built lazily in its supplier, where it is bound to its block from STCarBlocks. This
 * means the block registrations must already have run when these suppliers are called.
 */
package com.selroren.carmod.init;

import com.selroren.carmod.content.blockentities.GarageDoorTileEntity;
import com.selroren.carmod.content.blockentities.TemporaryLightTile;

import java.util.function.Supplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class STCarBlockEntities {
	public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES = DeferredRegister.create(Registries.f_256922_, "stdrive");
	
	/**
	 * The lambda delays STCarBlocks.GARAGE_DOOR.get() until registration, because calling it while
	 * the class is loading would fail before the block exists.
	 */
	public static final Supplier<BlockEntityType<GarageDoorTileEntity>> GARAGE_DOOR = BLOCK_ENTITIES.register("garage_door", () -> {
		return BlockEntityType.Builder.m_155273_(GarageDoorTileEntity::new, STCarBlocks.GARAGE_DOOR.get()).m_58966_(null);
	});
	
	/**
	 * Declared as RegistryObject rather than Supplier, so callers get the registry-object API for
	 * this entry.
	 */
	public static final RegistryObject<BlockEntityType<TemporaryLightTile>> TEMPORARY_LIGHT = BLOCK_ENTITIES.register("temporary_light", () -> {
		return BlockEntityType.Builder.m_155273_(TemporaryLightTile::new, STCarBlocks.TEMPORARY_LIGHT.get()).m_58966_(null);
	});
}
