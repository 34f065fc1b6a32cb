/*
 * Dagger factory for UserManager that holds seven providers and resolves them only when get is
 * called. The results go straight into the UserManager constructor. create is the static entry
 * point that wraps the same providers.
 */
package com.cynolor.subscriptionkit.user;

import app.core.AppIdentifiers;

import com.cynolor.foundationkit.http.ApiSession;
import com.cynolor.subscriptionkit.authentication.AuthenticationApiClient;
import com.cynolor.subscriptionkit.user.api.UserApiClient;

import javax.inject.Provider;

public final class UserManagerFactory implements dagger.internal.Factory<UserManager> {
    private final Provider<AppIdentifiers> appIdentifiers;
    private final Provider<UserApiClient> userApiClient;
    private final Provider<UserStore> userStore;
    private final Provider<AuthenticationApiClient> authenticationApiClient;
    /**
     * Wildcard providers accept a provider of any ApiSession or PurchaseStore implementation; get
     * hands the resolved object to UserManager as the base type.
     */
    private final Provider<? extends ApiSession> authenticationStore;
    private final Provider<AvatarStore> userAvatarStore;
    private final Provider<? extends PurchaseStore> userPurchaseStore;

    public UserManagerFactory(Provider<AppIdentifiers> appIdentifiers, Provider<UserApiClient> userApiClient,
            Provider<UserStore> userStore, Provider<AuthenticationApiClient> authenticationApiClient,
            Provider<? extends ApiSession> authenticationStore, Provider<AvatarStore> userAvatarStore,
            Provider<? extends PurchaseStore> userPurchaseStore) {
        this.appIdentifiers = appIdentifiers;
        this.userApiClient = userApiClient;
        this.userStore = userStore;
        this.authenticationApiClient = authenticationApiClient;
        this.authenticationStore = authenticationStore;
        this.userAvatarStore = userAvatarStore;
        this.userPurchaseStore = userPurchaseStore;
    }

    @Override
    public UserManager get() {
        // Argument order must match the UserManager constructor exactly. Every call resolves each
        // provider again and builds a new UserManager, so whether dependencies are shared depends
        // on the providers' scopes.
        return new UserManager(appIdentifiers.get(), userApiClient.get(), userStore.get(), authenticationApiClient.get(),
                authenticationStore.get(), userAvatarStore.get(), userPurchaseStore.get());
    }

    /**
     * Same as the constructor, with the parameters in the same order as get passes them on.
     */
    public static UserManagerFactory create(Provider<AppIdentifiers> appIdentifiers, Provider<UserApiClient> userApiClient,
            Provider<UserStore> userStore, Provider<AuthenticationApiClient> authenticationApiClient,
            Provider<? extends ApiSession> authenticationStore, Provider<AvatarStore> userAvatarStore,
            Provider<? extends PurchaseStore> userPurchaseStore) {
        return new UserManagerFactory(appIdentifiers, userApiClient, userStore, authenticationApiClient,
                authenticationStore, userAvatarStore, userPurchaseStore);
    }
}
