package com.cynolor.keyboard.setup;

import com.brivirel.android.config.DistributionType;
import com.brivirel.android.config.UserTier;
import com.brivirel.android.verification.select.VerificationSelector;

/**
 * Only the config file name and two fixed flags are set here; every other member defers to the
 * defaults in PlatformConfig.Defaults.
 */
public final class PlatformConfig implements com.brivirel.android.init.PlatformConfig {

	@Override
	public String getAppId() {
		return "brivirel_platforms_config.json";
	}

	@Override
	public boolean isAbTestMode() {
		return false;
	}

	@Override
	public boolean isFirstLaunch() {
		return true;
	}

	@Override
	public boolean isTestMode() {
		return Defaults.defaultTestMode(this);
	}

	@Override
	public DistributionType getStore() {
		return Defaults.defaultStore(this);
	}

	@Override
	public VerificationSelector getEventTracker() {
		return Defaults.defaultEventTracker(this);
	}

	@Override
	public boolean isPremiumUser() {
		return Defaults.defaultPremium(this);
	}

	@Override
	public UserTier getLicenseType() {
		return Defaults.defaultLicenseType(this);
	}
}
