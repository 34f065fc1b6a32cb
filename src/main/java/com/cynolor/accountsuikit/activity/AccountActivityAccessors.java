/*
 * Writes a UserManager and a ViewModelFactory directly into the userRepository and secondaryHelper
 * fields of an AccountActivity, so both fields must be visible from this package.
 */
package com.cynolor.accountsuikit.activity;

import com.cynolor.appkit.di.ViewModelFactory;
import com.cynolor.subscriptionkit.user.UserManager;

/** Assigns injected fields on {@link AccountActivity}. */
public final class AccountActivityAccessors {

    public static void setUserRepository(AccountActivity target, UserManager value) {
        target.userRepository = value;
    }

    public static void setSecondaryHelper(AccountActivity target, ViewModelFactory value) {
        target.secondaryHelper = value;
    }
}
