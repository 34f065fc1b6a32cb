/*
 * Persists one User as encrypted JSON under a single preferences key and notifies observers when
 * it changes. Reads decrypt and then parse with UserParser's Gson, and writes serialize with the
 * same Gson before encrypting. Both directions therefore share one format.
 */
package com.cynolor.subscriptionkit.user;

import android.content.Context;

import com.cynolor.subscriptionkit.EncryptedPreferences;

import crypto.hash.Encrypter;

import java.util.LinkedHashSet;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Singleton;

import timber.log.Timber;

/**
 * Keeps the current user (in the accounts API's JSON form, encrypted) and tells its observers of
 * every saved or cleared user (null when cleared). getUser is null while none is stored.
 */
@Singleton
public final class UserStore extends EncryptedPreferences {
    private static final String USER_KEY = "user";
    /**
     * Observers are called in registration order, and adding the same observer twice has no
     * effect.
     */
    private final Set<UserObserver> observers = new LinkedHashSet<>();

    public interface UserObserver {
        void onUserChanged(User user);
    }

    @Inject
    public UserStore(Context context, Encrypter encrypter) {
        super(context, encrypter);
    }

    @Override
    public String getPreferencesName() {
        return "user_store_preferences";
    }

    public final User getUser() {
        try {
            // Any failure while decrypting or parsing is logged and reported as no user, so a
            // damaged entry looks the same as an empty store.
            String json = getDecrypted(USER_KEY);
            return json == null ? null : UserParser.Companion.getGson().fromJson(json, User.class);
        } catch (Exception e) {
            Timber.e(e);
            return null;
        }
    }

    public final boolean saveUser(User user) {
        boolean saved = putEncrypted(USER_KEY, UserParser.Companion.getGson().toJson(user, User.class));
        // Observers hear of a save only when the write succeeded.
        if (saved) {
            notifyObservers(user);
        }
        return saved;
    }

    public final void clearUser() {
        // commit writes synchronously, and observers are told of the removal whether or not it
        // succeeded.
        getSharedPreferences().edit().remove(USER_KEY).commit();
        notifyObservers(null);
    }

    public final void addObserver(UserObserver observer) {
        observers.add(observer);
    }

    private void notifyObservers(User user) {
        for (UserObserver observer : observers) {
            observer.onUserChanged(user);
        }
    }
}
