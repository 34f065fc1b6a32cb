/*
 * Holds the api_key and api_secret_key strings that are read from the am3 section.
 */
package com.brivirel.android.config;

import com.google.gson.annotations.SerializedName;

public class ApiKeys {
  @SerializedName("api_key")
  String apiKey;
  @SerializedName("api_secret_key")
  String apiSecretKey;
}
