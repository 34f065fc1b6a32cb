package com.brivirel.android.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.vimeo.stag.generated.Stag;

import com.brivirel.android.AppContext;
import com.brivirel.android.init.PlatformConfig;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;

public class ConfigLoader {

    /**
     * The Stag factory is registered so that the adapters in this package handle these types.
     */
    private RemoteConfig parseConfig(InputStream is) throws UnsupportedEncodingException {
        Gson gson = new GsonBuilder()
                .registerTypeAdapterFactory(new Stag.Factory())
                .create();
        // Bytes are decoded as UTF-8 explicitly rather than with the platform default charset.
        return gson.fromJson(new InputStreamReader(is, "UTF-8"), RemoteConfig.class);
    }

    /**
     * The asset file name is the app id taken from platformConfig.
     */
    public RemoteConfig loadConfig(PlatformConfig platformConfig)  throws IOException {
        return parseConfig(AppContext.context.getAssets().open(platformConfig.getAppId()));
    }
}
