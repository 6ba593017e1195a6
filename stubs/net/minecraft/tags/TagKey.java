// Stand-in for Minecraft's net.minecraft.tags.TagKey; CONTENTS holds what the data tags list.
package net.minecraft.tags;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/**
 * Unlike Minecraft's TagKey, tag entries live here in one static map.
 */
public record TagKey<T>(ResourceKey<? extends Registry<T>> registry, ResourceLocation location) {
    public static final Map<TagKey<?>, Set<ResourceLocation>> CONTENTS = new HashMap<>();

    public static <T> TagKey<T> m_203882_(ResourceKey<? extends Registry<T>> registry, ResourceLocation location) { return new TagKey<>(registry, location); }

    public Set<ResourceLocation> values() { return CONTENTS.computeIfAbsent(this, k -> new LinkedHashSet<>()); }
}
