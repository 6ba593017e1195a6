// Stand-in for Minecraft's net.minecraft.world.level.levelgen.structure.pools.StructureTemplatePool; its two fields are public and not final, as the mod's access transformer leaves them.
package net.minecraft.world.level.levelgen.structure.pools;

import java.util.List;

import com.mojang.datafixers.util.Pair;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

public class StructureTemplatePool {
    public ObjectArrayList<StructurePoolElement> f_210560_ = new ObjectArrayList<>();
    public List<Pair<StructurePoolElement, Integer>> f_210559_ = List.of();

    public StructureTemplatePool(List<Pair<StructurePoolElement, Integer>> rawTemplates) {
        this.f_210559_ = List.copyOf(rawTemplates);
        for (Pair<StructurePoolElement, Integer> entry : rawTemplates)
            for (int i = 0; i < entry.getSecond(); i++) f_210560_.add(entry.getFirst());
    }

    public enum Projection { TERRAIN_MATCHING, RIGID }
}
