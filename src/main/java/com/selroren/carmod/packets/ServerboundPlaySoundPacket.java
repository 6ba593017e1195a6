/*
 * Client-to-server request to play a sound at a given point. The sound event, coordinates, volume,
 * pitch and an ignoreSender flag are written, then read back in exactly that order. On the server
 * the sound is played in the sender's level through m_6263_ with the NEUTRAL source.
 */
package com.selroren.carmod.packets;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.registries.ForgeRegistries;

import org.zeith.hammerlib.net.IPacket;
import org.zeith.hammerlib.net.MainThreaded;
import org.zeith.hammerlib.net.PacketContext;

@MainThreaded
public class ServerboundPlaySoundPacket implements IPacket {
    public SoundEvent soundEvent;
    public double x, y, z;
    public float volume, pitch;
    public boolean ignoreSender;

    public ServerboundPlaySoundPacket(
            SoundEvent soundEvent, double x, double y, double z,
            float volume, float pitch, boolean ignoreSender){
        this.soundEvent = soundEvent;
        this.x = x;
        this.y = y;
        this.z = z;
        this.volume = volume;
        this.pitch = pitch;
        this.ignoreSender = ignoreSender;
    }

    @Override
    public void write(FriendlyByteBuf output) {
        IPacket.super.write(output);
        // The sound goes as its key from ForgeRegistries and comes back through getValue, so both
        // ends must share the same sound registry entries.
        ResourceLocation rl = ForgeRegistries.SOUND_EVENTS.getKey(soundEvent);
        output.m_130085_(rl);
        output.writeDouble(x);
        output.writeDouble(y);
        output.writeDouble(z);
        output.writeFloat(volume);
        output.writeFloat(pitch);
        output.writeBoolean(ignoreSender);
    }

    @Override
    public void read(FriendlyByteBuf input) {
        IPacket.super.read(input);
        this.soundEvent = ForgeRegistries.SOUND_EVENTS.getValue(input.m_130281_());
        x = input.readDouble();
        y = input.readDouble();
        z = input.readDouble();
        volume = input.readFloat();
        pitch = input.readFloat();
        ignoreSender = input.readBoolean();
    }

    @Override
    public void serverExecute(PacketContext ctx) {
        IPacket.super.serverExecute(ctx);
        // Nothing is played when the lookup in read gave null or when the sender's level is not a
        // ServerLevel.
        if(soundEvent != null && ctx.getSender().m_9236_() instanceof ServerLevel serverLevel) {
            // With ignoreSender set, the sending player is passed as the first argument of
            // m_6263_; otherwise null is passed there.
            Player player = ignoreSender 
                    ? ctx.getSender()
                    : null;
            serverLevel.m_6263_(player, x, y, z, soundEvent, SoundSource.NEUTRAL, volume, pitch);
        }
    }
}
