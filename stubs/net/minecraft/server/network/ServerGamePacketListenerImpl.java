// Stand-in for Minecraft's net.minecraft.server.network.ServerGamePacketListenerImpl: records the vanilla packets sent to its player.
package net.minecraft.server.network;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.protocol.Packet;
import net.minecraft.server.level.ServerPlayer;

public class ServerGamePacketListenerImpl {
    public final ServerPlayer f_9743_;
    public final List<Packet<?>> sent = new ArrayList<>();

    public ServerGamePacketListenerImpl(ServerPlayer player) { this.f_9743_ = player; }

    /**
     * Records only; vanilla sends over the connection.
     */
    public void m_9829_(Packet<?> packet) { sent.add(packet); }
}
