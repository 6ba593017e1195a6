/*
 * Block entity that removes its own block: where the level's f_46443_ flag is set it first waits
 * out livingTime ticks, otherwise it removes the block on its first tick.
 */
package com.selroren.carmod.content.blockentities;

import com.selroren.carmod.init.STCarBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class TemporaryLightTile extends BlockEntity {
    private int livingTime = 2;

    public TemporaryLightTile(BlockPos pos, BlockState state) {
        super(STCarBlockEntities.TEMPORARY_LIGHT.get(), pos, state);
    }

    public static void tick(TemporaryLightTile tile, BlockState state, BlockPos pos, Level world) {
        if (world.f_46443_) {
            // Post-decrement: starting from 2, the checks see 2, 1 and 0, so removal happens on
            // the third tick.
            if (tile.livingTime-- <= 0)
                world.m_7471_(pos, false);
        } else {
            world.m_7471_(pos, false);
        }
    }

    public void setLivingTime(int time) {
        livingTime = time;
    }
}
