/*
 * Gson model of the section, with getters over four JSON keys and a shared TypeToken holder in the
 * same package.
 */
package com.brivirel.android.config;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

/**
 * The "transaction_manager" section: keys and address of the purchase verification server.
 */
public class TransactionManagerConfig {
    @SerializedName("api_key")
    String apiKey;
    @SerializedName("api_secret_key")
    String apiSecretKey;
    @SerializedName("server_url")
    String serverUrl;
    /**
     * A primitive, so when the key is missing from the JSON it reads as false.
     */
    @SerializedName("verification_enabled")
    boolean verificationEnabled;

    public String getApiKey() {
        return apiKey;
    }

    public String getApiSecretKey() {
        return apiSecretKey;
    }

    /**
     * A value written as "${name}" names the system property that holds the server address.
     */
    public String getServerUrl() {
        // For example "${server.url}" returns System.getProperty("server.url"), which is null when
        // that property is unset. A null value or a plain address is returned as it is.
        if (serverUrl != null && serverUrl.startsWith("${") && serverUrl.endsWith("}")) {
            return System.getProperty(serverUrl.substring(2, serverUrl.length() - 1));
        }
        return serverUrl;
    }

    public boolean isVerificationEnabled() {
        return verificationEnabled;
    }
}

final class TransactionManagerConfigTypes {
    static final TypeToken<TransactionManagerConfig> typeToken = TypeToken.get(TransactionManagerConfig.class);
}
