/*
 * Server-to-client message that starts a looping car sound on the client. The sound event, volume,
 * pitch, a world position and a UUID are written in write and decoded in the same order in read.
 * clientExecute then builds a CarSoundInstance and registers it with CarLoopingSoundSystem. The
 * UUID and sound pair mirror the one RemoveCarLoopingSoundPacket sends to stop it.
 */
package com.selroren.carmod.packets;

import com.selroren.carmod.content.client.CarLoopingSoundSystem;
import com.selroren.carmod.content.client.CarSoundInstance;

import java.util.UUID;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

import org.zeith.hammerlib.net.IPacket;
import org.zeith.hammerlib.net.MainThreaded;
import org.zeith.hammerlib.net.PacketContext;

@MainThreaded
public class SendCarLoopingSoundPacket implements IPacket {
    public SoundEvent soundEvent;
    public float volume;
    public float pitch;
    public Vec3 worldPos;
    public UUID uuid;

    public SendCarLoopingSoundPacket(
            UUID uuid, SoundEvent soundEvent, float volume, float pitch, Vec3 worldPos
    ) {
        this.uuid = uuid;
        this.soundEvent = soundEvent;
        this.volume = volume;
        this.pitch = pitch;
        this.worldPos = worldPos;
    }

    @Override
    public void write(FriendlyByteBuf output) {
        IPacket.super.write(output);
        output.m_130085_(soundEvent.m_11660_());
        output.writeFloat(volume);
        output.writeFloat(pitch);
        output.writeDouble(worldPos.f_82479_);
        output.writeDouble(worldPos.f_82480_);
        output.writeDouble(worldPos.f_82481_);
        output.m_130077_(uuid);
    }

    @Override
    public void read(FriendlyByteBuf input) {
        IPacket.super.read(input);

        soundEvent = ForgeRegistries.SOUND_EVENTS.getValue(input.m_130281_());
        volume = input.readFloat();
        pitch = input.readFloat();
        // The three doubles are consumed as x, y, z because Java evaluates constructor arguments
        // left to right, matching the write sequence.
        worldPos = new Vec3(input.readDouble(), input.readDouble(), input.readDouble());
        uuid = input.m_130259_();
    }

    @Override
    public void clientExecute(PacketContext ctx) {
        IPacket.super.clientExecute(ctx);

        CarSoundInstance carSoundInstance;
        // When worldPos equals Vec3.f_82478_, the instance is built without coordinates, and any
        // other value places it at worldPos; both branches pass 1.0f for volume and pitch.
        if (worldPos.equals(Vec3.f_82478_)) {
            carSoundInstance = new CarSoundInstance(uuid, soundEvent, SoundSource.NEUTRAL, 1.0f, 1.0f);
        } else {
            carSoundInstance = new CarSoundInstance(uuid, soundEvent, SoundSource.NEUTRAL, 1.0f, 1.0f, worldPos.f_82479_, worldPos.f_82480_, worldPos.f_82481_);
        }

        CarLoopingSoundSystem.addLoopingSound(carSoundInstance);
    }
}
