/*
 * Keeps the access and refresh tokens in encrypted preferences, with a static in-memory cache in
 * front of them and a set of listeners told when the session changes. The getters return the
 * cached token or, when the cache holds null, decrypt it from preferences and cache the result.
 * validateCredentials caches and then stores new tokens, and isAuthenticated removes both tokens
 * from preferences and from the cache; each notifies listeners once its access-token step
 * succeeds. Every cache read and write runs under the lock on the shared TokenHolder singleton, so
 * all store instances in the process take turns on it.
 */
package com.cynolor.subscriptionkit.user;

import android.content.Context;

import crypto.hash.Encrypter;
import com.cynolor.foundationkit.http.ApiSession;
import com.cynolor.subscriptionkit.EncryptedPreferences;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

import javax.inject.Inject;

import kotlin.jvm.internal.Intrinsics;

public final class AccessTokenStore extends EncryptedPreferences implements ApiSession {
    private final TokenHolder tokenHolder = TokenHolder.instance;
    private final String sharedPrefsName = "http_access_token_store_preferences";
    /**
     * A LinkedHashSet keeps the listeners in insertion order, so onSessionChanged calls go out in
     * the order the listeners were added.
     */
    private Set<SessionListener> observers = new LinkedHashSet<>();

    /**
     * Each constant's key is the preference key its token is stored under.
     */
    public static enum TokenKey {
        ACCESS_TOKEN("token"),
        REFRESH_TOKEN("refresh_token"),
        AUTHENTICATION_VERSION("authentication_version");
        
        private final String key;

        private TokenKey(String key) {
            this.key = key;
        }

        public final String getKey() {
            return this.key;
        }
    }

    // Process-wide in-memory cache of the decrypted tokens.
    private static final class TokenHolder {
        public static final TokenHolder instance;
        /**
         * These are static and volatile, so the cached tokens are shared by every AccessTokenStore
         * instance and a write by one thread is seen by the others.
         */
        private static volatile String accessToken;
        private static volatile String refreshToken;

        static {
            instance = new TokenHolder();
        }

        private TokenHolder() {
        }

        public final String getAccessToken() {
            return accessToken;
        }

        public final String getRefreshToken() {
            return refreshToken;
        }

        public final void setAccessToken(String value) {
            accessToken = value;
        }

        public final void setRefreshToken(String value) {
            refreshToken = value;
        }
    }

    @Inject
    public AccessTokenStore(Context context, Encrypter encrypter) {
        super(context, encrypter);
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(encrypter, "encrypter");
        kotlin.collections.CollectionsKt.listOf(new String[]{TokenKey.ACCESS_TOKEN.getKey(), TokenKey.REFRESH_TOKEN.getKey()});
    }

    @Override
    public String getPreferencesName() {
        return this.sharedPrefsName;
    }

    @Override
    public String getAccessToken() {
        // The check and the fill run under one lock, so two threads cannot both decrypt and race
        // to set the cache. A null from getDecrypted is cached as null, so the next call reads
        // preferences again.
        synchronized (tokenHolder) {
            String accessToken = tokenHolder.getAccessToken();
            if (accessToken == null) {
                accessToken = getDecrypted(TokenKey.ACCESS_TOKEN.getKey());
                tokenHolder.setAccessToken(accessToken);
            }
            return accessToken;
        }
    }

    @Override
    public String getRefreshToken() {
        // This is the same lazy fill as getAccessToken, applied to the refresh key.
        synchronized (tokenHolder) {
            String refreshToken = tokenHolder.getRefreshToken();
            if (refreshToken == null) {
                refreshToken = getDecrypted(TokenKey.REFRESH_TOKEN.getKey());
                tokenHolder.setRefreshToken(refreshToken);
            }
            return refreshToken;
        }
    }

    @Override
    public boolean isAuthenticated() {
        synchronized (tokenHolder) {
            boolean z = false;
            // The access token is removed first; if that commit fails, nothing else changes and
            // false is returned, with the refresh token still stored and cached.
            if (!getSharedPreferences().edit().remove(TokenKey.ACCESS_TOKEN.getKey()).commit()) {
                return false;
            }
            tokenHolder.setAccessToken(null);
            // Listeners are told once the access token is gone, before the refresh token is
            // removed.
            Iterator<SessionListener> it = this.observers.iterator();
            while (it.hasNext()) {
                it.next().onSessionChanged();
            }
            // The method returns true only when both removals were committed.
            if (getSharedPreferences().edit().remove(TokenKey.REFRESH_TOKEN.getKey()).commit()) {
                tokenHolder.setRefreshToken(null);
                z = true;
            }
            return z;
        }
    }

    @Override
    public boolean validateCredentials(String accessToken, String refreshToken) {
        synchronized (tokenHolder) {
            boolean success = false;
            String str = null;
            // Both tokens are cached before listeners hear of the new session, so they see it whole.
            if (refreshToken != null) {
                // An empty token is cached as null, but the empty string itself is still passed to
                // putEncrypted below.
                tokenHolder.setRefreshToken(refreshToken.length() == 0 ? str : refreshToken);
            }
            if (accessToken != null) {
                tokenHolder.setAccessToken(accessToken.length() == 0 ? str : accessToken);
                success = true;
                // Listeners are notified only if the encrypted access-token write succeeds.
                if (putEncrypted(TokenKey.ACCESS_TOKEN.getKey(), accessToken)) {
                    Iterator<SessionListener> it = this.observers.iterator();
                    while (it.hasNext()) {
                        it.next().onSessionChanged();
                    }
                } else {
                    success = false;
                }
            }
            if (refreshToken != null) {
                // When a refresh token is given, this write's outcome replaces success, so the
                // return value then reflects only the refresh write; for example, a failed access
                // write followed by a successful refresh write returns true.
                success = putEncrypted(TokenKey.REFRESH_TOKEN.getKey(), refreshToken);
            }
            return success;
        }
    }

    @Override
    public void addListener(SessionListener observer) {
        Intrinsics.checkParameterIsNotNull(observer, "observer");
        if (!this.observers.contains(observer)) {
            this.observers.add(observer);
        }
    }
}
