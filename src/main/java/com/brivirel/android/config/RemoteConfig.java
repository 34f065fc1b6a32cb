/*
 * Root of the parsed configuration: an app list of ConfigWrapper<KeysConfig> and a platforms list
 * of ConfigWrapper<AppConfig>. ConfigModulesKt.isValid checks the platforms list.
 */
package com.brivirel.android.config;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class RemoteConfig {
    @SerializedName("app")
    ArrayList<ConfigWrapper<KeysConfig>> app;
    @SerializedName("platforms")
    ArrayList<ConfigWrapper<AppConfig>> platforms;

    public ArrayList<ConfigWrapper<AppConfig>> getPlatforms() {
        return platforms;
    }
}
