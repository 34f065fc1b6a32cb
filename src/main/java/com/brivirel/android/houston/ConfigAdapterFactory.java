/*
 * Gson type adapter factory that intercepts one config class, named by getConfigClass, and lets
 * subclasses inspect or adjust the raw JSON tree around normal serialization. Both directions go
 * through the adapter Gson would otherwise use, with a JsonElement tree as the middle step, so the
 * beforeWrite and afterRead hooks see both the object and its tree.
 */
package com.brivirel.android.houston;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public abstract class ConfigAdapterFactory<Config> implements TypeAdapterFactory {

    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        // Returning null tells Gson to try other factories; matching is on the exact raw class, so
        // subclasses of the config class are not intercepted.
        return type.getRawType() == this.getConfigClass() ? (TypeAdapter<T>) createAdapter(gson, (TypeToken<Config>) type) : null;
    }

    private TypeAdapter<Config> createAdapter(Gson gson, TypeToken<Config> type) {
        // getDelegateAdapter skips this factory, so the returned wrapper does not call back into
        // itself.
        final TypeAdapter<Config> delegate = gson.getDelegateAdapter(this, type);
        final TypeAdapter<JsonElement> elementAdapter = gson.getAdapter(JsonElement.class);
        return new TypeAdapter<Config>() {
            @Override
            public void write(JsonWriter out, Config value) throws IOException {
                JsonElement tree = delegate.toJsonTree(value);
                beforeWrite(value, tree);
                elementAdapter.write(out, tree);
            }

            @Override
            public Config read(JsonReader in) throws IOException {
                JsonElement tree = elementAdapter.read(in);
                Config value = delegate.fromJsonTree(tree);
                afterRead(value, tree);
                return value;
            }
        };
    }

    protected void beforeWrite(Config source, JsonElement toSerialize) {
    }

    protected void afterRead(Config source, JsonElement deserialized) {
    }

    public abstract Class getConfigClass();
}
