/*
 * Extends SimpleSoundInstance with a UUID and the SoundEvent it was built from, which
 * CarLoopingSoundSystem uses as its two map keys. It also adds setters for the inherited f_119578_
 * and f_119580_ fields.
 */
package com.selroren.carmod.content.client;

import java.util.UUID;

import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;

public class CarSoundInstance extends SimpleSoundInstance {

    private UUID uuid;
    private SoundEvent soundEvent;

    public CarSoundInstance(UUID uuid, SoundEvent event, SoundSource source, float volume, float pitch) {
        // Built with Attenuation.NONE and zero coordinates, unlike the positioned constructor
        // below, which takes x, y and z from the caller.
        super(event.m_11660_(), source, volume, pitch, SoundInstance.m_235150_(), false, 0, Attenuation.NONE, 0, 0, 0, false);
        this.uuid = uuid;
        soundEvent = event;
        f_119582_ = true;
    }

    /**
     * This form leaves looping and attenuation to the super constructor; setLooping and
     * setAttenuation can change them afterwards.
     */
    public CarSoundInstance(UUID uuid, SoundEvent event, SoundSource source, float volume, float pitch, double x, double y, double z) {
        super(event, source, volume, pitch, SoundInstance.m_235150_(), x, y, z);
        this.uuid = uuid;
        soundEvent = event;
    }

    public void setLooping(boolean looping) {
        this.f_119578_ = looping;
    }

    public UUID getUUID() {
        return uuid;
    }

    public SoundEvent getSoundEvent() {
        return soundEvent;
    }

    public void setAttenuation(SoundInstance.Attenuation attenuation) {
        this.f_119580_ = attenuation;
    }
}
