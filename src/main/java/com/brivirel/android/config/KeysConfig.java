/*
 * Holds a premium_configuration tier and a keys map from string names to string values for one app
 * entry.
 */
package com.brivirel.android.config;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

public class KeysConfig {
  @SerializedName("premium_configuration")
  UserTier premiumConfiguration;
  @SerializedName("keys")
  HashMap<String, String> keys;
}
