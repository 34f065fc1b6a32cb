/*
 * Base class for a named SharedPreferences file whose values pass through an Encrypter. Subclasses
 * supply the file name, and the file is opened on the first getSharedPreferences call and reused
 * afterwards. putEncrypted stores the digest of the plain text. getRaw returns the stored string
 * as it is, and getDecrypted runs the stored string through hash before returning it.
 */
package com.cynolor.subscriptionkit;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import crypto.hash.Encrypter;

public abstract class EncryptedPreferences {
    private final Context context;
    private final Encrypter encrypter;
    private final kotlin.Lazy preferences;

    public EncryptedPreferences(Context context, Encrypter encrypter) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(encrypter, "encrypter");
        this.context = context;
        this.encrypter = encrypter;
        // Opens the named shared preferences lazily on first access
        final class PreferencesLoader extends Lambda<SharedPreferences> implements kotlin.jvm.functions.Function0<SharedPreferences> {
            @Override
            public final SharedPreferences invoke() {
                // Deferring this means getPreferencesName, which is abstract, is not called while
                // the base constructor runs.
                return EncryptedPreferences.this.getContext().getSharedPreferences(EncryptedPreferences.this.getPreferencesName(), 0);
            }

            PreferencesLoader() {
                super(0);
            }
        }
        this.preferences = kotlin.LazyKt.lazy(new PreferencesLoader());
    }

    public final Context getContext() {
        return this.context;
    }

    protected final String getDecrypted(String key) {
        Intrinsics.checkParameterIsNotNull(key, "key");
        String raw = getRaw(key);
        if (raw != null) {
            // reset() runs before every hash() or digest() call; keep that order.
            this.encrypter.reset();
            return this.encrypter.hash(raw);
        }
        // A missing key returns null without touching the encrypter.
        return null;
    }

    public abstract String getPreferencesName();

    protected final String getRaw(String key) {
        Intrinsics.checkParameterIsNotNull(key, "key");
        return getSharedPreferences().getString(key, null);
    }

    protected final boolean putEncrypted(String key, String plainText) {
        Intrinsics.checkParameterIsNotNull(key, "key");
        Intrinsics.checkParameterIsNotNull(plainText, "plainText");
        // Empty plain text is rejected with false, and nothing is written.
        if (plainText.length() == 0) {
            return false;
        }
        this.encrypter.reset();
        String encrypted = this.encrypter.digest(plainText);
        // commit() writes synchronously, and its boolean, true when the write succeeded, is what
        // the caller receives.
        return getSharedPreferences().edit().putString(key, encrypted).commit();
    }

    public final SharedPreferences getSharedPreferences() {
        return (SharedPreferences) this.preferences.getValue();
    }
}
