// Stand-in for Forge's net.minecraftforge.common.loot.IGlobalLootModifier and its conditions codec.
package net.minecraftforge.common.loot;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;

public interface IGlobalLootModifier {
    /** Conditions as the data spells them; the stand-in knows forge:loot_table_id. */
    Codec<LootItemCondition[]> LOOT_CONDITIONS_CODEC = Codec.of(conditions -> {
        JsonArray array = new JsonArray();
        for (LootItemCondition c : conditions) {
            JsonObject o = new JsonObject();
            o.addProperty("condition", "forge:loot_table_id");
            // Casts every condition to LootTableIdCondition, so any other kind fails with
            // ClassCastException, while Forge's codec encodes every registered condition type.
            o.addProperty("loot_table_id", ((LootTableIdCondition) c).targetLootTableId().toString());
            array.add(o);
        }
        return array;
    }, json -> {
        JsonArray array = json.getAsJsonArray();
        LootItemCondition[] conditions = new LootItemCondition[array.size()];
        for (int i = 0; i < conditions.length; i++) {
            JsonObject o = array.get(i).getAsJsonObject();
            if (!"forge:loot_table_id".equals(o.get("condition").getAsString())) throw new IllegalArgumentException("Unknown condition " + o.get("condition"));
            conditions[i] = new LootTableIdCondition(new ResourceLocation(o.get("loot_table_id").getAsString()));
        }
        return conditions;
    });

    ObjectArrayList<ItemStack> apply(ObjectArrayList<ItemStack> generatedLoot, LootContext context);

    Codec<? extends IGlobalLootModifier> codec();
}
