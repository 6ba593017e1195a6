/*
 * Adds a random number of randomly coloured spray paint stacks to generated loot. CODEC reads the
 * conditions, min and max from data and passes them to the constructor. doApply then rolls a count
 * from min and max using the loot context's random source, and builds each stack with
 * SprayPaintItem.generateRandom.
 */
package com.selroren.carmod.content.global_loot_modifier;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.selroren.carmod.content.items.SprayPaintItem;
import com.selroren.carmod.init.STCarGLMs;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.minecraftforge.common.loot.IGlobalLootModifier;
import net.minecraftforge.common.loot.LootModifier;

public class DungeonPaintLootModifier extends LootModifier {
    /**
     * The keys "conditions", "min" and "max" are the names the data must use, and the getters let
     * the same codec encode an instance back out.
     */
    public static final Codec<DungeonPaintLootModifier> CODEC = RecordCodecBuilder.create(instance ->
            instance.group(IGlobalLootModifier.LOOT_CONDITIONS_CODEC.fieldOf("conditions").forGetter(modifier -> modifier.conditions),
                    Codec.INT.fieldOf("min").forGetter(value -> value.min),
                    Codec.INT.fieldOf("max").forGetter(value -> value.max)
            ).apply(instance, DungeonPaintLootModifier::new));
    private int min;
    private int max;

    public DungeonPaintLootModifier(LootItemCondition[] conditionsIn, int min, int max) {
        super(conditionsIn);
        this.min = min;
        this.max = max;
    }

    @Override
    protected ObjectArrayList<ItemStack> doApply(ObjectArrayList<ItemStack> generatedLoot, LootContext context) {
        RandomSource r = context.m_230907_();
        int generatedPaints = min;
        // Example: min 1 and max 3 give rc 2, so the random call is given 3 and its result is
        // added to 1. When max is not above min, the random step is skipped and exactly min stacks
        // are added; a negative min adds none.
        int rc = max - min;

        if (rc > 0) {
            generatedPaints += r.m_188503_(rc + 1);
        }
        for (int i = 0; i < generatedPaints; i++) {
            ItemStack itemStack = SprayPaintItem.generateRandom(r);
            generatedLoot.add(itemStack);

        }

        return generatedLoot;
    }

    /**
     * Returns the codec held by STCarGLMs.DUNGEON_PAINT, not the CODEC field declared above.
     */
    public Codec<? extends IGlobalLootModifier> codec() {
        return STCarGLMs.DUNGEON_PAINT.get();
    }
}
