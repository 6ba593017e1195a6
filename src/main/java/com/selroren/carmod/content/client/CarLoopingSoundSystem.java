/*
 * Keeps a client-side registry of looping CarSoundInstance objects keyed first by UUID and then by
 * SoundEvent, so each UUID holds at most one instance per event. addLoopingSound registers an
 * instance and starts it. updateLoopingSoundWorldPosition moves a playing instance by reaching
 * into the SoundEngine's instance-to-channel map, and removeLoopingSound drops an instance and
 * hands it back to the SoundManager. At the end of each client tick, entries for which m_120403_
 * returns false are pruned, and then UUIDs left with empty maps are removed.
 */
package com.selroren.carmod.content.client;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.client.sounds.ChannelAccess;
import net.minecraft.client.sounds.SoundEngine;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "stdrive", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public class CarLoopingSoundSystem {
    /**
     * The outer key is the instance's UUID and the inner key its SoundEvent. Inner maps are
     * created on demand by addLoopingSound and removed by the tick once empty.
     */
    public static final HashMap<UUID, HashMap<SoundEvent, CarSoundInstance>> sounds = new HashMap<>();

    @SubscribeEvent
    public static void tick(TickEvent.ClientTickEvent event) {
        // ClientTickEvent fires in both phases; checking END limits the cleanup to one pass per
        // tick.
        if (event.phase != TickEvent.Phase.END) return;
        // Ended sounds are cleared first, so any inner map emptied by this pass is dropped by
        // clearEmptySounds in the same tick.
        clearEndedSounds();
        clearEmptySounds();
    }

    private static void clearEndedSounds() {
        for (HashMap<SoundEvent, CarSoundInstance> val : sounds.values()) {
            Iterator<Map.Entry<SoundEvent, CarSoundInstance>> iterator = val.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<SoundEvent, CarSoundInstance> pair = iterator.next();
                CarSoundInstance carSoundInstance = pair.getValue();
                SoundManager soundManager = Minecraft.m_91087_().m_91106_();
                if (!soundManager.m_120403_(carSoundInstance)) {
                    // Removing through the iterator lets entries be dropped while walking the
                    // inner map without a ConcurrentModificationException.
                    iterator.remove();
                }
            }
        }
    }

    private static void clearEmptySounds() {
        Iterator<Map.Entry<UUID, HashMap<SoundEvent, CarSoundInstance>>> iterator = sounds.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<UUID, HashMap<SoundEvent, CarSoundInstance>> pair = iterator.next();
            HashMap<SoundEvent, CarSoundInstance> map = pair.getValue();
            if (map.isEmpty()) {
                iterator.remove();
            }
        }
    }

    public static void updateLoopingSoundWorldPosition(UUID soundUUID, SoundEvent soundEvent, Vec3 pos) {
        // Unknown UUIDs or events are ignored, so updates for sounds never added, or already
        // removed or pruned, do nothing.
        if (!sounds.containsKey(soundUUID)) return;
        HashMap<SoundEvent, CarSoundInstance> map = sounds.get(soundUUID);
        if (!map.containsKey(soundEvent)) return;
        SoundEngine soundEngine = Minecraft.m_91087_().m_91106_().f_120349_;
        Map<SoundInstance, ChannelAccess.ChannelHandle> instToChannel = soundEngine.f_120226_;
        CarSoundInstance carSoundInstance = map.get(soundEvent);
        // The instance may be registered but not yet in the engine's channel map, or already gone
        // from it; in that case nothing is moved on this call.
        if (instToChannel.containsKey(carSoundInstance)) {
            ChannelAccess.ChannelHandle channelHandle = instToChannel.get(carSoundInstance);
            channelHandle.m_120154_(channel -> {
                // The new position is applied only when m_7772_, m_7780_ and m_7778_ are all
                // nonzero; if any of them is 0, the channel keeps its current position.
                if (carSoundInstance.m_7772_() != 0 && carSoundInstance.m_7780_() != 0 && carSoundInstance.m_7778_() != 0) {
                    channel.m_83654_(pos);
                }
            });
        }
    }

    public static void removeLoopingSound(UUID soundUUID, SoundEvent soundEvent) {
        if (!sounds.containsKey(soundUUID)) return;
        HashMap<SoundEvent, CarSoundInstance> map = sounds.get(soundUUID);
        CarSoundInstance carSoundInstance = map.get(soundEvent);
        // Returning early for an unregistered event leaves the SoundManager untouched.
        if (carSoundInstance == null) return;
        // The entry leaves the map before m_120399_ is called. An inner map emptied here is
        // removed on the next tick.
        map.remove(soundEvent);

        SoundManager soundManager = Minecraft.m_91087_().m_91106_();
        soundManager.m_120399_(carSoundInstance);
    }

    public static void addLoopingSound(CarSoundInstance carSoundInstance) {
        UUID uuid = carSoundInstance.getUUID();
        SoundEvent soundEvent = carSoundInstance.getSoundEvent();
        // Looping is forced on every instance registered here, however it was built.
        carSoundInstance.setLooping(true);
        HashMap<SoundEvent, CarSoundInstance> map = sounds.computeIfAbsent(uuid, u -> new HashMap<>());
        // A second instance for the same UUID and event is neither stored nor played, so the first
        // keeps playing until removed or pruned.
        if (!map.containsKey(soundEvent)) {
            map.put(soundEvent, carSoundInstance);
            SoundManager soundManager = Minecraft.m_91087_().m_91106_();
            soundManager.m_120367_(carSoundInstance);
        }
    }
}
