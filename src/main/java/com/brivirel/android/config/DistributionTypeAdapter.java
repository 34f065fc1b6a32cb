/*
 * Converts DistributionType to and from its lowercase JSON string using two fixed lookup tables,
 * one for each direction. Both tables are filled in static initializers, so lookups are plain map
 * reads and need no reflection over the enum.
 */
package com.brivirel.android.config;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.HashMap;

public final class DistributionTypeAdapter extends TypeAdapter<DistributionType> {

  public static final com.google.gson.reflect.TypeToken<DistributionType> typeToken = com.google.gson.reflect.TypeToken.get(DistributionType.class);

  public DistributionTypeAdapter(Gson gson) {
  }

  /**
   * read uses this name-to-constant table. Matching is exact and case-sensitive, so "Google" finds
   * nothing.
   */
  private static final HashMap<String, DistributionType> distributionTypeByName = new HashMap<>(7);

  static {
    distributionTypeByName.put("google", DistributionType.GOOGLE);
    distributionTypeByName.put("oem", DistributionType.OEM);
    distributionTypeByName.put("samsung", DistributionType.SAMSUNG);
    distributionTypeByName.put("amazon", DistributionType.AMAZON);
    distributionTypeByName.put("china", DistributionType.CHINA);
    distributionTypeByName.put("huawei", DistributionType.HUAWEI);
    distributionTypeByName.put("other", DistributionType.OTHER);
  }

  /**
   * This table must mirror distributionTypeByName. A constant added to the enum but missing here
   * is written as JSON null and cannot be read back.
   */
  private static final HashMap<DistributionType, String> nameByDistributionType = new HashMap<>(7);

  static {
    nameByDistributionType.put(DistributionType.GOOGLE, "google");
    nameByDistributionType.put(DistributionType.OEM, "oem");
    nameByDistributionType.put(DistributionType.SAMSUNG, "samsung");
    nameByDistributionType.put(DistributionType.AMAZON, "amazon");
    nameByDistributionType.put(DistributionType.CHINA, "china");
    nameByDistributionType.put(DistributionType.HUAWEI, "huawei");
    nameByDistributionType.put(DistributionType.OTHER, "other");
  }

  @Override public void write(JsonWriter out, DistributionType value) throws IOException {
    // A null value, or a constant with no entry in the table, goes through JsonWriter.value(null)
    // and becomes JSON null.
    out.value(value == null ? null : nameByDistributionType.get(value));
  }

  @Override public DistributionType read(JsonReader in) throws IOException {
    final JsonToken peek = in.peek();
    if (peek == JsonToken.NULL) {
      in.nextNull();
      return null;
    }
    // An unknown name such as "other2" returns null instead of throwing. A number is read as its
    // string form and also misses, while an object or an array makes nextString throw
    // IllegalStateException.
    return distributionTypeByName.get(in.nextString());
  }

}
