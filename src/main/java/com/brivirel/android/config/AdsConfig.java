/*
 * Has no fields, so Gson fills nothing; the holder class keeps a reusable TypeToken for it.
 */
package com.brivirel.android.config;

import com.google.gson.reflect.TypeToken;

/**
 * The "ads" section, read for the ads module only.
 */
public class AdsConfig {
}

final class AdsConfigTypes {
    static final TypeToken<AdsConfig> typeToken = TypeToken.get(AdsConfig.class);
}
