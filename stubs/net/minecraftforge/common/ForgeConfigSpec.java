// Stand-in for Forge 1.20.1 net.minecraftforge.common.ForgeConfigSpec (values read their defaults unless the host sets them).
package net.minecraftforge.common;

import java.util.*;
import java.util.function.Supplier;

public class ForgeConfigSpec {
    /** Host: every value by its dotted path, e.g. "STDrive config.t001pickup_speed". */
    public final Map<String, ConfigValue<?>> values;

    private ForgeConfigSpec(Map<String, ConfigValue<?>> values) { this.values = values; }

    public static class Builder {
        private final List<String> path = new ArrayList<>();
        private final Map<String, ConfigValue<?>> values = new LinkedHashMap<>();

        public Builder comment(String... lines) { return this; }
        public Builder push(String name) { path.add(name); return this; }
        public Builder pop() { path.remove(path.size() - 1); return this; }

        public <T> ConfigValue<T> define(String name, T defaultValue) {
            ConfigValue<T> v = new ConfigValue<>(defaultValue);
            String key = path.isEmpty() ? name : String.join(".", path) + "." + name;
            if (values.putIfAbsent(key, v) != null) throw new IllegalArgumentException("Duplicate config value " + key);
            return v;
        }

        public ForgeConfigSpec build() {
            if (!path.isEmpty()) throw new IllegalArgumentException("Not all config elements were popped: " + path);
            return new ForgeConfigSpec(Collections.unmodifiableMap(values));
        }
    }

    public static class ConfigValue<T> implements Supplier<T> {
        private final T defaultValue;
        private T value;

        ConfigValue(T defaultValue) { this.defaultValue = defaultValue; }

        @Override public T get() { return value != null ? value : defaultValue; }
    }
}
