/*
 * Loads the bundled remote configuration. The asset named by the platform's app id is opened
 * through the application context, decoded as UTF-8 and parsed by a Gson instance with default
 * settings into a RemoteConfig.
 */
package com.brivirel.android.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import com.brivirel.android.AppContext;
import com.brivirel.android.init.PlatformConfig;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;

public class ConfigLoader {

    /**
     * Gson reads the @SerializedName fields of these types.
     */
    private RemoteConfig parseConfig(InputStream is) throws UnsupportedEncodingException {
        Gson gson = new GsonBuilder()
                .create();
        // Gson returns null when the stream is empty and throws JsonSyntaxException when the JSON
        // is malformed.
        return gson.fromJson(new InputStreamReader(is, "UTF-8"), RemoteConfig.class);
    }

    public RemoteConfig loadConfig(PlatformConfig platformConfig)  throws IOException {
        // Opening an asset name that does not exist throws an IOException to the caller.
        return parseConfig(AppContext.INSTANCE.get().getAssets().open(platformConfig.getAppId()));
    }
}
