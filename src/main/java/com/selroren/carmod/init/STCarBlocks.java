/*
 * Registers the mod's blocks in a Forge deferred register under the stdrive namespace. Each
 * supplier creates its block only when registration runs, copying base properties from an existing
 * vanilla block. STCarBlockEntities and STCarCreativeTabs read these entries with get(), so they
 * depend on this register having fired first.
 */
package com.selroren.carmod.init;

import com.selroren.carmod.content.blocks.GarageDoorBlock;
import com.selroren.carmod.content.blocks.MechanicTable;
import com.selroren.carmod.content.blocks.TemporaryLightBlock;

import java.util.function.Supplier;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;

public class STCarBlocks {
	public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, "stdrive");
	
	/**
	 * The registry name differs from the class: the entry named car_master_station creates a
	 * MechanicTable.
	 */
	public static final Supplier<Block> CAR_MASTER_STATION = BLOCKS.register("car_master_station", () -> {
		return new MechanicTable(BlockBehaviour.Properties.m_60926_(Blocks.f_50091_));
	});
	
	public static final Supplier<GarageDoorBlock> GARAGE_DOOR = BLOCKS.register("garage_door", () -> {
		// Starts from another block's properties and applies two more property calls before
		// building the door.
		return new GarageDoorBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50075_).m_60955_().m_60988_());
	});
	
	public static final Supplier<TemporaryLightBlock> TEMPORARY_LIGHT = BLOCKS.register("temporary_light", () -> {
		// Light emission is read per block state from LIGHT_LEVEL, so changing that property on a
		// placed block changes its brightness.
		return new TemporaryLightBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_152480_).m_60953_(state -> state.m_61143_(TemporaryLightBlock.LIGHT_LEVEL)));
	});
}
