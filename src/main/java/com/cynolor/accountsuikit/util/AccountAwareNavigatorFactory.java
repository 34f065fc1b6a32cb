/*
 * Dagger Factory for AccountAwareNavigator that keeps a PurchaseFlag provider; create wraps a
 * provider, and newInstance builds a navigator directly from a flag.
 */
package com.cynolor.accountsuikit.util;

import com.cynolor.subscriptionkit.PurchaseFlag;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AccountAwareNavigatorFactory implements Factory<AccountAwareNavigator> {
    private final Provider<PurchaseFlag> accountSettingsProvider;

    public AccountAwareNavigatorFactory(Provider<PurchaseFlag> accountSettingsProvider) {
        this.accountSettingsProvider = accountSettingsProvider;
    }

    public static AccountAwareNavigatorFactory create(Provider<PurchaseFlag> accountSettings) {
        return new AccountAwareNavigatorFactory(accountSettings);
    }

    public static AccountAwareNavigator newInstance(PurchaseFlag accountSettings) {
        return new AccountAwareNavigator(accountSettings);
    }

    @Override
    public AccountAwareNavigator get() {
        // Fetches a PurchaseFlag from the provider and constructs a fresh navigator on every call;
        // nothing is cached.
        return newInstance(accountSettingsProvider.get());
    }
}
