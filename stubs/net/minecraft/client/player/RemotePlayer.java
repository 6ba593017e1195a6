// Stand-in for Minecraft's net.minecraft.client.player.RemotePlayer: another player as the client sees it.
package net.minecraft.client.player;

import java.util.UUID;

import net.minecraft.client.multiplayer.ClientLevel;

public class RemotePlayer extends AbstractClientPlayer {
    public RemotePlayer(ClientLevel level, UUID uuid, String name) { super(level, uuid, name); }
}
