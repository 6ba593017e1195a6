/*
 * Boots the game and checks what loading fills: the mod's entries in each registry, the car's
 * default attributes, its advancement trigger, the config defaults, and the animation and model
 * locations.
 */
package com.selroren.carmod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Map;

import com.selroren.carmod.init.STCarAnimations;
import com.selroren.carmod.init.STCarEntities;
import com.selroren.carmod.init.STCarModels;
import com.selroren.carmod.init.STDriveCriterionTriggers;

import net.minecraft.advancements.CriteriaTriggers;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.Test;

import standin.Game;

/** Job 1: the host loads the mod as Forge does. */
class ModLoadingTest {
    @Test
    void everyRegistryConfigTriggerAndContainerIsFilled() {
        Game.boot();
        // The expected number of stdrive: entries for each registry key. Only ids with that prefix
        // are counted, so vanilla entries in the same registry do not affect the totals. A
        // registry with more or fewer entries fails with its key as the message.
        Map<ResourceKey<?>, Integer> expected = Map.of(Registries.f_256913_, 23, Registries.f_256747_, 3, Registries.f_256840_, 18, Registries.f_256939_, 1,
                Registries.f_256922_, 2, Registries.f_256805_, 1, Registries.f_256749_, 1, ForgeRegistries.Keys.ENTITY_DATA_SERIALIZERS, 3, Registries.f_279569_, 1,
                ForgeRegistries.Keys.GLOBAL_LOOT_MODIFIER_SERIALIZERS, 1);
        expected.forEach((key, count) -> assertEquals((long) count, ForgeRegistries.registry((ResourceKey) key).keySet().stream().filter(id -> id.toString().startsWith("stdrive:")).count(), key.toString()));
        // The loot modifier serializer is also checked by id, beyond the count of one above.
        assertTrue(ForgeRegistries.registry(ForgeRegistries.Keys.GLOBAL_LOOT_MODIFIER_SERIALIZERS).keySet().contains(STDrive.location("add_paint")));

        // The car's default attribute set must carry Attributes.f_22279_.
        assertTrue(DefaultAttributes.m_22297_(STCarEntities.APOCALYPSE_CAR.get()).m_22258_(Attributes.f_22279_));
        // The same trigger object must be returned by CriteriaTriggers for its id.
        assertSame(STDriveCriterionTriggers.HIT_WITH_CAR, CriteriaTriggers.m_10597_(STDrive.location("hit_with_car")));
        // Config values are compared exactly as doubles against these literal defaults.
        assertEquals(0.8, STDriveConfig.T001PICKUP_SPEED.get());
        assertEquals(0.005, STDriveConfig.T001PICKUP_PASSIVE_FUEL_CONSUMPTION_SPEED.get());
        assertEquals(0.02, STDriveConfig.T001PICKUP_FUEL_CONSUMPTION_SPEED.get());
        assertEquals(STDrive.location("car_start"), STCarAnimations.CAR_START.getLocation());
        assertEquals(STDrive.location("car_idle"), STCarAnimations.CAR_IDLE.getLocation());
        assertEquals(STDrive.location("apocalypse_car"), STCarModels.APOCALYPSE_CAR.getLocation());
    }
}
