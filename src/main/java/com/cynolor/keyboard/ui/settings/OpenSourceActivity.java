/*
 * Shows the bundled open-source acknowledgements page in a data-bound WebView, with an up arrow in
 * the toolbar. On a fresh start it loads the asset page. On recreation it first tries to restore
 * the WebView's saved history from the bundle and loads the page only if nothing could be
 * restored. onSaveInstanceState writes the WebView state into the bundle that onCreate later
 * reads, so the two must stay paired.
 */
package com.cynolor.keyboard.ui.settings;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cynolor.keyboard.KeyboardViewIds;
import com.cynolor.keyboard.binding.WebBaseBinding;
import com.cynolor.keyboard.translator.android.R;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class OpenSourceActivity extends AppCompatActivity {
    /**
     * Assigned in onCreate. Every later read, including the one in onSaveInstanceState, throws an
     * uninitialized-property exception if it is still null.
     */
    public WebBaseBinding binding;
    private HashMap viewCache;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewDataBinding viewDataBinding = DataBindingUtil.setContentView(this, R.layout.activity_open_source);
        Intrinsics.checkExpressionValueIsNotNull(viewDataBinding, "DataBindingUtil.setConte…out.activity_open_source)");
        WebBaseBinding webBaseBinding = (WebBaseBinding) viewDataBinding;
        this.binding = webBaseBinding;
        if (webBaseBinding != null) {
            setSupportActionBar((Toolbar) findCachedViewById(com.cynolor.keyboard.KeyboardViewIds.toolbar));
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(true);
            }
            // A null bundle means a first launch, so there is no WebView history to restore and
            // the page is loaded directly.
            if (savedInstanceState == null) {
                WebBaseBinding webBaseBinding2 = this.binding;
                if (webBaseBinding2 != null) {
                    webBaseBinding2.webView.loadUrl("file:///android_asset/acknowledgements.html");
                    Unit unit = Unit.INSTANCE;
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            WebBaseBinding webBaseBinding3 = this.binding;
            if (webBaseBinding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            } else if (webBaseBinding3.webView.restoreState(savedInstanceState) == null) {
                WebBaseBinding webBaseBinding4 = this.binding;
                if (webBaseBinding4 != null) {
                    webBaseBinding4.webView.loadUrl("file:///android_asset/acknowledgements.html");
                    Unit unit2 = Unit.INSTANCE;
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkParameterIsNotNull(item, "item");
        // Finishes the activity when the item id matches this fixed constant. Either way the event
        // still goes on to super, and super's return value is passed back.
        if (item.getItemId() == 16908332) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onSaveInstanceState(Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(bundle, "outState");
        super.onSaveInstanceState(bundle);
        WebBaseBinding webBaseBinding = this.binding;
        if (webBaseBinding != null) {
            // Runs after super so the WebView's back/forward state goes into the same bundle that
            // onCreate later hands to restoreState.
            webBaseBinding.webView.saveState(bundle);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    /**
     * Remembers findViewById results per id; here it is used only to fetch the toolbar.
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
