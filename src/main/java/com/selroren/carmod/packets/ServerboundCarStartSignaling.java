package com.selroren.carmod.packets;

import com.selroren.carmod.content.entities.car.STCarEntity;

import net.minecraft.server.level.ServerPlayer;

import org.zeith.hammerlib.net.IPacket;
import org.zeith.hammerlib.net.MainThreaded;
import org.zeith.hammerlib.net.PacketContext;

/**
 * This class represents a packet that is sent from the client to the server
 * to start the signaling of a car. It implements the IPacket interface.
 * Server execution is processed on the main server thread.
 */
@MainThreaded
public class ServerboundCarStartSignaling implements IPacket {

    @Override
    public void serverExecute(PacketContext ctx) {
        IPacket.super.serverExecute(ctx);
        ServerPlayer serverPlayer = ctx.getSender();
        // Nothing happens unless the sender rides an STCarEntity. The sender is passed on as the
        // one signalling.
        if(serverPlayer.m_20202_() instanceof STCarEntity stCarEntity) {
            stCarEntity.startCarSignal(serverPlayer);
        }
    }
}
