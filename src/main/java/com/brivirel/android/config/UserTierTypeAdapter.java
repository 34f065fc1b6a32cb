/*
 * Converts UserTier values to and from their JSON strings through two fixed tables filled at class
 * load, mirroring the strings in the enum's annotations.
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

public final class UserTierTypeAdapter extends TypeAdapter<UserTier> {

    public static final TypeToken<UserTier> tierTypeToken = TypeToken.get(UserTier.class);

    /**
     * The forward and reverse tables must stay in step: a tier missing from tierToName writes JSON
     * null, and a string missing from nameToTier reads as null.
     */
    private static final HashMap<String, UserTier> nameToTier = new HashMap<>(6);
    private static final HashMap<UserTier, String> tierToName;

    static {
        nameToTier.put("free", UserTier.FREE);
        nameToTier.put("paid", UserTier.PAID);
        nameToTier.put("premium", UserTier.PREMIUM);
        // The string "premium_hacked" maps to FREE_HACKED, not PREMIUM; the matching reverse entry
        // below keeps the round trip exact.
        nameToTier.put("premium_hacked", UserTier.FREE_HACKED);
        nameToTier.put("paid_hacked", UserTier.PAID_HACKED);
        nameToTier.put("migrated_from_paid", UserTier.MIGRATED_FROM_PAID);

        tierToName = new HashMap<>(6);
        tierToName.put(UserTier.FREE, "free");
        tierToName.put(UserTier.PAID, "paid");
        tierToName.put(UserTier.PREMIUM, "premium");
        tierToName.put(UserTier.FREE_HACKED, "premium_hacked");
        tierToName.put(UserTier.PAID_HACKED, "paid_hacked");
        tierToName.put(UserTier.MIGRATED_FROM_PAID, "migrated_from_paid");
    }

    public UserTierTypeAdapter(Gson gson) {}

    @Override
    public UserTier read(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        // Unknown strings, including differently cased ones such as "Paid", give null instead of
        // throwing.
        return nameToTier.get(in.nextString());
    }

    @Override
    public void write(JsonWriter out, UserTier value) throws IOException {
        out.value(value == null ? null : tierToName.get(value));
    }
}
