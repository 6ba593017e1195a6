// Stand-in for Minecraft's net.minecraft.world.damagesource.DamageSources: makes the sources the mod and the host use.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

public class DamageSources {
    public DamageSource m_268989_() { return new DamageSource(DamageTypes.FALL, null, null); }

    public DamageSource m_269333_(LivingEntity attacker) { return new DamageSource(DamageTypes.MOB_ATTACK, attacker, attacker); }

    /**
     * Always explosion type; Minecraft picks player_explosion when both direct and causing
     * entities are given.
     */
    public DamageSource explosion(Entity source) { return new DamageSource(DamageTypes.f_268565_, source, source); }

    public DamageSource lava() { return new DamageSource(DamageTypes.LAVA, null, null); }

    public DamageSource genericKill() { return new DamageSource(DamageTypes.f_286979_, null, null); }

    public DamageSource fellOutOfWorld() { return new DamageSource(DamageTypes.f_268724_, null, null); }
}
