/*
 * Client-to-server message that carries a car's entity id and horizontal speed, so the server can
 * call pushEntitiesAway on that car with the speed measured by the client.
 */
package com.selroren.carmod.packets;

import com.selroren.carmod.content.entities.car.STCarEntity;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.Entity;

import org.zeith.hammerlib.net.IPacket;
import org.zeith.hammerlib.net.MainThreaded;
import org.zeith.hammerlib.net.PacketContext;

@MainThreaded
public class ServerboundSendSpeedForEntityPush implements IPacket {

    private float speed;
    private int id;

    public ServerboundSendSpeedForEntityPush(STCarEntity stCarEntity) {
        // Horizontal speed only
        this.speed = (float) stCarEntity.m_20184_().m_82542_(1, 0, 1).m_82553_();
        this.id = stCarEntity.m_19879_();
    }

    @Override
    public void read(FriendlyByteBuf input) {
        IPacket.super.read(input);
        id = input.readInt();
        speed = input.readFloat();
    }

    @Override
    public void write(FriendlyByteBuf output) {
        IPacket.super.write(output);
        output.writeInt(id);
        output.writeFloat(speed);
    }

    @Override
    public void serverExecute(PacketContext ctx) {
        IPacket.super.serverExecute(ctx);

        // The id is resolved in the sender's level, and an unknown id or a non-car entity fails
        // the instanceof test and is ignored.
        Entity entity = ctx.getSender().m_9236_().m_6815_(id);
        if(entity instanceof STCarEntity stCarEntity) {
            stCarEntity.pushEntitiesAway(speed);
        }
    }

}
