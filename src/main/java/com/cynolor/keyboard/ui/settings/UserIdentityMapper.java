/*
 * Identity mapping from user to user, held as a stateless singleton. SettingsViewModel uses it to
 * derive its current-user LiveData, and every value, null included, comes back unchanged.
 */
package com.cynolor.keyboard.ui.settings;

import androidx.arch.core.util.Function;

import com.cynolor.subscriptionkit.user.User;

final class UserIdentityMapper<I, O> implements Function<User, User> {
    public static final UserIdentityMapper INSTANCE = new UserIdentityMapper<>();

    UserIdentityMapper() {
    }

    public final User identity(User user) {
        return user;
    }

    @Override
    public User apply(User user) {
        identity(user);
        return user;
    }
}
