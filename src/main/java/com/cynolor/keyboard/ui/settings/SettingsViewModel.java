/*
 * Exposes the current user, a pro flag and an authenticated flag as LiveData. Each is derived by
 * mapping one UserManager stream through a singleton mapper. All three are set once in the
 * constructor, and SettingsActivity observes them to rebuild its summary card. Transformations.map
 * runs its function only while the result has an active observer, so the mappers do no work until
 * then.
 */
package com.cynolor.keyboard.ui.settings;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.cynolor.subscriptionkit.user.User;
import com.cynolor.subscriptionkit.user.UserManager;

import javax.inject.Inject;

import kotlin.jvm.internal.Intrinsics;

public final class SettingsViewModel extends ViewModel {
    private LiveData<User> currentUser;
    private final LiveData<Boolean> isAuthenticated;
    private final LiveData<Boolean> isPro;

    @Inject
    public SettingsViewModel(UserManager userManager) {
        Intrinsics.checkParameterIsNotNull(userManager, "userRepository");
        // The identity mapping passes each user through unchanged, but observers get a separate
        // LiveData derived from the manager's stream.
        LiveData<User> currentUserData = Transformations.map(userManager.getUser(), UserIdentityMapper.INSTANCE::apply);
        Intrinsics.checkExpressionValueIsNotNull(currentUserData, "Transformations.map(user…itory.currentUser) { it }");
        this.currentUser = currentUserData;
        // The mapper returns Boolean.valueOf, so once the plan stream emits, this flag holds true
        // or false and never null.
        LiveData<Boolean> isProData = Transformations.map(userManager.getPlan(), ProLicenseMapper.INSTANCE::apply);
        Intrinsics.checkExpressionValueIsNotNull(isProData, "Transformations.map(user…{ it == UserLicense.PRO }");
        this.isPro = isProData;
        // As with isPro, a null or non-authenticated account type becomes false, never null.
        LiveData<Boolean> isAuthenticatedData = Transformations.map(userManager.getAccountType(), AuthenticatedMapper.INSTANCE::apply);
        Intrinsics.checkExpressionValueIsNotNull(isAuthenticatedData, "Transformations.map(user…er.Status.Authenticated }");
        this.isAuthenticated = isAuthenticatedData;
    }

    public final LiveData<User> getCurrentUser() {
        return this.currentUser;
    }

    public final LiveData<Boolean> isAuthenticated() {
        return this.isAuthenticated;
    }

    public final LiveData<Boolean> isPro() {
        return this.isPro;
    }
}
