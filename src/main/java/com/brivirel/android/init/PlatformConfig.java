/*
 * Contract an app implements to describe its platform setup, which init flows obtain through
 * InitFlow.getFeatures. Required methods carry the app's choices, while two default methods cover
 * optional behaviour.
 */
package com.brivirel.android.init;

import com.brivirel.android.config.DistributionType;
import com.brivirel.android.config.UserTier;
import com.brivirel.android.verification.select.DefaultVerificationSelector;
import com.brivirel.android.verification.select.VerificationSelector;

public interface PlatformConfig {

    /**
     * Static fallbacks an implementation can delegate to; each ignores its argument and returns a
     * fixed value: the free tier, Google distribution, a new DefaultVerificationSelector, and
     * false for both test mode and premium.
     */
    final class Defaults {
        public static UserTier defaultLicenseType(final PlatformConfig platformConfig) {
            return UserTier.FREE;
        }

        public static DistributionType defaultStore(PlatformConfig platformConfig) {
            return DistributionType.GOOGLE;
        }

        public static VerificationSelector defaultEventTracker(PlatformConfig platformConfig) {
            return new DefaultVerificationSelector();
        }

        public static boolean defaultTestMode(PlatformConfig platformConfig) {
            return false;
        }

        public static boolean defaultPremium(PlatformConfig platformConfig) {
            return false;
        }
    }

    UserTier getLicenseType();

    DistributionType getStore();

    VerificationSelector getEventTracker();

    String getAppId();

    boolean isAbTestMode();

    boolean isTestMode();

    boolean isPremiumUser();

    boolean isFirstLaunch();

    /**
     * Strict mode and logging default to off, so an implementation only overrides these to turn
     * them on.
     */
    default boolean isStrictMode() {
        return false;
    }

    default boolean isLoggingEnabled() {
        return false;
    }
}
