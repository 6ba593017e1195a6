/*
 * Registers one villager profession, car_master, whose job site is the car master point of
 * interest from STCarPointOfInterests.
 */
package com.selroren.carmod.init;

import com.google.common.collect.ImmutableSet;

import java.util.Objects;
import java.util.function.Supplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.entity.npc.VillagerProfession;
import net.minecraft.world.item.Items;
import net.minecraftforge.registries.DeferredRegister;

public class STCarVillagerProfessions {

    public static final DeferredRegister<VillagerProfession> VILLAGER_PROFESSIONS = DeferredRegister.create(Registries.f_256749_, "stdrive");

    /**
     * Both predicates accept a holder only when it is bound to the car master POI key.
     * requireNonNull throws during registration if that RegistryObject has no key. The last three
     * arguments are a one-item set, an empty set and null.
     */
    public static final Supplier<VillagerProfession> CAR_MASTER = VILLAGER_PROFESSIONS.register("car_master",
            () -> new VillagerProfession( "car_master",
                    holder -> holder.m_203565_(Objects.requireNonNull(STCarPointOfInterests.CAR_MASTER_POI.getKey())),
                    holder -> holder.m_203565_(Objects.requireNonNull(STCarPointOfInterests.CAR_MASTER_POI.getKey())),
                    ImmutableSet.of(Items.f_42416_), ImmutableSet.of(), null));
}
