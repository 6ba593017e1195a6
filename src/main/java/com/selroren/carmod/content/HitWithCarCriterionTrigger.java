/*
 * Advancement trigger with the hit_with_car id. Each criterion's JSON names an entity type in
 * "entity_hit", and trigger() fires the given player's listening instances whose name equals the
 * registry key of the entity that was hit. m_7214_ reads that string from JSON and m_7683_ writes
 * it back under the same key, so the two round-trip.
 */
package com.selroren.carmod.content;

import com.google.gson.JsonObject;
import com.selroren.carmod.STDrive;

import net.minecraft.advancements.critereon.AbstractCriterionTriggerInstance;
import net.minecraft.advancements.critereon.ContextAwarePredicate;
import net.minecraft.advancements.critereon.DeserializationContext;
import net.minecraft.advancements.critereon.SerializationContext;
import net.minecraft.advancements.critereon.SimpleCriterionTrigger;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.registries.ForgeRegistries;

public class HitWithCarCriterionTrigger extends SimpleCriterionTrigger<HitWithCarCriterionTrigger.Instance> {
    private ResourceLocation id = STDrive.location("hit_with_car");

    public void trigger(ServerPlayer player, LivingEntity entityHit) {
        ResourceLocation rl = ForgeRegistries.ENTITY_TYPES.getKey(entityHit.m_6095_());
        // Matching is plain string equality against the full namespaced key, so the JSON must
        // read, for example, "minecraft:zombie" rather than "zombie".
        this.m_66234_(player, inst -> inst.entityHit.equals(rl.toString()));
    }

    @Override
    protected Instance m_7214_(JsonObject json, ContextAwarePredicate predicate, DeserializationContext context) {
        // entity_hit is read without a default, so a criterion that lacks it fails to parse.
        return new Instance(this.m_7295_(), predicate, json.get("entity_hit").getAsString());
    }

    @Override
    public ResourceLocation m_7295_() {
        return this.id;
    }

    public static class Instance extends AbstractCriterionTriggerInstance {
        private String entityHit;

        public Instance(ResourceLocation trigger, ContextAwarePredicate player, String entity) {
            super(trigger, player);

            this.entityHit = entity;
        }

        @Override
        public JsonObject m_7683_(SerializationContext conditions) {
            JsonObject json = super.m_7683_(conditions);

            json.addProperty("entity_hit", this.entityHit);

            return json;
        }
    }
}
