// Stand-in for Minecraft's net.minecraft.world.level.levelgen.structure.pools.SinglePoolElement: a structure piece by template name.
package net.minecraft.world.level.levelgen.structure.pools;

import java.util.function.Function;

import net.minecraft.core.Holder;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureProcessorList;

public class SinglePoolElement extends StructurePoolElement {
    public final String template;
    public final Holder<StructureProcessorList> processors;

    private SinglePoolElement(String template, Holder<StructureProcessorList> processors, StructureTemplatePool.Projection projection) {
        this.template = template;
        this.processors = processors;
        this.projection = projection;
    }

    public static Function<StructureTemplatePool.Projection, SinglePoolElement> m_210531_(String template, Holder<StructureProcessorList> processors) {
        return projection -> new SinglePoolElement(template, processors, projection);
    }
}
