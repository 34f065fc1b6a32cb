/*
 * Maps KeysConfig to and from JSON. premium_configuration goes through the adapter Gson supplies
 * for UserTier, and keys goes through a map adapter built directly from string key and value
 * adapters. write omits null fields, and read tolerates missing keys, unknown keys and input that
 * is not an object.
 */
package com.brivirel.android.config;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class KeysConfigTypeAdapter extends TypeAdapter<KeysConfig> {

  private static final com.google.gson.reflect.TypeToken<KeysConfig> typeToken = com.google.gson.reflect.TypeToken.get(KeysConfig.class);

  private final TypeAdapter<UserTier> premiumConfigurationAdapter;

  private final TypeAdapter<java.util.HashMap<java.lang.String, java.lang.String>> keysAdapter;

  public KeysConfigTypeAdapter(Gson gson) {
    premiumConfigurationAdapter = gson.getAdapter(UserTierTypeAdapter.tierTypeToken);
    // The map adapter is built here instead of being fetched from Gson, so every key and value
    // passes through Gson's string adapter. The HashMap instantiator makes read return the HashMap
    // the field needs. A numeric value such as 5 is stored as "5".
    keysAdapter = new com.vimeo.stag.KnownTypeAdapters.MapTypeAdapter<>(TypeAdapters.STRING, TypeAdapters.STRING, new com.vimeo.stag.KnownTypeAdapters.HashMapInstantiator<>());
  }

  @Override public void write(JsonWriter out, KeysConfig model) throws IOException {
    if (model == null) {
      out.nullValue();
      return;
    }
    out.beginObject();
    if (model.premiumConfiguration != null) {
      out.name("premium_configuration");
        premiumConfigurationAdapter.write(out, model.premiumConfiguration);
    }
    if (model.keys != null) {
      out.name("keys");
        keysAdapter.write(out, model.keys);
    }
    out.endObject();
  }

  @Override public KeysConfig read(JsonReader in) throws IOException {
    if (JsonToken.NULL == in.peek()) {
      in.nextNull();
      return null;
    }
    // An entry that is not an object gives null instead of an exception, so one malformed entry
    // does not stop the surrounding list from parsing.
    if (JsonToken.BEGIN_OBJECT != in.peek()) {
      in.skipValue();
      return null;
    }
    in.beginObject();
    KeysConfig model = new KeysConfig();
    while (in.hasNext()) {
      String _name = in.nextName();
      switch (_name) {
        case "premium_configuration": {
            model.premiumConfiguration = premiumConfigurationAdapter.read(in);
          break;
        }
        case "keys": {
            model.keys = keysAdapter.read(in);
          break;
        }
        default: {
          in.skipValue();
        }
      }
    }
    in.endObject();
    return model;
  }

}
