/*
 * Carries a sound event, a position, volume, pitch and an inEars flag from server to client. On
 * the client's main thread it plays the sound either through STCarClientHelpers.playSoundInEars or
 * at x, y, z in the NEUTRAL source.
 */
package com.selroren.carmod.packets;

import com.selroren.carmod.util.STCarClientHelpers;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraftforge.registries.ForgeRegistries;

import org.zeith.hammerlib.net.IPacket;
import org.zeith.hammerlib.net.MainThreaded;
import org.zeith.hammerlib.net.PacketContext;

/**
 * Plays a one-shot sound for one player: in the ears (riders) or at a position.
 */
@MainThreaded
public class ClientboundPlaySoundForPlayer implements IPacket {
    public SoundEvent soundEvent;
    public double x, y, z;
    public float volume, pitch;
    public boolean inEars;

    public ClientboundPlaySoundForPlayer(SoundEvent soundEvent, double x, double y, double z, float volume, float pitch, boolean inEars) {
        this.soundEvent = soundEvent;
        this.x = x;
        this.y = y;
        this.z = z;
        this.volume = volume;
        this.pitch = pitch;
        this.inEars = inEars;
    }

    @Override
    public void write(FriendlyByteBuf output) {
        IPacket.super.write(output);
        // The sound goes over the wire by its registry name, and read looks it up again in
        // ForgeRegistries.SOUND_EVENTS. Every field after it must keep the same order in write and
        // read: three doubles, two floats, then the boolean.
        output.m_130085_(soundEvent.m_11660_());
        output.writeDouble(x);
        output.writeDouble(y);
        output.writeDouble(z);
        output.writeFloat(volume);
        output.writeFloat(pitch);
        output.writeBoolean(inEars);
    }

    @Override
    public void read(FriendlyByteBuf input) {
        IPacket.super.read(input);
        soundEvent = ForgeRegistries.SOUND_EVENTS.getValue(input.m_130281_());
        x = input.readDouble();
        y = input.readDouble();
        z = input.readDouble();
        volume = input.readFloat();
        pitch = input.readFloat();
        inEars = input.readBoolean();
    }

    @Override
    public void clientExecute(PacketContext ctx) {
        IPacket.super.clientExecute(ctx);
        // When inEars is set the position is ignored. Note that playSoundInEars takes pitch before
        // volume, while playSound takes volume before pitch.
        if (inEars)
            STCarClientHelpers.playSoundInEars(soundEvent, pitch, volume);
        else
            STCarClientHelpers.playSound(x, y, z, soundEvent, SoundSource.NEUTRAL, volume, pitch, true);
    }
}
