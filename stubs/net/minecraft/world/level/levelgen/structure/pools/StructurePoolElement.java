// Stand-in for Minecraft's net.minecraft.world.level.levelgen.structure.pools.StructurePoolElement.
package net.minecraft.world.level.levelgen.structure.pools;

public abstract class StructurePoolElement {
    public StructureTemplatePool.Projection projection;
}
