// Stand-in for Minecraft's net.minecraft.server.level.ServerPlayer: records the messages and packets it is sent.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    public final ServerGamePacketListenerImpl f_8906_ = new ServerGamePacketListenerImpl(this);
    public final List<Component> messages = new ArrayList<>();

    public ServerPlayer(ServerLevel level, UUID uuid, String name) { super(level, uuid, name); }

    /**
     * Only records the message; Minecraft sends it to the client as a system chat packet.
     */
    @Override
    public void m_213846_(Component message) { messages.add(message); }
}
