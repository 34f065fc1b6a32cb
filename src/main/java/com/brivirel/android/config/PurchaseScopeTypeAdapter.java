/*
 * Converts PurchaseScope values to and from their JSON strings through two fixed lookup tables
 * filled once at class load, so reading and writing need no reflection.
 */
package com.brivirel.android.config;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.HashMap;

public final class PurchaseScopeTypeAdapter extends TypeAdapter<PurchaseScope> {

    /**
     * The two maps are reverse lookups of each other; a new constant must be added to both, or it
     * reads or writes as null.
     */
    private static final HashMap<String, PurchaseScope> nameToScope;
    private static final HashMap<PurchaseScope, String> scopeToName;

    static {
        TypeToken.get(PurchaseScope.class);
        nameToScope = new HashMap<>(3);
        nameToScope.put("subscription_only", PurchaseScope.SUBSCRIPTION_ONLY);
        nameToScope.put("inapp_only", PurchaseScope.INAPP_ONLY);
        nameToScope.put("full", PurchaseScope.FULL);

        scopeToName = new HashMap<>(3);
        scopeToName.put(PurchaseScope.SUBSCRIPTION_ONLY, "subscription_only");
        scopeToName.put(PurchaseScope.INAPP_ONLY, "inapp_only");
        scopeToName.put(PurchaseScope.FULL, "full");
    }

    public PurchaseScopeTypeAdapter(Gson gson) {}

    @Override
    public PurchaseScope read(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        // A string absent from the table, such as "Full", yields null rather than an error.
        return nameToScope.get(in.nextString());
    }

    @Override
    public void write(JsonWriter out, PurchaseScope value) throws IOException {
        // A null scope writes JSON null.
        out.value(value == null ? null : scopeToName.get(value));
    }
}
