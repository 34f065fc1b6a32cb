/*
 * Maps AppConfig to and from JSON by handing each nested section to an adapter that Gson supplies
 * for that section's type, and by handling ldTrack as a plain string. The constructor resolves all
 * seven delegate adapters once, so read and write reuse them for every config in a list. write
 * follows a fixed key order and leaves out null sections. read accepts keys in any order and
 * ignores unknown ones.
 */
package com.brivirel.android.config;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class AppConfigTypeAdapter extends TypeAdapter<AppConfig> {

  private static final com.google.gson.reflect.TypeToken<AppConfig> typeToken = com.google.gson.reflect.TypeToken.get(AppConfig.class);

  private final TypeAdapter<UserTier> premiumConfigurationAdapter;

  private final TypeAdapter<ApiKeys> apiKeysAdapter;

  private final TypeAdapter<AdjustTokens> analyticsAdapter;

  private final TypeAdapter<AdjustConfig> adjustAdapter;

  private final TypeAdapter<TransactionManagerConfig> transactionManagerAdapter;

  private final TypeAdapter<HoustonConfig> houstonAdapter;

  private final TypeAdapter<AdsConfig> adsAdapter;

  /**
   * Each delegate comes from gson.getAdapter with a token published by a sibling class, so the
   * adapter that handles a section depends on what this Gson instance has for that type.
   */
  public AppConfigTypeAdapter(Gson gson) {
    premiumConfigurationAdapter = gson.getAdapter(UserTierTypeAdapter.tierTypeToken);
    apiKeysAdapter = gson.getAdapter(com.brivirel.android.config.ApiKeysTypeAdapter.typeToken);
    analyticsAdapter = gson.getAdapter(com.brivirel.android.config.AdjustTokensTypeAdapter.typeToken);
    adjustAdapter = gson.getAdapter(com.brivirel.android.config.AdjustConfigTypes.typeToken);
    transactionManagerAdapter = gson.getAdapter(com.brivirel.android.config.TransactionManagerConfigTypes.typeToken);
    houstonAdapter = gson.getAdapter(com.brivirel.android.config.HoustonConfigTypes.typeToken);
    adsAdapter = gson.getAdapter(com.brivirel.android.config.AdsConfigTypes.typeToken);
  }

  @Override public void write(JsonWriter out, AppConfig model) throws IOException {
    if (model == null) {
      out.nullValue();
      return;
    }
    // Keys are written in this fixed order: premium_configuration, am3, analytics, adjust,
    // transaction_manager, houston, ads, ldTrack. Null sections are skipped.
    out.beginObject();
    if (model.premiumConfiguration != null) {
      out.name("premium_configuration");
        premiumConfigurationAdapter.write(out, model.premiumConfiguration);
    }
    if (model.am3 != null) {
      out.name("am3");
        apiKeysAdapter.write(out, model.am3);
    }
    if (model.analytics != null) {
      out.name("analytics");
        analyticsAdapter.write(out, model.analytics);
    }
    if (model.adjust != null) {
      out.name("adjust");
        adjustAdapter.write(out, model.adjust);
    }
    if (model.transactionManager != null) {
      out.name("transaction_manager");
        transactionManagerAdapter.write(out, model.transactionManager);
    }
    if (model.houston != null) {
      out.name("houston");
        houstonAdapter.write(out, model.houston);
    }
    if (model.ads != null) {
      out.name("ads");
        adsAdapter.write(out, model.ads);
    }
    if (model.ldTrack != null) {
      out.name("ldTrack");
        TypeAdapters.STRING.write(out, model.ldTrack);
    }
    out.endObject();
  }

  @Override public AppConfig read(JsonReader in) throws IOException {
    if (JsonToken.NULL == in.peek()) {
      in.nextNull();
      return null;
    }
    if (JsonToken.BEGIN_OBJECT != in.peek()) {
      in.skipValue();
      return null;
    }
    in.beginObject();
    AppConfig model = new AppConfig();
    // Example: {"adjust": {...}, "extra": 1} fills only adjust through adjustAdapter, skips extra,
    // and leaves every other field null, so hasAdjust() returns true.
    while (in.hasNext()) {
      String _name = in.nextName();
      switch (_name) {
        case "premium_configuration": {
            model.premiumConfiguration = premiumConfigurationAdapter.read(in);
          break;
        }
        case "am3": {
            model.am3 = apiKeysAdapter.read(in);
          break;
        }
        case "analytics": {
            model.analytics = analyticsAdapter.read(in);
          break;
        }
        case "adjust": {
            model.adjust = adjustAdapter.read(in);
          break;
        }
        case "transaction_manager": {
            model.transactionManager = transactionManagerAdapter.read(in);
          break;
        }
        case "houston": {
            model.houston = houstonAdapter.read(in);
          break;
        }
        case "ads": {
            model.ads = adsAdapter.read(in);
          break;
        }
        // ldTrack is read as a string here, and a later setLdTrack call overwrites whatever value
        // the JSON supplied.
        case "ldTrack": {
            model.ldTrack = TypeAdapters.STRING.read(in);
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
