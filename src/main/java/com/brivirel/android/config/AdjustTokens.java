/*
 * Holds two string tokens, adjust_event_token and adjust_app_launch_token, which
 * AdjustTokensTypeAdapter fills from JSON.
 */
package com.brivirel.android.config;

import com.google.gson.annotations.SerializedName;

public class AdjustTokens {
  @SerializedName("adjust_event_token")
  String adjustEventToken;
  @SerializedName("adjust_app_launch_token")
  String adjustAppLaunchToken;
}
