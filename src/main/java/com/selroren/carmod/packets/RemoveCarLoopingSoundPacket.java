/*
 * Server-to-client message telling the client's CarLoopingSoundSystem to drop a looping sound,
 * named by a UUID together with a sound event.
 */
package com.selroren.carmod.packets;

import com.selroren.carmod.content.client.CarLoopingSoundSystem;

import java.util.UUID;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.registries.ForgeRegistries;

import org.zeith.hammerlib.net.IPacket;
import org.zeith.hammerlib.net.MainThreaded;
import org.zeith.hammerlib.net.PacketContext;

@MainThreaded
public class RemoveCarLoopingSoundPacket implements IPacket {
    public SoundEvent soundEvent;
    public UUID uuid;

    public RemoveCarLoopingSoundPacket(UUID uuid, SoundEvent soundEvent){
        this.uuid = uuid;
        this.soundEvent = soundEvent;
    }

    @Override
    public void write(FriendlyByteBuf output) {
        IPacket.super.write(output);
        // The sound travels as its registry key and is looked up again in read, so the key and
        // then the UUID must be read in the order written here.
        output.m_130085_(soundEvent.m_11660_());
        output.m_130077_(uuid);
    }

    @Override
    public void read(FriendlyByteBuf input) {
        IPacket.super.read(input);

        soundEvent = ForgeRegistries.SOUND_EVENTS.getValue(input.m_130281_());
        uuid = input.m_130259_();
    }

    @Override
    public void clientExecute(PacketContext ctx) {
        IPacket.super.clientExecute(ctx);

        // Both the UUID and the sound event are handed over, so the client receives the same pair
        // the server chose.
        CarLoopingSoundSystem.removeLoopingSound(uuid, soundEvent);
    }
}
