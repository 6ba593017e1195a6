// Stand-in for DataFixerUpper com.mojang.serialization.MapCodec (a codec bound to one field name).
package com.mojang.serialization;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.function.Function;

public class MapCodec<A> {
    public final String name;
    public final Codec<A> codec;

    public MapCodec(String name, Codec<A> codec) { this.name = name; this.codec = codec; }

    public <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) { return RecordCodecBuilder.field(this, getter); }

    /** Host: reads the field from an object; a missing field is an error. */
    public DataResult<A> decode(JsonObject obj) {
        JsonElement e = obj.get(name);
        if (e == null) return DataResult.error("No key " + name + " in " + obj);
        DataResult<A> r = codec.parse(e);
        return r.error().isEmpty() ? r : DataResult.error(name + ": " + r.error().get());
    }
}
