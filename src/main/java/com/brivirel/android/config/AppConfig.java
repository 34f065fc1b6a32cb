/*
 * Holds one parsed platform configuration: nested sections stored under their JSON names, plus
 * ldTrack, which a caller can set after parsing.
 */
package com.brivirel.android.config;

import com.google.gson.annotations.SerializedName;

public class AppConfig {
    @SerializedName("premium_configuration")
    UserTier premiumConfiguration;
    @SerializedName("am3")
    ApiKeys am3;
    @SerializedName("analytics")
    AdjustTokens analytics;
    @SerializedName("adjust")
    AdjustConfig adjust;
    @SerializedName("transaction_manager")
    TransactionManagerConfig transactionManager;
    @SerializedName("houston")
    HoustonConfig houston;
    @SerializedName("ads")
    AdsConfig ads;

    String ldTrack;

    public void setLdTrack(String ldTrack) {
        this.ldTrack = ldTrack;
    }

    /**
     * ConfigModulesKt.isValid requires this to be true for every config in every platform entry.
     */
    public boolean hasAdjust() {
        return adjust != null;
    }

    public AdjustConfig getAdjust() {
        return adjust;
    }

    public UserTier getPremiumConfiguration() {
        return premiumConfiguration;
    }

    public TransactionManagerConfig getTransactionManager() {
        return transactionManager;
    }

    public HoustonConfig getHouston() {
        return houston;
    }

    public String getLdTrack() {
        return ldTrack;
    }
}
