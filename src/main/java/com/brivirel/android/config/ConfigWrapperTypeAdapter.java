/*
 * Reads and writes a ConfigWrapper<T> whose element type is known only at runtime. The constructor
 * receives that type as a Type and asks Gson for an adapter of ArrayList of that type.
 * distribution_type is handled by the adapter Gson has for DistributionType.
 */
package com.brivirel.android.config;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Type;

public final class ConfigWrapperTypeAdapter<T> extends TypeAdapter<ConfigWrapper<T>> {

  private final TypeAdapter<DistributionType> distributionTypeAdapter;

  private final TypeAdapter<java.util.ArrayList<T>> configsAdapter;

  @SuppressWarnings("unchecked")
  public ConfigWrapperTypeAdapter(Gson gson, Type... types) {
    // types[0] must be the element type T, and an empty array throws
    // ArrayIndexOutOfBoundsException. Example: types = {AppConfig.class} builds a token for
    // ArrayList<AppConfig>, so each configs element goes through Gson's adapter for AppConfig.
    final com.google.gson.reflect.TypeToken<java.util.ArrayList<T>> _arrayTypeToken = (com.google.gson.reflect.TypeToken<java.util.ArrayList<T>>) com.google.gson.reflect.TypeToken.getParameterized(java.util.ArrayList.class, com.google.gson.reflect.TypeToken.get(types[0]).getType());
    distributionTypeAdapter = gson.getAdapter(DistributionTypeAdapter.typeToken);
    configsAdapter = gson.getAdapter(_arrayTypeToken);
  }

  @Override public void write(JsonWriter out, ConfigWrapper<T> model) throws IOException {
    if (model == null) {
      out.nullValue();
      return;
    }
    out.beginObject();
    if (model.distributionType != null) {
      out.name("distribution_type");
        distributionTypeAdapter.write(out, model.distributionType);
    }
    // An empty list is still written as []. Only a null list is left out.
    if (model.configs != null) {
      out.name("configs");
        configsAdapter.write(out, model.configs);
    }
    out.endObject();
  }

  @Override public ConfigWrapper<T> read(JsonReader in) throws IOException {
    if (JsonToken.NULL == in.peek()) {
      in.nextNull();
      return null;
    }
    if (JsonToken.BEGIN_OBJECT != in.peek()) {
      in.skipValue();
      return null;
    }
    in.beginObject();
    ConfigWrapper<T> model = new ConfigWrapper<>();
    while (in.hasNext()) {
      String _name = in.nextName();
      switch (_name) {
        case "distribution_type": {
            // With the DistributionType adapter in this package, a name it does not recognize
            // comes back as null instead of failing the wrapper.
            model.distributionType = distributionTypeAdapter.read(in);
          break;
        }
        case "configs": {
            model.configs = configsAdapter.read(in);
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
