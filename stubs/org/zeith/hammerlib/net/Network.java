// Stand-in for HammerLib's org.zeith.hammerlib.net.Network: a packet is written, a new instance is made without its constructor and reads it, then runs on the other side.
package org.zeith.hammerlib.net;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

public class Network {
    /** Host: the players whose client is connected (only the local one here), and who is sending from the client. */
    public static Predicate<ServerPlayer> connected = p -> false;
    public static ServerPlayer clientSender;
    /** Host: every packet delivered, in order, as it was read on arrival. */
    public static final List<IPacket> delivered = new ArrayList<>();

    public static void sendToServer(IPacket packet) {
        IPacket copy = transfer(packet);
        copy.serverExecute(new PacketContext(clientSender));
    }

    public static void sendTo(ServerPlayer player, IPacket packet) {
        if (!connected.test(player)) return;
        transfer(packet).clientExecute(new PacketContext(null));
    }

    public static void sendTo(IPacket packet, ServerPlayer player) { sendTo(player, packet); }

    public static void sendToTracking(Entity entity, IPacket packet) {
        for (ServerPlayer player : entity.m_9236_().m_45976_(ServerPlayer.class, entity.m_20191_().m_82400_(512)))
            sendTo(player, packet);
    }

    private static IPacket transfer(IPacket packet) {
        FriendlyByteBuf buf = new FriendlyByteBuf();
        packet.write(buf);
        IPacket copy = allocate(packet.getClass());
        copy.read(buf);
        delivered.add(copy);
        return copy;
    }

    private static IPacket allocate(Class<? extends IPacket> type) {
        try {
            Field f = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
            f.setAccessible(true);
            Object unsafe = f.get(null);
            return type.cast(unsafe.getClass().getMethod("allocateInstance", Class.class).invoke(unsafe, type));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot make packet " + type, e);
        }
    }
}
