// Stand-in for Minecraft's net.minecraft.sounds.SoundEvents (the vanilla sound the mod plays).
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public class SoundEvents {
    public static final SoundEvent f_11664_ = SoundEvent.m_262824_(new ResourceLocation("minecraft", "entity.iron_golem.damage"));
}
