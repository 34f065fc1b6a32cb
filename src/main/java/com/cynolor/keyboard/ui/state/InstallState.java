package com.cynolor.keyboard.ui.state;

/**
 * The installation states of the app and keyboard.
 */
public enum InstallState {
	/**
	 * NOT_INITIALIZED is shown the same way as NOT_INSTALLED by the onboarding screen.
	 */
	NOT_INITIALIZED,
	NOT_INSTALLED,
	INSTALLED,
	ENABLED
}
