// Stand-in for Minecraft's net.minecraft.world.damagesource.DamageSource.
package net.minecraft.world.damagesource;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;

public class DamageSource {
    private final ResourceKey<DamageType> type;
    private final Entity directEntity, causingEntity;

    public DamageSource(ResourceKey<DamageType> type, Entity directEntity, Entity causingEntity) {
        this.type = type;
        this.directEntity = directEntity;
        this.causingEntity = causingEntity;
    }

    public Entity m_7639_() { return causingEntity; }

    public boolean m_276093_(ResourceKey<DamageType> key) { return type.equals(key); }

    /**
     * Prints the type key's location; Minecraft's toString prints the type's msgId.
     */
    @Override
    public String toString() { return "DamageSource (" + type.m_135782_() + ")"; }
}
