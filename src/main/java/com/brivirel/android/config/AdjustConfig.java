/*
 * Gson model of the section, in which the JSON key "app_token" fills appToken. appToken stays null
 * when the key is absent.
 */
package com.brivirel.android.config;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

/**
 * The "adjust" section of a platform config. isValid requires it in every config.
 */
public class AdjustConfig {
    @SerializedName("app_token")
    String appToken;

    public String getAdjustAppToken() {
        return appToken;
    }
}

/**
 * A TypeToken built once and shared by code in this package that reads the section.
 */
final class AdjustConfigTypes {
    static final TypeToken<AdjustConfig> typeToken = TypeToken.get(AdjustConfig.class);
}
