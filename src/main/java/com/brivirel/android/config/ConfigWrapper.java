/*
 * Pairs a distribution_type with a list of configs of type T, so the same JSON shape serves both
 * the app list and the platforms list in RemoteConfig.
 */
package com.brivirel.android.config;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ConfigWrapper<T extends Object> {

  @SerializedName("distribution_type")
  DistributionType distributionType;

  @SerializedName("configs")
  ArrayList<T> configs;

  public ArrayList<T> getConfigs() {
    return configs;
  }

  public DistributionType getDistributionType() {
    return distributionType;
  }
}
