/*
 * Has no fields, so the section's content is never read; the holder class keeps its TypeToken for
 * parsing.
 */
package com.brivirel.android.config;

import com.google.gson.reflect.TypeToken;

/**
 * The "houston" section; its presence alone turns the A/B test mode on (isHoustonEnabled).
 */
public class HoustonConfig {
}

final class HoustonConfigTypes {
    static final TypeToken<HoustonConfig> typeToken = TypeToken.get(HoustonConfig.class);
}
