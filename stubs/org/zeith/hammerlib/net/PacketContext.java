// Stand-in for HammerLib's org.zeith.hammerlib.net.PacketContext.
package org.zeith.hammerlib.net;

import net.minecraft.server.level.ServerPlayer;

public record PacketContext(ServerPlayer sender) {
    public ServerPlayer getSender() { return sender; }
}
