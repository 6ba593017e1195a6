// Stand-in for Minecraft's net.minecraft.advancements.critereon.DeserializationContext.
package net.minecraft.advancements.critereon;

import net.minecraft.resources.ResourceLocation;

/**
 * Keeps only the advancement id.
 */
public record DeserializationContext(ResourceLocation advancementId) {
}
