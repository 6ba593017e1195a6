/*
 * Mod entry point: the constructor attaches every deferred register to the mod event bus and
 * registers the common config spec. MODID and location give other classes a shared namespace for
 * ids, such as the processor list key in STCarEvents and the tag keys in STDriveTags.
 */
package com.selroren.carmod;

import com.mojang.logging.LogUtils;
import com.selroren.carmod.init.STCarBlockEntities;
import com.selroren.carmod.init.STCarBlocks;
import com.selroren.carmod.init.STCarCreativeTabs;
import com.selroren.carmod.init.STCarEntities;
import com.selroren.carmod.init.STCarEntityDataSerializers;
import com.selroren.carmod.init.STCarGLMs;
import com.selroren.carmod.init.STCarItems;
import com.selroren.carmod.init.STCarPointOfInterests;
import com.selroren.carmod.init.STCarSounds;
import com.selroren.carmod.init.STCarVillagerProfessions;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.slf4j.Logger;
import org.zeith.hammerlib.util.mcf.Resources;

@Mod(STDrive.MODID)
public class STDrive {
    public static final String MODID = "stdrive";

    /**
     * Builds an id in the stdrive namespace; for example, location("empty") names stdrive:empty.
     */
    public static ResourceLocation location(String path) {
        return Resources.location(MODID, path);
    }

    public static final Logger LOGGER = LogUtils.getLogger();

    public STDrive() {
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();

        // Deferred registers add their entries only when the mod bus fires its registry events, so
        // each one must be attached here in the constructor, before those events run.
        STCarGLMs.GLMS.register(modEventBus);
        STCarItems.ITEMS.register(modEventBus);
        STCarBlocks.BLOCKS.register(modEventBus);
        STCarSounds.SOUNDS.register(modEventBus);
        STCarCreativeTabs.TABS.register(modEventBus);
        STCarEntities.ENTITY_TYPES.register(modEventBus);
        STCarPointOfInterests.POI_TYPES.register(modEventBus);
        STCarBlockEntities.BLOCK_ENTITIES.register(modEventBus);
        STCarVillagerProfessions.VILLAGER_PROFESSIONS.register(modEventBus);
        STCarEntityDataSerializers.ENTITY_DATA_SERIALIZERS.register(modEventBus);

        // The COMMON config is built from STDriveConfig.SPEC; its values are loaded from the file
        // later, so they should be read only after config loading.
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, STDriveConfig.SPEC);
    }
}
