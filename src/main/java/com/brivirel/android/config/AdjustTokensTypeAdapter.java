/*
 * Converts AdjustTokens to and from a JSON object by hand. write emits only the token fields that
 * are not null. read walks the object key by key, fills the two known keys and skips every other
 * key.
 */
package com.brivirel.android.config;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class AdjustTokensTypeAdapter extends TypeAdapter<AdjustTokens> {

  /**
   * AppConfigTypeAdapter passes this public token to Gson to find the adapter for the analytics
   * section.
   */
  public static final com.google.gson.reflect.TypeToken<AdjustTokens> typeToken = com.google.gson.reflect.TypeToken.get(AdjustTokens.class);

  public AdjustTokensTypeAdapter(Gson gson) {
  }

  @Override public void write(JsonWriter out, AdjustTokens model) throws IOException {
    if (model == null) {
      out.nullValue();
      return;
    }
    out.beginObject();
    // Null fields are left out instead of being written as JSON null, so a key that was missing
    // stays missing after a round trip.
    if (model.adjustEventToken != null) {
      out.name("adjust_event_token");
        TypeAdapters.STRING.write(out, model.adjustEventToken);
    }
    if (model.adjustAppLaunchToken != null) {
      out.name("adjust_app_launch_token");
        TypeAdapters.STRING.write(out, model.adjustAppLaunchToken);
    }
    out.endObject();
  }

  @Override public AdjustTokens read(JsonReader in) throws IOException {
    if (JsonToken.NULL == in.peek()) {
      in.nextNull();
      return null;
    }
    // A value that is not an object, such as a string or an array, is consumed and gives null
    // instead of an exception, so a malformed analytics section does not stop the enclosing parse.
    if (JsonToken.BEGIN_OBJECT != in.peek()) {
      in.skipValue();
      return null;
    }
    in.beginObject();
    AdjustTokens model = new AdjustTokens();
    while (in.hasNext()) {
      String _name = in.nextName();
      switch (_name) {
        case "adjust_event_token": {
            // Gson's string adapter also accepts numbers and booleans, so 7 becomes "7". If a key
            // repeats, the later value overwrites the earlier one.
            model.adjustEventToken = TypeAdapters.STRING.read(in);
          break;
        }
        case "adjust_app_launch_token": {
            model.adjustAppLaunchToken = TypeAdapters.STRING.read(in);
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
