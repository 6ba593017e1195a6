// Stand-in for DataFixerUpper com.mojang.serialization.Codec (plain encode/decode over gson JsonElement).
package com.mojang.serialization;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import java.util.function.Function;
import java.util.function.Predicate;

/**
 * Reads and writes gson JSON only, while DataFixerUpper's parse and encodeStart take a DynamicOps
 * argument.
 */
public interface Codec<A> {
    DataResult<A> parse(JsonElement json);
    DataResult<JsonElement> encodeStart(A value);

    default MapCodec<A> fieldOf(String name) { return new MapCodec<>(name, this); }

    /** Host: a codec from two plain functions; an exception from either becomes an error result. */
    static <A> Codec<A> of(Function<A, JsonElement> encoder, Function<JsonElement, A> decoder) {
        return new Codec<>() {
            public DataResult<A> parse(JsonElement json) {
                try { return DataResult.success(decoder.apply(json)); } catch (RuntimeException e) { return DataResult.error(String.valueOf(e.getMessage())); }
            }
            public DataResult<JsonElement> encodeStart(A value) {
                try { return DataResult.success(encoder.apply(value)); } catch (RuntimeException e) { return DataResult.error(String.valueOf(e.getMessage())); }
            }
        };
    }

    private static JsonPrimitive primitive(JsonElement json, Predicate<JsonPrimitive> ok, String what) {
        if (json != null && json.isJsonPrimitive() && ok.test(json.getAsJsonPrimitive())) return json.getAsJsonPrimitive();
        throw new IllegalArgumentException("Not a " + what + ": " + json);
    }

    Codec<Integer> INT = of(JsonPrimitive::new, j -> primitive(j, JsonPrimitive::isNumber, "number").getAsNumber().intValue());
    Codec<Float> FLOAT = of(JsonPrimitive::new, j -> primitive(j, JsonPrimitive::isNumber, "number").getAsNumber().floatValue());
    Codec<String> STRING = of(JsonPrimitive::new, j -> primitive(j, JsonPrimitive::isString, "string").getAsString());
}
