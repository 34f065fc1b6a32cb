/*
 * Maps an account type to true only when it is Authenticated, through a stateless singleton
 * function that turns a live account-type stream into a boolean. Every other value, null included,
 * gives false.
 */
package com.cynolor.keyboard.ui.settings;

import androidx.arch.core.util.Function;

import com.cynolor.subscriptionkit.user.User;

final class AuthenticatedMapper<I, O> implements Function<User.AccountType, Boolean> {
    public static final AuthenticatedMapper INSTANCE = new AuthenticatedMapper<>();

    AuthenticatedMapper() {
    }

    public final boolean isAuthenticated(User.AccountType status) {
        return status == User.AccountType.Authenticated;
    }

    @Override
    public Boolean apply(User.AccountType status) {
        return Boolean.valueOf(isAuthenticated(status));
    }
}
