/*
 * Client-to-server message reporting a car's entity id, its horizontal speed and a world position.
 * The server finds the car in the sender's level and passes the speed and position to
 * onBreakPacket. Fields are written and read in the same order: id, speed, then x, y, z.
 */
package com.selroren.carmod.packets;

import com.selroren.carmod.content.entities.car.STCarEntity;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import org.zeith.hammerlib.net.IPacket;
import org.zeith.hammerlib.net.MainThreaded;
import org.zeith.hammerlib.net.PacketContext;

@MainThreaded
public class ServerboundShouldBreakPacket implements IPacket {

    private int entityId;
    private float speed;
    private Vec3 position;

    public ServerboundShouldBreakPacket(STCarEntity entity, Vec3 position) {
        this.entityId = entity.m_19879_();
        // Horizontal speed only
        this.speed = (float) entity.m_20184_().m_82542_(1, 0, 1).m_82553_();
        this.position = position;
    }

    @Override
    public void write(FriendlyByteBuf output) {
        IPacket.super.write(output);
        output.writeInt(entityId);
        output.writeFloat(speed);
        output.writeDouble(position.f_82479_);
        output.writeDouble(position.f_82480_);
        output.writeDouble(position.f_82481_);
    }

    @Override
    public void read(FriendlyByteBuf input) {
        IPacket.super.read(input);
        entityId = input.readInt();
        speed = input.readFloat();
        position = new Vec3(input.readDouble(), input.readDouble(), input.readDouble());
    }

    @Override
    public void serverExecute(PacketContext ctx) {
        IPacket.super.serverExecute(ctx);
        Level level = ctx.getSender().m_9236_();
        Entity e = level.m_6815_(entityId);
        // A null lookup or a non-car entity fails the instanceof test, and the packet then does
        // nothing.
        if (e instanceof STCarEntity stCarEntity) {
            stCarEntity.onBreakPacket(speed, position);
        }
    }
}
