/*
 * Maps a user license to true only when it equals PRO, through a stateless singleton function that
 * turns the live plan stream into a pro flag. Every other value, and null, maps to false.
 */
package com.cynolor.keyboard.ui.settings;

import androidx.arch.core.util.Function;

import com.cynolor.subscriptionkit.user.UserLicense;

final class ProLicenseMapper<I, O> implements Function<UserLicense, Boolean> {
    public static final ProLicenseMapper INSTANCE = new ProLicenseMapper<>();

    ProLicenseMapper() {
    }

    public final boolean isPro(UserLicense userLicense) {
        return userLicense == UserLicense.PRO;
    }

    @Override
    public Boolean apply(UserLicense userLicense) {
        return Boolean.valueOf(isPro(userLicense));
    }
}
