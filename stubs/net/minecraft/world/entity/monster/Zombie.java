// Stand-in for Minecraft's net.minecraft.world.entity.monster.Zombie (target of ZombieMixin).
package net.minecraft.world.entity.monster;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.Level;

public class Zombie extends PathfinderMob {
    public Zombie(EntityType<? extends Zombie> type, Level level) { super(type, level); }

    @Override
    protected void registerGoals() { addBehaviourGoals(); }

    /**
     * Empty here; Minecraft's adds the zombie's attack, wandering and targeting goals.
     */
    protected void addBehaviourGoals() {
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
    }
}
