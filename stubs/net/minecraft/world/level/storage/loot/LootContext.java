// Stand-in for Minecraft's net.minecraft.world.level.storage.loot.LootContext: the table being rolled and its random.
package net.minecraft.world.level.storage.loot;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;

public class LootContext {
    private final RandomSource random;
    private final ResourceLocation lootTableId;

    public LootContext(RandomSource random, ResourceLocation lootTableId) {
        this.random = random;
        this.lootTableId = lootTableId;
    }

    public RandomSource m_230907_() { return random; }

    public ResourceLocation getQueriedLootTableId() { return lootTableId; }
}
