/*
 * Adds a validation step to Gson deserialization. Registered as a TypeAdapterFactory, create pairs
 * each requested type with the adapter Gson would otherwise have used. ValidatingTypeAdapter reads
 * through that delegate, then asks any Validatable result whether it is valid and turns a rejected
 * one into null.
 */
package com.cynolor.foundationkit.http;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

/**
 * Gson factory that wraps every type's adapter, so reading any Validatable result checks it first.
 */
public final class ValidatingTypeAdapterFactory implements TypeAdapterFactory {

    @Override
    @SuppressWarnings("unchecked")
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        // Null arguments are rejected here, at the entry point, instead of failing later inside
        // the wrapper.
        Intrinsics.checkParameterIsNotNull(gson, "gson");
        Intrinsics.checkParameterIsNotNull(type, "type");
        // getDelegateAdapter skips this factory, so the wrapper gets the next adapter and does not
        // wrap itself again.
        TypeAdapter delegate = gson.getDelegateAdapter(this, type);
        Intrinsics.checkExpressionValueIsNotNull(delegate, "delegate");
        // This never returns null, so every type is wrapped, including strings, numbers and
        // collections that can never be Validatable.
        return new ValidatingTypeAdapter(delegate);
    }

    /**
     * The type adapter which handles object validation.
     *
     * @param <T> Type to validate.
     */
    public static final class ValidatingTypeAdapter<T> extends TypeAdapter<T> {

        public ValidatingTypeAdapter(TypeAdapter<T> delegate) {
            super();
            Intrinsics.checkParameterIsNotNull(delegate, "delegate");
            try {
                this.delegate = delegate;
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }

        private final TypeAdapter<T> delegate;

        @Override
        public T read(JsonReader in) throws IOException {
            Intrinsics.checkParameterIsNotNull(in, "in");
            // The delegate consumes the whole JSON value before the check. A rejected object
            // therefore still leaves the reader positioned after it, and parsing of the enclosing
            // value goes on.
            T read = delegate.read(in);
            // Objects that fail their own validation are read as null
            if (read instanceof Validatable) {
                // The object is passed to its own valid method as the argument.
                if (!((Validatable) read).valid(read)) {
                    return null;
                }
            }
            // A JSON null reads as null, is not Validatable, and is returned unchanged, as is any
            // non-Validatable value.
            return read;
        }

        @Override
        public void write(JsonWriter out, T value) throws IOException {
            Intrinsics.checkParameterIsNotNull(out, "out");
            // Writing is never validated; values go straight to the delegate.
            delegate.write(out, value);
        }
    }
}
