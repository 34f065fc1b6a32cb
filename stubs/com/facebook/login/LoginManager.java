// Stand-in for the Facebook SDK's LoginManager: a login on this device's Facebook account succeeds at
// once with a new access token (no Facebook app or web dialog here).
package com.facebook.login;

import com.facebook.AccessToken;
import com.facebook.FacebookCallback;

import java.util.UUID;

public final class LoginManager {
    private static final LoginManager INSTANCE = new LoginManager();

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public void logIn(FacebookCallback<LoginResult> callback) {
        AccessToken token = new AccessToken("fb." + UUID.randomUUID());
        AccessToken.setCurrentAccessToken(token);
        callback.onSuccess(new LoginResult(token));
    }

    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
    }
}
