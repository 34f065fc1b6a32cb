/*
 * Writes the given UserSettings straight into the activity's userSettings field.
 */
package com.cynolor.keyboard.ui;

import com.cynolor.keyboard.utils.UserSettings;

public final class MainActivityInjector {
	public static void injectUserSettings(MainActivity activity, UserSettings userSettings) {
		activity.userSettings = userSettings;
	}
}
