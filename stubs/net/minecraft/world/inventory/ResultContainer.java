// Stand-in for Minecraft's net.minecraft.world.inventory.ResultContainer.
package net.minecraft.world.inventory;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.level.Level;

public class ResultContainer extends SimpleContainer {
    public ResultContainer() { super(1); }

    /**
     * Always true; Minecraft's refuses recipes the player lacks when the limitedCrafting rule is
     * on.
     */
    public boolean m_40135_(Level level, ServerPlayer player, Recipe<?> recipe) { return true; }
}
