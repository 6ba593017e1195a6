// Stand-in for Minecraft's net.minecraft.client.player.LocalPlayer: the player the client controls.
package net.minecraft.client.player;

import java.util.UUID;

import net.minecraft.client.multiplayer.ClientLevel;

public class LocalPlayer extends AbstractClientPlayer {
    public LocalPlayer(ClientLevel level, UUID uuid, String name) { super(level, uuid, name); }

    @Override
    public boolean isLocalPlayer() { return true; }
}
