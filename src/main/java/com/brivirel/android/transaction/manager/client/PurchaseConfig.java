/*
 * Immutable value holder for the purchase client's settings: credentials, server address, feature
 * flags, an optional verification listener and the selector of verifications to track. Value
 * equality covers all nine fields, and hashCode combines the same fields in the same order, so
 * equal configs hash alike.
 */
package com.brivirel.android.transaction.manager.client;

import com.brivirel.android.verification.VerificationListener;
import com.brivirel.android.verification.select.VerificationSelector;

import kotlin.jvm.internal.Intrinsics;

public final class PurchaseConfig {
    private final String adjustAppToken;
    private final String apiKey;
    private final boolean isDebug;
    private final boolean isNeedUpdateStatus;
    private final boolean isServerEncryptionEnabled;
    private final String secretKey;
    private final String serverUrl;
    private final VerificationListener verificationListener;
    private final VerificationSelector verificationToTrackSelector;

    /**
     * apiKey, secretKey, adjustAppToken, serverUrl and verificationToTrackSelector must be
     * non-null and throw otherwise; only verificationListener may be null.
     */
    public PurchaseConfig(String apiKey, String secretKey, String adjustAppToken, boolean isDebug, String serverUrl, boolean isServerEncryptionEnabled, boolean isNeedUpdateStatus, VerificationListener verificationListener, VerificationSelector verificationToTrackSelector) {
        Intrinsics.checkParameterIsNotNull(apiKey, "apiKey");
        Intrinsics.checkParameterIsNotNull(secretKey, "secretKey");
        Intrinsics.checkParameterIsNotNull(adjustAppToken, "adjustAppToken");
        Intrinsics.checkParameterIsNotNull(serverUrl, "serverUrl");
        Intrinsics.checkParameterIsNotNull(verificationToTrackSelector, "verificationToTrackSelector");
        this.apiKey = apiKey;
        this.secretKey = secretKey;
        this.adjustAppToken = adjustAppToken;
        this.isDebug = isDebug;
        this.serverUrl = serverUrl;
        this.isServerEncryptionEnabled = isServerEncryptionEnabled;
        this.isNeedUpdateStatus = isNeedUpdateStatus;
        this.verificationListener = verificationListener;
        this.verificationToTrackSelector = verificationToTrackSelector;
    }

    public final String getAdjustAppToken() {
        return this.adjustAppToken;
    }

    public final String getApiKey() {
        return this.apiKey;
    }

    public final String getSecretKey() {
        return this.secretKey;
    }

    public final String getServerUrl() {
        return this.serverUrl;
    }

    /**
     * May return null, since the constructor does not check this argument.
     */
    public final VerificationListener getVerificationListener() {
        return this.verificationListener;
    }

    public final VerificationSelector getVerificationToTrackSelector() {
        return this.verificationToTrackSelector;
    }

    public final boolean isDebug() {
        return this.isDebug;
    }

    public final boolean isNeedUpdateStatus() {
        return this.isNeedUpdateStatus;
    }

    public final boolean isServerEncryptionEnabled() {
        return this.isServerEncryptionEnabled;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof PurchaseConfig) {
                PurchaseConfig purchaseConfig = (PurchaseConfig) obj;
                // Strings, the listener and the selector are compared with null-safe equals, and
                // the three flags by value; the listener and selector use whatever equals their
                // own classes define.
                if (Intrinsics.areEqual(this.apiKey, purchaseConfig.apiKey) && Intrinsics.areEqual(this.secretKey, purchaseConfig.secretKey) && Intrinsics.areEqual(this.adjustAppToken, purchaseConfig.adjustAppToken) && this.isDebug == purchaseConfig.isDebug && Intrinsics.areEqual(this.serverUrl, purchaseConfig.serverUrl) && this.isServerEncryptionEnabled == purchaseConfig.isServerEncryptionEnabled && this.isNeedUpdateStatus == purchaseConfig.isNeedUpdateStatus && Intrinsics.areEqual(this.verificationListener, purchaseConfig.verificationListener) && Intrinsics.areEqual(this.verificationToTrackSelector, purchaseConfig.verificationToTrackSelector)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String apiKey = this.apiKey;
        int selectorHash = 0;
        // Folds the fields as ((apiKey*31 + secretKey)*31 + …)*31 + selector, with null as 0 and
        // each flag as 1 or 0, in wrapping int arithmetic.
        int result = (apiKey != null ? apiKey.hashCode() : 0) * 31;
        String secretKey = this.secretKey;
        result = (result + (secretKey != null ? secretKey.hashCode() : 0)) * 31;
        String adjustAppToken = this.adjustAppToken;
        result = (result + (adjustAppToken != null ? adjustAppToken.hashCode() : 0)) * 31;
        int debugHash = this.isDebug ? 1 : 0;
        result = (result + debugHash) * 31;
        String serverUrl = this.serverUrl;
        result = (result + (serverUrl != null ? serverUrl.hashCode() : 0)) * 31;
        int encryptionHash = this.isServerEncryptionEnabled ? 1 : 0;
        result = (result + encryptionHash) * 31;
        int updateStatusHash = this.isNeedUpdateStatus ? 1 : 0;
        // Each flag's weight is the power of 31 left after it: isNeedUpdateStatus true versus
        // false shifts the hash by 31^2 = 961, isServerEncryptionEnabled by 29791, and isDebug by
        // 31^5 = 28629151.
        result = (result + updateStatusHash) * 31;
        VerificationListener verificationListener = this.verificationListener;
        result = (result + (verificationListener != null ? verificationListener.hashCode() : 0)) * 31;
        VerificationSelector verificationSelector = this.verificationToTrackSelector;
        // The null check mirrors the other fields even though the constructor already rejects a
        // null selector.
        if (verificationSelector != null) {
            selectorHash = verificationSelector.hashCode();
        }
        return result + selectorHash;
    }

    @Override
    public String toString() {
        // The label reads Config rather than the class name, and every field value is written out
        // as it is.
        return "Config(apiKey=" + this.apiKey + ", secretKey=" + this.secretKey + ", adjustAppToken=" + this.adjustAppToken + ", isDebug=" + this.isDebug + ", serverUrl=" + this.serverUrl + ", isServerEncryptionEnabled=" + this.isServerEncryptionEnabled + ", isNeedUpdateStatus=" + this.isNeedUpdateStatus + ", verificationListener=" + this.verificationListener + ", verificationToTrackSelector=" + this.verificationToTrackSelector + ")";
    }
}
