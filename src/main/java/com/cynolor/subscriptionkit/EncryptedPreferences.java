package com.cynolor.subscriptionkit;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.v.d.p;
import kotlin.v.d.q;

/**
 * The SharedPreferences file is opened lazily, so subclasses must be able to answer
 * getPreferencesName by the time of the first access.
 */
public abstract class EncryptedPreferences {
    private final Context context;
    private final e.e.b.k.a encrypter;
    private final kotlin.f_2 preferences;

    public EncryptedPreferences(Context context, e.e.b.k.a encrypter) {
        p.c(context, "context");
        p.c(encrypter, "encrypter");
        this.context = context;
        this.encrypter = encrypter;
        // Opens the named shared preferences lazily on first access
        final class PreferencesLoader extends q<SharedPreferences> implements kotlin.v.c.a<SharedPreferences> {
            @Override
            public final SharedPreferences a() {
                // getPreferencesName is called here on first access, not in the constructor.
                return EncryptedPreferences.this.getContext().getSharedPreferences(EncryptedPreferences.this.getPreferencesName(), 0);
            }

            PreferencesLoader() {
                super(0);
            }
        }
        this.preferences = kotlin.g_2.a(new PreferencesLoader());
    }

    public final Context getContext() {
        return this.context;
    }

    protected final String getDecrypted(String key) {
        p.c(key, "key");
        // A missing key returns null without calling the encrypter.
        String raw = getRaw(key);
        if (raw != null) {
            // b() runs before every c() or a() call; keep that order.
            this.encrypter.b();
            return this.encrypter.c(raw);
        }
        return null;
    }

    public abstract String getPreferencesName();

    protected final String getRaw(String key) {
        p.c(key, "key");
        return getSharedPreferences().getString(key, null);
    }

    protected final boolean putEncrypted(String key, String plainText) {
        p.c(key, "key");
        p.c(plainText, "plainText");
        // Empty plain text is rejected with false, and nothing is written.
        if (plainText.length() == 0) {
            return false;
        }
        this.encrypter.b();
        String encrypted = this.encrypter.a(plainText);
        // commit writes synchronously and returns whether the write succeeded.
        return getSharedPreferences().edit().putString(key, encrypted).commit();
    }

    public final SharedPreferences getSharedPreferences() {
        return (SharedPreferences) this.preferences.getValue();
    }
}
