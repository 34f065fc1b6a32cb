/*
 * Shows the advanced settings screen. onCreate inflates the layout and makes the cached toolbar
 * the action bar with an up arrow. It then swaps a nested preference fragment into the settings
 * container. That fragment points its PreferenceManager at the "UserSettings" shared-preferences
 * file before inflating the preference XML, so edits are stored there and not in the default file.
 * findCachedViewById remembers findViewById results per id in a map created on first use.
 */
package com.cynolor.keyboard.ui.settings;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;

import com.cynolor.keyboard.KeyboardViewIds;
import com.cynolor.keyboard.translator.android.R;

import dagger.android.support.DaggerAppCompatActivity;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class AdvancedSettingsActivity extends DaggerAppCompatActivity {
    private HashMap viewCache;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advanced_settings);
        // The toolbar lookup goes through the view cache, so it has to come after setContentView;
        // any earlier and findViewById finds nothing.
        setSupportActionBar((Toolbar) findCachedViewById(com.cynolor.keyboard.KeyboardViewIds.toolbar));
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // replace removes any fragment already in the container, including one the framework
        // restored on recreation, so only one preference fragment is shown.
        transaction.replace(R.id.settings, new AdvancedSettingsActivity.AdvancedSettingsFragment());
        transaction.commit();
    }

    public static final class AdvancedSettingsFragment extends PreferenceFragmentCompat {
        private HashMap cachedViews;

        @Override
        public void onCreatePreferences(Bundle bundle, String str) {
            PreferenceManager preferenceManager = getPreferenceManager();
            Intrinsics.checkExpressionValueIsNotNull(preferenceManager, "this.preferenceManager");
            // The name has to be set before setPreferencesFromResource. If it came after, the
            // inflated preferences would bind to the default shared-preferences file.
            preferenceManager.setSharedPreferencesName("UserSettings");
            setPreferencesFromResource(R.xml.preferences, str);
        }

        @Override
        public void onDestroyView() {
            super.onDestroyView();
            clearCachedViews();
        }

        public void clearCachedViews() {
            HashMap hashMap = this.cachedViews;
            if (hashMap != null) {
                hashMap.clear();
            }
        }
    }

    /**
     * Looks a view up once per id and reuses it. A null result is stored, but get then returns
     * null again, so a later call repeats the lookup.
     */
    public View findCachedViewById(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(i);
        if (view == null) {
            view = findViewById(i);
            this.viewCache.put(i, view);
        }
        return view;
    }
}
