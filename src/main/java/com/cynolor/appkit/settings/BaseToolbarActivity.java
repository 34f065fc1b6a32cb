/*
 * Installs the layout's R.id.toolbar as the support action bar with an up arrow, right after
 * super.onCreate, and finishes the activity when the options item with the fixed id is selected.
 */
package com.cynolor.appkit.settings;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.cynolor.appkit.R;

import kotlin.jvm.internal.Intrinsics;

public abstract class BaseToolbarActivity extends ThemedActivity {
    private final void setupToolbar() {
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setupToolbar();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        Intrinsics.checkParameterIsNotNull(menuItem, "item");
        // A match calls finish() without returning early; the superclass handler still runs and
        // decides the return value.
        if (menuItem.getItemId() == 16908332) {
            finish();
        }
        return super.onOptionsItemSelected(menuItem);
    }
}
