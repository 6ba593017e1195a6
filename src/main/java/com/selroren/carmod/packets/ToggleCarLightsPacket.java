/*
 * Flips the lights of one car entity on the server, naming the car only by the entity id that the
 * packet carries.
 */
package com.selroren.carmod.packets;

import com.selroren.carmod.content.entities.car.STCarEntity;

import net.minecraft.network.FriendlyByteBuf;

import org.zeith.hammerlib.net.IPacket;
import org.zeith.hammerlib.net.MainThreaded;
import org.zeith.hammerlib.net.PacketContext;

@MainThreaded
public class ToggleCarLightsPacket
        implements IPacket
{
    private int entityId;

    public ToggleCarLightsPacket(int entityId)
    {
        this.entityId = entityId;
    }

    @Override
    public void write(FriendlyByteBuf buffer)
    {
        IPacket.super.write(buffer);
        // The id is written after the base payload, and read reads it back in the same order, so
        // the two methods must stay in step.
        buffer.writeInt(entityId);
    }

    @Override
    public void read(FriendlyByteBuf buffer)
    {
        IPacket.super.read(buffer);
        entityId = buffer.readInt();
    }

    @Override
    public void serverExecute(PacketContext ctx)
    {
        IPacket.super.serverExecute(ctx);

        // The id is looked up in the sender's level. If the entity is missing or is not an
        // STCarEntity, nothing happens.
        if(ctx.getSender().m_9236_().m_6815_(entityId) instanceof STCarEntity stCarEntity)
        {
            // A toggle rather than a set, so two packets in a row restore the earlier state.
            stCarEntity.setLightsState(!stCarEntity.areLightsOn());
        }
    }
}
