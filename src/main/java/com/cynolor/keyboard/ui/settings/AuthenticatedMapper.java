package com.cynolor.keyboard.ui.settings;

import androidx.arch.core.util.Function;

import com.cynolor.subscriptionkit.user.User;

/**
 * Maps a user status to whether it is Authenticated. A null status gives false.
 */
final class AuthenticatedMapper<I, O> implements Function<User.Status, Boolean> {
    public static final AuthenticatedMapper INSTANCE = new AuthenticatedMapper<>();

    AuthenticatedMapper() {
    }

    public final boolean isAuthenticated(User.Status status) {
        return status == User.Status.Authenticated;
    }

    @Override
    public Boolean apply(User.Status status) {
        return Boolean.valueOf(isAuthenticated(status));
    }
}
