/*
 * Lists the distribution_type values a ConfigWrapper can carry. Each constant's @SerializedName
 * gives its lowercase JSON spelling.
 */
package com.brivirel.android.config;

import com.google.gson.annotations.SerializedName;

public enum DistributionType {
  @SerializedName("google")
  GOOGLE,
  @SerializedName("oem")
  OEM,
  @SerializedName("samsung")
  SAMSUNG,
  @SerializedName("amazon")
  AMAZON,
  @SerializedName("china")
  CHINA,
  @SerializedName("huawei")
  HUAWEI,
  @SerializedName("other")
  OTHER
}
