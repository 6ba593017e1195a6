// Stand-in for Minecraft 1.20.1 com.mojang.blaze3d.audio.Channel (keeps the position it is given).
package com.mojang.blaze3d.audio;

import net.minecraft.world.phys.Vec3;

public class Channel {
    public Vec3 position;

    /**
     * Only stores the position, while the real Channel also sets the OpenAL source position.
     */
    public void m_83654_(Vec3 pos) { position = pos; }
}
