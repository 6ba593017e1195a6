/*
 * Holds a garage door's opening animation. tick runs only when the level's f_46443_ flag is set;
 * it moves openTicker one step per tick toward OPEN_TIME while the OPENED property is true, and
 * toward 0 otherwise, keeping the previous value in openTickerO. getOpenProgress blends the two by
 * partial tick into a 0 to 1 fraction for the renderer.
 */
package com.selroren.carmod.content.blockentities;

import com.selroren.carmod.content.blocks.GarageDoorBlock;
import com.selroren.carmod.init.STCarBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.util.Mth;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

public class GarageDoorTileEntity extends BlockEntity {
    public static final int OPEN_TIME = 25;

    public int openTicker = 0, openTickerO = 0;

    public GarageDoorTileEntity(BlockPos pos, BlockState state) {
        super(STCarBlockEntities.GARAGE_DOOR.get(), pos, state);
    }

    public static void tick(Level level, GarageDoorTileEntity tile, BlockPos pos, BlockState state) {
        if (level.f_46443_) {
            tile.openTickerO = tile.openTicker;

            if (state.m_61143_(GarageDoorBlock.OPENED))
                tile.openTicker = Mth.m_14045_(tile.openTicker + 1, 0, OPEN_TIME);
            else
                tile.openTicker = Mth.m_14045_(tile.openTicker - 1, 0, OPEN_TIME);
        }
    }

    public float getOpenProgress(float partialTicks) {
        // For example, openTickerO 10, openTicker 11 and partial 0.5 give 10.5 / 25 = 0.42.
        return Mth.m_14179_(partialTicks, openTickerO, openTicker) / OPEN_TIME;
    }

    @Override
    public AABB getRenderBoundingBox() {
        // Grown by 3 on the y axis to cover the 3-block-tall door the renderer draws.
        return new AABB(this.m_58899_()).m_82377_(0, 3, 0);
    }
}
