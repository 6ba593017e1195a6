// Stand-in for Minecraft's net.minecraft.client.multiplayer.ClientLevel: the client side of the stand-in game.
package net.minecraft.client.multiplayer;

import net.minecraft.client.Minecraft;
import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
    public ClientLevel() { super(true); }

    public void removeEntity(int id) {
        var e = m_6815_(id);
        if (e != null) e.m_142687_(net.minecraft.world.entity.Entity.RemovalReason.DISCARDED);
    }

    @Override
    public void m_6263_(net.minecraft.world.entity.player.Player except, double x, double y, double z, net.minecraft.sounds.SoundEvent sound, net.minecraft.sounds.SoundSource source, float volume, float pitch) {
        super.m_6263_(except, x, y, z, sound, source, volume, pitch);
        // As vanilla: a client plays a level sound only when its own player caused it.
        if (except != null && except == Minecraft.m_91087_().f_91074_)
            Minecraft.m_91087_().m_91106_().m_120367_(new net.minecraft.client.resources.sounds.SimpleSoundInstance(sound, source, volume, pitch, net.minecraft.client.resources.sounds.SoundInstance.m_235150_(), x, y, z));
    }
}
