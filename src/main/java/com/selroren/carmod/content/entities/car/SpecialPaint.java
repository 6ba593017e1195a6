/*
 * Lists the special paints and keeps a static registry from car entity type to the texture for
 * each special paint. The static initializer fills it with the donor texture for the apocalypse
 * car. getName builds a translation key from the lower-cased constant name.
 */
package com.selroren.carmod.content.entities.car;

import com.selroren.carmod.STDrive;
import com.selroren.carmod.init.STCarEntities;

import java.util.HashMap;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;

public enum SpecialPaint {

    NO,
    APOCALYPSE_CAR_DONATOR;

    private static final HashMap<EntityType<? extends STCarEntity>, HashMap<SpecialPaint, ResourceLocation>> SPECIAL_PAINTS = new HashMap<>();

    static {
        // Runs when the enum class first loads, so STCarEntities.APOCALYPSE_CAR must be resolvable
        // by then.
        registerSpecialPaint(STCarEntities.APOCALYPSE_CAR.get(), APOCALYPSE_CAR_DONATOR, STDrive.location("textures/entity/apocalypse_car/apocalypse_car_donate.png"));
    }

    public Component getName() {
        // For example, APOCALYPSE_CAR_DONATOR gives the key stdrive.apocalypse_car_donator.
        return Component.m_237115_("stdrive." + name().toLowerCase());
    }

    public static void registerSpecialPaint(EntityType<? extends STCarEntity> carType, SpecialPaint specialPaint, ResourceLocation specialPaintTexture) {
        SPECIAL_PAINTS.computeIfAbsent(carType, t -> new HashMap<>()).put(specialPaint, specialPaintTexture);
    }

    public static ResourceLocation getSpecialPaintTexture(EntityType<? extends STCarEntity> carType, SpecialPaint specialPaint) {
        if (specialPaint == NO) return null;
        // For a car type not seen before, this stores an empty map for that type and returns null.
        return SPECIAL_PAINTS.computeIfAbsent(carType, t -> new HashMap<>()).get(specialPaint);
    }
}
