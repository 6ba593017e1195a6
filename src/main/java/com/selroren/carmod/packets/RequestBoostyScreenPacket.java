package com.selroren.carmod.packets;

import com.selroren.carmod.content.entities.car.instances.ApocalypseCar;

import net.minecraft.server.level.ServerPlayer;

import org.zeith.hammerlib.net.IPacket;
import org.zeith.hammerlib.net.MainThreaded;
import org.zeith.hammerlib.net.Network;
import org.zeith.hammerlib.net.PacketContext;

/**
 * Sent when the player asks for the Boosty screen; the server answers only to a rider of an
 * apocalypse car.
 */
@MainThreaded
public class RequestBoostyScreenPacket implements IPacket {

    @Override
    public void serverExecute(PacketContext ctx) {
        IPacket.super.serverExecute(ctx);
        ServerPlayer serverPlayer = ctx.getSender();
        // The vehicle check runs on the server, so a request from a player not riding an
        // apocalypse car gets no answer.
        if (serverPlayer.m_20202_() instanceof ApocalypseCar) {
            Network.sendTo(new OpenBoostyScreenPacket(), serverPlayer);
        }
    }
}
