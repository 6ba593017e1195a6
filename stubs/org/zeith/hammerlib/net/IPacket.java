// Stand-in for HammerLib's org.zeith.hammerlib.net.IPacket.
package org.zeith.hammerlib.net;

import net.minecraft.network.FriendlyByteBuf;

public interface IPacket {
    default void write(FriendlyByteBuf buf) {
    }

    default void read(FriendlyByteBuf buf) {
    }

    default void serverExecute(PacketContext ctx) {
    }

    default void clientExecute(PacketContext ctx) {
    }
}
