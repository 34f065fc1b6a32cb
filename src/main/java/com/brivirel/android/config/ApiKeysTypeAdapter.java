/*
 * Writes ApiKeys as a flat JSON object with api_key and api_secret_key, and rebuilds it by
 * streaming through the object's names. AppConfigTypeAdapter reaches this adapter through the
 * public typeToken when it handles the am3 key.
 */
package com.brivirel.android.config;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class ApiKeysTypeAdapter extends TypeAdapter<ApiKeys> {

  public static final com.google.gson.reflect.TypeToken<ApiKeys> typeToken = com.google.gson.reflect.TypeToken.get(ApiKeys.class);

  public ApiKeysTypeAdapter(Gson gson) {
  }

  @Override public void write(JsonWriter out, ApiKeys model) throws IOException {
    if (model == null) {
      out.nullValue();
      return;
    }
    out.beginObject();
    // Only present values are written, so a model with both fields null comes out as {}.
    if (model.apiKey != null) {
      out.name("api_key");
        TypeAdapters.STRING.write(out, model.apiKey);
    }
    if (model.apiSecretKey != null) {
      out.name("api_secret_key");
        TypeAdapters.STRING.write(out, model.apiSecretKey);
    }
    out.endObject();
  }

  @Override public ApiKeys read(JsonReader in) throws IOException {
    if (JsonToken.NULL == in.peek()) {
      in.nextNull();
      return null;
    }
    // Anything other than null or an object is skipped and reported as null, and the reader is
    // left positioned after that value.
    if (JsonToken.BEGIN_OBJECT != in.peek()) {
      in.skipValue();
      return null;
    }
    in.beginObject();
    ApiKeys model = new ApiKeys();
    while (in.hasNext()) {
      String _name = in.nextName();
      switch (_name) {
        case "api_key": {
            model.apiKey = TypeAdapters.STRING.read(in);
          break;
        }
        case "api_secret_key": {
            model.apiSecretKey = TypeAdapters.STRING.read(in);
          break;
        }
        // An unknown key is skipped as a whole, including any nested object, so extra fields in
        // the source do not put the reader out of step.
        default: {
          in.skipValue();
        }
      }
    }
    in.endObject();
    return model;
  }

}
