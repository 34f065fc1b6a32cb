/*
 * Dagger factory for SettingsViewModel. get() takes a UserManager from the provider on each call
 * and builds a new view model with it, so every get returns a separate instance. create and
 * newInstance are static entry points for the same two steps.
 */
package com.cynolor.keyboard.ui.settings;

import com.cynolor.subscriptionkit.user.UserManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingsViewModelFactory implements Factory<SettingsViewModel> {
    private final Provider<UserManager> userRepositoryProvider;

    public SettingsViewModelFactory(Provider<UserManager> provider) {
        this.userRepositoryProvider = provider;
    }

    public static SettingsViewModelFactory create(Provider<UserManager> provider) {
        return new SettingsViewModelFactory(provider);
    }

    public static SettingsViewModel newInstance(UserManager userManager) {
        return new SettingsViewModel(userManager);
    }

    @Override
    public SettingsViewModel get() {
        return newInstance(this.userRepositoryProvider.get());
    }
}
