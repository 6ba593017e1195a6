// Stand-in for Minecraft's net.minecraft.advancements.CriterionTrigger.
package net.minecraft.advancements;

import com.google.gson.JsonObject;

import net.minecraft.advancements.critereon.DeserializationContext;
import net.minecraft.resources.ResourceLocation;

/**
 * Lacks Minecraft's player-listener methods.
 */
public interface CriterionTrigger<T> {
    ResourceLocation m_7295_();

    T m_5868_(JsonObject json, DeserializationContext context);
}
