// Stand-in for Minecraft's net.minecraft.world.level.block.entity.BlockEntity.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

public abstract class BlockEntity {
    private final BlockEntityType<?> type;
    private final BlockPos pos;
    private BlockState state;
    private Level level;

    public BlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        this.type = type;
        this.pos = pos;
        this.state = state;
    }

    public BlockEntityType<?> m_58903_() { return type; }

    public BlockPos m_58899_() { return pos; }

    public BlockState m_58900_() { return state; }

    public void m_155250_(BlockState state) { this.state = state; }

    public void m_142339_(Level level) { this.level = level; }

    /**
     * Always false here, so no block entity is ever skipped; Minecraft's turns true once it is
     * marked removed.
     */
    public boolean m_58901_() { return false; }

    public AABB getRenderBoundingBox() { return new AABB(pos); }
}
