// Stand-in for Minecraft's net.minecraft.world.entity.monster.Spider (target of SpiderMixin).
package net.minecraft.world.entity.monster;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.Level;

public class Spider extends PathfinderMob {
    public Spider(EntityType<? extends Spider> type, Level level) { super(type, level); }

    /**
     * No goals here, unlike Minecraft's spider.
     */
    @Override
    protected void registerGoals() {
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
    }
}
