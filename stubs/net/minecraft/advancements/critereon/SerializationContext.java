// Stand-in for Minecraft's net.minecraft.advancements.critereon.SerializationContext.
package net.minecraft.advancements.critereon;

public class SerializationContext {
}
