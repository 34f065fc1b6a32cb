/*
 * Dagger Android injector contract for AdvancedSettingsActivity, created through its nested
 * Builder, which is an AndroidInjector.Factory.
 */
package com.cynolor.keyboard.di;

import com.cynolor.keyboard.ui.settings.AdvancedSettingsActivity;

import dagger.android.AndroidInjector;

public interface AdvancedSettingsActivitySubcomponent extends AndroidInjector<AdvancedSettingsActivity> {
    interface Builder extends AndroidInjector.Factory<AdvancedSettingsActivity> {}
}
