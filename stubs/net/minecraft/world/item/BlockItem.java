// Stand-in for Minecraft's net.minecraft.world.item.BlockItem: places its block with the block's placement state.
package net.minecraft.world.item;

import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.Block;

public class BlockItem extends Item {
    private final Block block;

    public BlockItem(Block block, Properties properties) {
        super(properties);
        this.block = block;
        Block.BY_BLOCK.put(block, this);
    }

    /**
     * Unlike Minecraft, sets the block without checking the spot, playing a sound or shrinking the
     * stack.
     */
    public InteractionResult m_40576_(BlockPlaceContext context) {
        var state = block.m_5573_(context);
        if (state == null) return InteractionResult.FAIL;
        context.m_43725_().m_7731_(context.m_8083_(), state, 11);
        return InteractionResult.m_19078_(context.m_43725_().f_46443_);
    }
}
