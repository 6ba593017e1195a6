// Stand-in for Minecraft's net.minecraft.world.level.block.state.StateDefinition: every combination of a block's property values, one state each.
package net.minecraft.world.level.block.state;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.properties.Property;

public class StateDefinition<O, S> {
    private final List<BlockState> states = new ArrayList<>();

    private StateDefinition(Block owner, List<Property<?>> properties) {
        List<Map<Property<?>, Comparable<?>>> combos = new ArrayList<>();
        combos.add(new LinkedHashMap<>());
        for (Property<?> property : properties) {
            List<Map<Property<?>, Comparable<?>>> next = new ArrayList<>();
            for (Map<Property<?>, Comparable<?>> combo : combos)
                for (Comparable<?> value : property.m_6908_()) {
                    Map<Property<?>, Comparable<?>> m = new LinkedHashMap<>(combo);
                    m.put(property, value);
                    next.add(m);
                }
            combos = next;
        }
        for (Map<Property<?>, Comparable<?>> combo : combos) states.add(new BlockState(owner, combo, this));
    }

    @SuppressWarnings("unchecked")
    public List<S> m_61056_() { return (List<S>) states; }

    @SuppressWarnings("unchecked")
    public S m_61090_() { return (S) states.get(0); }

    BlockState find(Map<Property<?>, Comparable<?>> values) {
        for (BlockState s : states)
            if (s.values.equals(values)) return s;
        throw new IllegalArgumentException("No state with " + values);
    }

    public static class Builder<O, S> {
        private final Block owner;
        private final List<Property<?>> properties = new ArrayList<>();

        public Builder(Block owner) { this.owner = owner; }

        /**
         * Takes a repeated property without complaint, while Minecraft's builder throws on a
         * duplicate property name.
         */
        public Builder<O, S> m_61104_(Property<?>... added) {
            properties.addAll(List.of(added));
            return this;
        }

        public StateDefinition<O, S> build() { return new StateDefinition<>(owner, properties); }
    }
}
