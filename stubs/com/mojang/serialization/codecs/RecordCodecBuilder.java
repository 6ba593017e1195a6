// Stand-in for DataFixerUpper com.mojang.serialization.codecs.RecordCodecBuilder (records of 3 or 4 fields as JSON objects).
package com.mojang.serialization.codecs;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.datafixers.util.Function3;
import com.mojang.datafixers.util.Function4;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.MapCodec;
import java.util.List;
import java.util.function.Function;

/** Fields of record O (each a MapCodec and a getter); after apply(..) also the record's constructor. */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class RecordCodecBuilder<O, F> {
    private final List<MapCodec> fields;
    private final List<Function> getters;
    private final Function<Object[], F> constructor;

    private RecordCodecBuilder(List<MapCodec> fields, List<Function> getters, Function<Object[], F> constructor) {
        this.fields = fields; this.getters = getters; this.constructor = constructor;
    }

    public static <O, A> RecordCodecBuilder<O, A> field(MapCodec<A> codec, Function<O, A> getter) { return new RecordCodecBuilder<>(List.of(codec), List.of(getter), null); }

    private static <O, R> RecordCodecBuilder<O, R> combine(Function<Object[], R> constructor, RecordCodecBuilder<O, ?>... parts) {
        return new RecordCodecBuilder<>(java.util.Arrays.stream(parts).flatMap(p -> p.fields.stream()).toList(), java.util.Arrays.stream(parts).flatMap(p -> p.getters.stream()).toList(), constructor);
    }

    // Builds a codec for JSON objects only, whereas DataFixerUpper's record codecs work over any
    // DynamicOps.
    public static <O> Codec<O> create(Function<Instance<O>, ? extends RecordCodecBuilder<O, O>> builder) {
        RecordCodecBuilder<O, O> b = builder.apply(new Instance<>());
        return new Codec<>() {
            public DataResult<O> parse(JsonElement json) {
                if (json == null || !json.isJsonObject()) return DataResult.error("Not a json object: " + json);
                Object[] values = new Object[b.fields.size()];
                for (int i = 0; i < values.length; i++) {
                    DataResult<Object> r = b.fields.get(i).decode(json.getAsJsonObject());
                    if (r.error().isPresent()) return DataResult.error(r.error().get());
                    values[i] = r.result().orElse(null);
                }
                try { return DataResult.success(b.constructor.apply(values)); } catch (RuntimeException e) { return DataResult.error(String.valueOf(e.getMessage())); }
            }

            public DataResult<JsonElement> encodeStart(O value) {
                JsonObject obj = new JsonObject();
                for (int i = 0; i < b.fields.size(); i++) {
                    MapCodec f = b.fields.get(i);
                    DataResult<JsonElement> r;
                    try { r = f.codec.encodeStart(b.getters.get(i).apply(value)); } catch (RuntimeException e) { r = DataResult.error(String.valueOf(e.getMessage())); }
                    if (r.error().isPresent()) return DataResult.error(f.name + ": " + r.error().get());
                    obj.add(f.name, r.result().get());
                }
                return DataResult.success(obj);
            }
        };
    }

    // Offers groups of three or four fields only; DataFixerUpper's Instance.group takes from one
    // to sixteen.
    public static final class Instance<O> {
        public <T1, T2, T3> P3<O, T1, T2, T3> group(RecordCodecBuilder<O, T1> a, RecordCodecBuilder<O, T2> b, RecordCodecBuilder<O, T3> c) { return new P3<>(a, b, c); }
        public <T1, T2, T3, T4> P4<O, T1, T2, T3, T4> group(RecordCodecBuilder<O, T1> a, RecordCodecBuilder<O, T2> b, RecordCodecBuilder<O, T3> c, RecordCodecBuilder<O, T4> d) { return new P4<>(a, b, c, d); }
    }

    public record P3<O, T1, T2, T3>(RecordCodecBuilder<O, T1> a, RecordCodecBuilder<O, T2> b, RecordCodecBuilder<O, T3> c) {
        public <R> RecordCodecBuilder<O, R> apply(Instance<O> instance, Function3<T1, T2, T3, R> f) { return combine(v -> f.apply((T1) v[0], (T2) v[1], (T3) v[2]), a, b, c); }
    }

    public record P4<O, T1, T2, T3, T4>(RecordCodecBuilder<O, T1> a, RecordCodecBuilder<O, T2> b, RecordCodecBuilder<O, T3> c, RecordCodecBuilder<O, T4> d) {
        public <R> RecordCodecBuilder<O, R> apply(Instance<O> instance, Function4<T1, T2, T3, T4, R> f) { return combine(v -> f.apply((T1) v[0], (T2) v[1], (T3) v[2], (T4) v[3]), a, b, c, d); }
    }
}
