/*
 * Defines a horizontal block whose state holds a direction in f_54117_ and a boolean OPENED.
 * Placement sets the direction from the placement context, and each use flips OPENED and plays the
 * garage door sound. The block's own model is never drawn. Each block gets a GarageDoorTileEntity,
 * and the ticker passes every tick of that entity type to GarageDoorTileEntity.tick along with the
 * current state.
 */
package com.selroren.carmod.content.blocks;

import com.selroren.carmod.content.blockentities.GarageDoorTileEntity;
import com.selroren.carmod.init.STCarBlockEntities;
import com.selroren.carmod.init.STCarSounds;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.phys.BlockHitResult;

import org.jetbrains.annotations.Nullable;

/**
 * Garage door facing the player who placed it; using it toggles OPENED, and its block entity
 * animates and draws the door.
 */
public class GarageDoorBlock extends HorizontalDirectionalBlock implements EntityBlock {
    /**
     * Stored in each block state under the name "opened"; the constructor makes false the default.
     */
    public static final BooleanProperty OPENED = BooleanProperty.m_61465_("opened");

    public GarageDoorBlock(Properties properties) {
        super(properties);
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(f_54117_, Direction.NORTH).m_61124_(OPENED, false));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        // Both the direction property and OPENED must be registered here, because the constructor
        // and placement set values for both.
        builder.m_61104_(f_54117_, OPENED);
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        return this.m_49966_().m_61124_(f_54117_, context.m_8125_().m_122424_());
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        // Writes the state with OPENED flipped at pos. Nothing checks the player, hand or held
        // item, so any use toggles the door.
        level.m_7731_(pos, state.m_61122_(OPENED), 3);
        // The sound plays on every use, whether opening or closing, at volume and pitch 1.0.
        level.m_5594_(null, pos, STCarSounds.GARAGE_DOOR.get(), SoundSource.BLOCKS, 1.0F, 1.0F);
        return InteractionResult.m_19078_(level.f_46443_);
    }

    @Override
    public RenderShape m_7514_(BlockState state) {
        // Only the block entity renderer draws the door.
        return RenderShape.INVISIBLE;
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new GarageDoorTileEntity(pos, state);
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> type) {
        // Only the block entity type registered as GARAGE_DOOR gets a ticker; any other type gets
        // null, and the cast of tile relies on that check. The arguments go to tick in the order
        // level, tile, pos, state.
        return type == STCarBlockEntities.GARAGE_DOOR.get() ? (l, pos, s, tile) -> GarageDoorTileEntity.tick(l, (GarageDoorTileEntity) tile, pos, s) : null;
    }
}
