// Stand-in for Minecraft's net.minecraft.advancements.CriteriaTriggers: the triggers by id.
package net.minecraft.advancements;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public class CriteriaTriggers {
    /**
     * Starts empty; Minecraft's registers the vanilla triggers when the class loads.
     */
    private static final Map<ResourceLocation, CriterionTrigger<?>> CRITERIA = new HashMap<>();

    public static <T extends CriterionTrigger<?>> T m_10595_(T trigger) {
        if (CRITERIA.containsKey(trigger.m_7295_())) throw new IllegalArgumentException("Duplicate criterion id " + trigger.m_7295_());
        CRITERIA.put(trigger.m_7295_(), trigger);
        return trigger;
    }

    public static CriterionTrigger<?> m_10597_(ResourceLocation id) { return CRITERIA.get(id); }
}
