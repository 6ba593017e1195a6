// Stand-in for Forge 1.20.1 net.minecraftforge.common.ForgeConfigSpec (values read their defaults, as a new config file holds them).
package net.minecraftforge.common;

import java.util.*;
import java.util.function.Supplier;

public class ForgeConfigSpec {
    public static class Builder {
        private final List<String> path = new ArrayList<>();

        public Builder comment(String... lines) { return this; }
        public Builder push(String name) { path.add(name); return this; }
        /**
         * Popping with no open section throws IndexOutOfBoundsException here, while Forge's
         * builder throws IllegalArgumentException.
         */
        public Builder pop() { path.remove(path.size() - 1); return this; }

        public <T> ConfigValue<T> define(String name, T defaultValue) { return new ConfigValue<>(defaultValue); }

        public ForgeConfigSpec build() {
            if (!path.isEmpty()) throw new IllegalArgumentException("Not all config elements were popped: " + path);
            return new ForgeConfigSpec();
        }
    }

    public static class ConfigValue<T> implements Supplier<T> {
        private final T defaultValue;

        ConfigValue(T defaultValue) { this.defaultValue = defaultValue; }

        @Override public T get() { return defaultValue; }
    }
}
