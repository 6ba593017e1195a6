// Stand-in for Minecraft's net.minecraft.advancements.critereon.SimpleCriterionTrigger: per-player listeners awarded when an instance matches.
package net.minecraft.advancements.critereon;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import com.google.gson.JsonObject;

import net.minecraft.advancements.CriterionTrigger;
import net.minecraft.server.level.ServerPlayer;

public abstract class SimpleCriterionTrigger<T extends AbstractCriterionTriggerInstance> implements CriterionTrigger<T> {
    private final List<Listener<T>> listeners = new ArrayList<>();

    public record Listener<T>(ServerPlayer player, T instance, Runnable award) {
    }

    protected abstract T m_7214_(JsonObject json, ContextAwarePredicate player, DeserializationContext context);

    /**
     * Always passes ANY as the player predicate; Minecraft's reads it from the JSON "player"
     * field.
     */
    @Override
    public final T m_5868_(JsonObject json, DeserializationContext context) { return m_7214_(json, ContextAwarePredicate.f_285567_, context); }

    /** Host: the player's advancements listen for this instance (vanilla PlayerAdvancements). */
    public void addListener(ServerPlayer player, T instance, Runnable award) { listeners.add(new Listener<>(player, instance, award)); }

    protected void m_66234_(ServerPlayer player, Predicate<T> test) {
        for (Listener<T> l : List.copyOf(listeners))
            if (l.player() == player && test.test(l.instance())) l.award().run();
    }
}
