// Stand-in for DataFixerUpper com.mojang.serialization.DataResult (a value or an error message).
package com.mojang.serialization;

import java.util.Optional;
import java.util.function.Consumer;

public final class DataResult<A> {
    private final A value;
    private final String error;

    private DataResult(A value, String error) { this.value = value; this.error = error; }

    public static <A> DataResult<A> success(A value) { return new DataResult<>(value, null); }
    public static <A> DataResult<A> error(String message) { return new DataResult<>(null, message); }

    public Optional<A> result() { return error == null ? Optional.ofNullable(value) : Optional.empty(); }
    public Optional<String> error() { return Optional.ofNullable(error); }

    /**
     * allowPartial is ignored, as errors here carry no partial value; DataFixerUpper then returns
     * the partial result.
     */
    public A getOrThrow(boolean allowPartial, Consumer<String> onError) {
        if (error == null) return value;
        onError.accept(error);
        throw new RuntimeException(error);
    }

    @Override public String toString() { return error == null ? "DataResult.Success[" + value + "]" : "DataResult.Error['" + error + "']"; }
}
