package com.selroren.carmod.init;

import com.mojang.serialization.Codec;
import com.selroren.carmod.content.global_loot_modifier.DungeonPaintLootModifier;

import net.minecraftforge.common.loot.IGlobalLootModifier;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Registers one global loot modifier codec under the stdrive namespace. The codec itself is a
 * static value held by DungeonPaintLootModifier.
 */
public class STCarGLMs {
	public static final DeferredRegister<Codec<? extends IGlobalLootModifier>> GLMS = DeferredRegister.create(ForgeRegistries.Keys.GLOBAL_LOOT_MODIFIER_SERIALIZERS, "stdrive");
	
	/**
	 * The entry is named add_paint, not after the field, so loot modifier data must refer to
	 * stdrive:add_paint.
	 */
	public static final RegistryObject<Codec<? extends IGlobalLootModifier>> DUNGEON_PAINT = GLMS.register("add_paint", () -> DungeonPaintLootModifier.CODEC);
}
