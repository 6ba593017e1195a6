/*
 * Registers the mod's sound events under stdrive through a DeferredRegister. Each event is built
 * lazily from a location whose name matches its registry id, so door maps to door. The fields are
 * typed as Supplier, and callers read the event with get(). That call works only after SOUNDS is
 * attached and the sound registry has fired, so reading a field during class loading or early
 * setup fails.
 */
package com.selroren.carmod.init;

import com.selroren.carmod.STDrive;

import java.util.function.Supplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.registries.DeferredRegister;

public class STCarSounds {

   /**
    * Every id below is registered in this stdrive namespace, and resources for each sound are
    * looked up by that full id.
    */
   public static final DeferredRegister<SoundEvent> SOUNDS = DeferredRegister.create(Registries.f_256840_, "stdrive");

    /**
     * Each line repeats its id string as the STDrive.location argument, and all eighteen entries
     * keep the two strings equal. A new sound should do the same, so that its registry id and
     * event location agree.
     */
    public static final Supplier<SoundEvent> DOOR = SOUNDS.register("door", () -> SoundEvent.m_262824_(STDrive.location("door")));
    public static final Supplier<SoundEvent> ENGINE_AMBIENT = SOUNDS.register("engine_ambient", () -> SoundEvent.m_262824_(STDrive.location("engine_ambient")));
    public static final Supplier<SoundEvent> HIT_BRAKES = SOUNDS.register("hit_brakes", () -> SoundEvent.m_262824_(STDrive.location("hit_brakes")));
    public static final Supplier<SoundEvent> BROKEN_ENGINE_AMBIENT = SOUNDS.register("broken_engine_ambient", () -> SoundEvent.m_262824_(STDrive.location("broken_engine_ambient")));
    public static final Supplier<SoundEvent> ENGINE_RIDING = SOUNDS.register("engine_riding", () -> SoundEvent.m_262824_(STDrive.location("engine_riding")));
    public static final Supplier<SoundEvent> BROKEN_ENGINE_RIDING = SOUNDS.register("broken_engine_riding", () -> SoundEvent.m_262824_(STDrive.location("broken_engine_riding")));
    public static final Supplier<SoundEvent> ENGINE_TURN_OFF = SOUNDS.register("engine_turn_off", () -> SoundEvent.m_262824_(STDrive.location("engine_turn_off")));
    public static final Supplier<SoundEvent> ENGINE_TURN_ON = SOUNDS.register("engine_turn_on", () -> SoundEvent.m_262824_(STDrive.location("engine_turn_on")));
    public static final Supplier<SoundEvent> CAR_START_MOVING = SOUNDS.register("car_start_moving", () -> SoundEvent.m_262824_(STDrive.location("car_start_moving")));
    public static final Supplier<SoundEvent> CAR_STOP_MOVING = SOUNDS.register("car_stop_moving", () -> SoundEvent.m_262824_(STDrive.location("car_stop_moving")));
    /**
     * The registered id here is trunk, not trunk_open. The field name exists only in Java, so
     * sound resources must be keyed by trunk.
     */
    public static final Supplier<SoundEvent> TRUNK_OPEN = SOUNDS.register("trunk", () -> SoundEvent.m_262824_(STDrive.location("trunk")));
    public static final Supplier<SoundEvent> FUEL_FILL = SOUNDS.register("fuel_fill", () -> SoundEvent.m_262824_(STDrive.location("fuel_fill")));
    public static final Supplier<SoundEvent> FIX_CAR = SOUNDS.register("fix_car", () -> SoundEvent.m_262824_(STDrive.location("fix_car")));
    public static final Supplier<SoundEvent> GARAGE_DOOR = SOUNDS.register("garage_door", () -> SoundEvent.m_262824_(STDrive.location("garage_door")));
    public static final Supplier<SoundEvent> CAR_SIGNAL = SOUNDS.register("car_signal", () -> SoundEvent.m_262824_(STDrive.location("car_signal")));
    public static final Supplier<SoundEvent> CAR_HIT = SOUNDS.register("car_hit", () -> SoundEvent.m_262824_(STDrive.location("car_hit")));
    public static final Supplier<SoundEvent> CAR_BREAK = SOUNDS.register("car_break", () -> SoundEvent.m_262824_(STDrive.location("car_break")));
    public static final Supplier<SoundEvent> ENGINE_FULL_BROKEN = SOUNDS.register("engine_full_broken", () -> SoundEvent.m_262824_(STDrive.location("engine_full_broken")));

}
