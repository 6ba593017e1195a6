/*
 * Mod-bus setup that gives the apocalypse car entity type its attribute set and registers the
 * HIT_WITH_CAR advancement trigger with CriteriaTriggers.
 */
package com.selroren.carmod;

import com.selroren.carmod.init.STCarEntities;
import com.selroren.carmod.init.STDriveCriterionTriggers;

import net.minecraft.advancements.CriteriaTriggers;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;

@Mod.EventBusSubscriber(modid = STDrive.MODID, bus = Mod.EventBusSubscriber.Bus.MOD)
public class STCarModEvents {
    @SubscribeEvent
    public static void registerAttributes(EntityAttributeCreationEvent event) {
        // Starts from the Mob base attribute builder, overrides f_22279_ with 1.1 and builds the
        // map stored for APOCALYPSE_CAR.
        event.put(STCarEntities.APOCALYPSE_CAR.get(), Mob.m_21552_()
                .m_22268_(Attributes.f_22279_, 1.1f).m_22265_());
    }

    @SubscribeEvent
    public static void commonSetup(final FMLCommonSetupEvent event) {
        // The trigger is registered on the main thread through enqueueWork, after parallel common
        // setup.
        event.enqueueWork(() -> {
            CriteriaTriggers.m_10595_(STDriveCriterionTriggers.HIT_WITH_CAR);
        });
    }
}
