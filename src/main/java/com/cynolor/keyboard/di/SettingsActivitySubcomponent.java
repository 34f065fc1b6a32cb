/*
 * Dagger Android injector contract for SettingsActivity. The nested Builder is the
 * AndroidInjector.Factory that creates it.
 */
package com.cynolor.keyboard.di;

import com.cynolor.keyboard.ui.settings.SettingsActivity;

import dagger.android.AndroidInjector;

public interface SettingsActivitySubcomponent extends AndroidInjector<SettingsActivity> {
    interface Builder extends AndroidInjector.Factory<SettingsActivity> {}
}
