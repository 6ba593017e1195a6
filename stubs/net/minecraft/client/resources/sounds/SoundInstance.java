// Stand-in for Minecraft 1.20.1 net.minecraft.client.resources.sounds.SoundInstance (only what the mod and host use).
package net.minecraft.client.resources.sounds;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;

public interface SoundInstance {
    static RandomSource m_235150_() { return RandomSource.m_216327_(); }

    ResourceLocation getLocation();
    boolean isLooping();
    boolean isRelative();
    double m_7772_();
    double m_7780_();
    double m_7778_();

    enum Attenuation { NONE, LINEAR }
}
