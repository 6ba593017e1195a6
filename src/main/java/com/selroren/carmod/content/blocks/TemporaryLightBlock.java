/*
 * Defines a block with no drawn model and an integer LIGHT_LEVEL from 0 to 15, defaulting to 15,
 * plus a static factory for a state at a chosen level. Each placed block gets a
 * TemporaryLightTile, which is passed to TemporaryLightTile.tick on every tick.
 */
package com.selroren.carmod.content.blocks;

import com.selroren.carmod.content.blockentities.TemporaryLightTile;
import com.selroren.carmod.init.STCarBlockEntities;
import com.selroren.carmod.init.STCarBlocks;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

import org.jetbrains.annotations.Nullable;

/**
 * Invisible light source the car's headlights place; its tile removes it again.
 */
public class TemporaryLightBlock extends Block implements EntityBlock {
    public static final IntegerProperty LIGHT_LEVEL = IntegerProperty.m_61631_("light_level", 0, 15);

    public TemporaryLightBlock(Properties properties) {
        super(properties);
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(LIGHT_LEVEL, 15));
    }

    /**
     * Builds from the registered STCarBlocks.TEMPORARY_LIGHT block instead of an instance, so
     * callers need no block reference. For example, create(10) gives the level-10 state that the
     * headlight tests count.
     */
    public static BlockState create(int level) {
        return STCarBlocks.TEMPORARY_LIGHT.get().m_49966_().m_61124_(LIGHT_LEVEL, level);
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(LIGHT_LEVEL);
    }

    @Override
    public RenderShape m_7514_(BlockState state) {
        return RenderShape.INVISIBLE;
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new TemporaryLightTile(pos, state);
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> type) {
        // Only the TEMPORARY_LIGHT block entity type is ticked, and its tick takes tile, state,
        // pos, level, an order unlike the garage door's.
        return type == STCarBlockEntities.TEMPORARY_LIGHT.get() ? (l, pos, s, tile) -> TemporaryLightTile.tick((TemporaryLightTile) tile, s, pos, l) : null;
    }
}
