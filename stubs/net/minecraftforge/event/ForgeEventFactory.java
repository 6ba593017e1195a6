// Stand-in for Forge's net.minecraftforge.event.ForgeEventFactory (the hook the mod calls).
package net.minecraftforge.event;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.block.state.BlockState;

public class ForgeEventFactory {
    /**
     * Always true here. Forge posts an event and returns false when it is cancelled.
     */
    public static boolean onEntityDestroyBlock(LivingEntity entity, BlockPos pos, BlockState state) { return true; }
}
