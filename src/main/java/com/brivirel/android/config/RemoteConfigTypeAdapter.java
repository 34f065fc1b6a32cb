/*
 * Converts the configuration root to and from JSON. The constructor builds parameterized type
 * tokens for the two ConfigWrapper element types and lets Gson resolve an adapter for each. It
 * then wraps each adapter in a list adapter that produces an ArrayList, matching the field types.
 * After that, read and write only route the app and platforms keys to those list adapters.
 */
package com.brivirel.android.config;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class RemoteConfigTypeAdapter extends TypeAdapter<RemoteConfig> {

  private static final com.google.gson.reflect.TypeToken<RemoteConfig> typeToken = com.google.gson.reflect.TypeToken.get(RemoteConfig.class);

  private final TypeAdapter<com.brivirel.android.config.ConfigWrapper<com.brivirel.android.config.KeysConfig>> appAdapter;

  private final TypeAdapter<java.util.ArrayList<com.brivirel.android.config.ConfigWrapper<com.brivirel.android.config.KeysConfig>>> appListAdapter;

  private final TypeAdapter<com.brivirel.android.config.ConfigWrapper<com.brivirel.android.config.AppConfig>> platformAdapter;

  private final TypeAdapter<java.util.ArrayList<com.brivirel.android.config.ConfigWrapper<com.brivirel.android.config.AppConfig>>> platformListAdapter;

  @SuppressWarnings("unchecked")
  public RemoteConfigTypeAdapter(Gson gson) {
    // getParameterized is needed because ConfigWrapper.class alone loses T. The cast is unchecked
    // but matches the type arguments passed in.
    com.google.gson.reflect.TypeToken<com.brivirel.android.config.ConfigWrapper<com.brivirel.android.config.KeysConfig>> _appAdapterTypeToken = (com.google.gson.reflect.TypeToken<com.brivirel.android.config.ConfigWrapper<com.brivirel.android.config.KeysConfig>>) com.google.gson.reflect.TypeToken.getParameterized(com.brivirel.android.config.ConfigWrapper.class, com.brivirel.android.config.KeysConfig.class);
    com.google.gson.reflect.TypeToken<com.brivirel.android.config.ConfigWrapper<com.brivirel.android.config.AppConfig>> _platformAdapterTypeToken = (com.google.gson.reflect.TypeToken<com.brivirel.android.config.ConfigWrapper<com.brivirel.android.config.AppConfig>>) com.google.gson.reflect.TypeToken.getParameterized(com.brivirel.android.config.ConfigWrapper.class, com.brivirel.android.config.AppConfig.class);
    appAdapter = gson.getAdapter(_appAdapterTypeToken);
    // Each list adapter wraps the element adapter fetched just before it, so every list element is
    // read and written with the ConfigWrapper adapter Gson resolved for that element type.
    appListAdapter = new com.vimeo.stag.KnownTypeAdapters.ListTypeAdapter<>(appAdapter, new com.vimeo.stag.KnownTypeAdapters.ArrayListInstantiator<>());
    platformAdapter = gson.getAdapter(_platformAdapterTypeToken);
    platformListAdapter = new com.vimeo.stag.KnownTypeAdapters.ListTypeAdapter<>(platformAdapter, new com.vimeo.stag.KnownTypeAdapters.ArrayListInstantiator<>());
  }

  @Override public void write(JsonWriter out, RemoteConfig model) throws IOException {
    if (model == null) {
      out.nullValue();
      return;
    }
    // Only lists that are not null are written, with app before platforms.
    out.beginObject();
    if (model.app != null) {
      out.name("app");
        appListAdapter.write(out, model.app);
    }
    if (model.platforms != null) {
      out.name("platforms");
        platformListAdapter.write(out, model.platforms);
    }
    out.endObject();
  }

  @Override public RemoteConfig read(JsonReader in) throws IOException {
    if (JsonToken.NULL == in.peek()) {
      in.nextNull();
      return null;
    }
    // A root that is not an object, such as a top-level array, is skipped, and read returns null
    // instead of an empty RemoteConfig.
    if (JsonToken.BEGIN_OBJECT != in.peek()) {
      in.skipValue();
      return null;
    }
    in.beginObject();
    RemoteConfig model = new RemoteConfig();
    // Example: {"platforms": [...], "version": 2} fills platforms, skips version and leaves app
    // null.
    while (in.hasNext()) {
      String _name = in.nextName();
      switch (_name) {
        case "app": {
            model.app = appListAdapter.read(in);
          break;
        }
        case "platforms": {
            model.platforms = platformListAdapter.read(in);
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
