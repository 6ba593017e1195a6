// Stand-in for Minecraft's net.minecraft.world.level.block.Blocks (the blocks the mod names, plus a few the host places).
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.minecraft.world.level.material.Fluids;

public class Blocks {
    public static final Block f_50016_ = new Block(Properties.m_284310_().m_60910_());
    public static final Block f_50091_ = new Block(Properties.m_284310_());
    public static final Block f_50075_ = new Block(Properties.m_284310_().m_60955_());
    public static final Block f_152480_ = new Block(Properties.m_284310_().m_60910_());
    public static final Block STONE = new Block(Properties.m_284310_());
    public static final Block OAK_LEAVES = new Block(Properties.m_284310_().m_60955_());
    public static final Block WATER = new Block(Properties.m_284310_().m_60910_()).withFluid(Fluids.f_76193_);
    public static final Block LAVA = new Block(Properties.m_284310_().m_60910_()).withFluid(Fluids.LAVA);
}
