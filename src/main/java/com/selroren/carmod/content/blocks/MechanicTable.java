package com.selroren.carmod.content.blocks;

import net.minecraft.world.level.block.Block;

/**
 * The car master station: a plain block whose states form the car master POI.
 */
public class MechanicTable extends Block {
    /**
     * This block has no behaviour of its own. Only its states matter, as the blocks of the POI.
     */
    public MechanicTable(Properties properties) {
        super(properties);
    }
}
