package com.cynolor.keyboard.ui.oboarding;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.cynolor.keyboard.KeyboardViewIds;
import com.cynolor.keyboard.translator.android.R;
import com.cynolor.keyboard.ui.settings.SettingsActivity;

import dagger.android.support.DaggerAppCompatActivity;

import java.util.HashMap;

import org.jetbrains.annotations.Nullable;

/**
 * Onboarding - Activity that is displayed to test the keyboard in the text field.
 */
public final class TryActivity extends DaggerAppCompatActivity {

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_try);

		// Set on click listener on the settings button that opens the settings.
		((Button)findCachedView(KeyboardViewIds.go_settings_button)).setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View it) {
				startActivity(SettingsActivity.Companion.newIntent(TryActivity.this));
			}
		});
	}

	/**
	 * View lookups keyed by boxed id. The cache is never cleared, so it lives as long as the
	 * activity.
	 */
	private HashMap viewCache;

	public View findCachedView(int viewId) {
		if(viewCache == null) {
			viewCache = new HashMap<>();
		}

		View view = (View)viewCache.get(viewId);
		// A missing view is stored as null, and a null entry counts as a miss, so that id is
		// looked up again on every call.
		if(view == null) {
			view = findViewById(viewId);
			viewCache.put(viewId, view);
		}
		return view;
	}
}
