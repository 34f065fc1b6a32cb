/*
 * Process-wide wrapper around one private SharedPreferences file, exposing string entries as
 * reactive preferences through RxSharedPreferences. getInstance returns a lazily built holder
 * singleton and initializes it on every call, but only the first call's application context takes
 * effect.
 */
package com.brivirel.android.event.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.f2prateek.rx.preferences2.Preference;
import com.f2prateek.rx.preferences2.RxSharedPreferences;

public class PlatformPreferences {

    private SharedPreferences preferences;
    private RxSharedPreferences store;

    public static PlatformPreferences getInstance(Context context){
        Holder.instance.init(context);
        return Holder.instance;
    }

    public synchronized void init(Context context){
        // Synchronized plus this null check means the file and store are created once, even if
        // several threads call getInstance together.
        if(preferences != null){
            return;
        }
        preferences = context.getApplicationContext().getSharedPreferences("apalonplatfromcommon", Context.MODE_PRIVATE);
        store = RxSharedPreferences.create(preferences);
    }

    public Preference<String> getKey2() {
        return store.getString("k2", "");
    }

    public Preference<String> getKey1() {
        return store.getString("k1", "");
    }

    /**
     * Unlike the other two entries, the default for a missing "k3" comes from the caller.
     */
    public Preference<String> getKey3(String default_k3) {
        return store.getString("k3", default_k3);
    }

    private static final class Holder{
        private static final PlatformPreferences instance = new PlatformPreferences();
    }

    private PlatformPreferences() {
    }
}
