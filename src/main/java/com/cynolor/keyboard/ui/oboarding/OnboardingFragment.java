/*
 * Shows the keyboard setup step that matches an InstallState, binding the layout to a lazily
 * created OnboardingViewModel. applyState picks one of the view model's show methods.
 * onViewCreated wires two buttons whose behavior depends on the InstallState stored as the install
 * button's tag. Clicks either call back to the host through OnboardingListener, which is held only
 * between onAttach and onDetach, or start TutorialActivity or SettingsActivity. View lookups go
 * through a cache that onDestroyView clears.
 */
package com.cynolor.keyboard.ui.oboarding;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.cynolor.keyboard.KeyboardViewIds;
import com.cynolor.keyboard.binding.OnboardingBinding;
import com.cynolor.keyboard.translator.android.R;
import com.cynolor.keyboard.ui.settings.SettingsActivity;
import com.cynolor.keyboard.ui.state.InstallState;
import com.cynolor.keyboard.ui.tutorial.TutorialActivity;

import dagger.android.support.DaggerFragment;

import java.util.HashMap;

import javax.inject.Inject;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Onboarding - Fragment for onboarding.
 */
public final class OnboardingFragment extends DaggerFragment {
	/**
	 * Injected by Dagger. getViewModelFactory throws if this is read before injection has run.
	 */
	@Inject
	public ViewModelProvider.Factory viewModelFactory;

	/**
	 * The view model to provide all the data that is observed by the xml/binding.
	 */
	private final Lazy<OnboardingViewModel> viewModel = LazyKt.lazy((Function0)(new Function0() {
		// Runs only on the first getViewModel call. The view model is scoped to this fragment, so
		// later calls return the same instance.
		public final OnboardingViewModel invoke() {
			return (OnboardingViewModel)(new ViewModelProvider((Fragment)OnboardingFragment.this,
					OnboardingFragment.this.getViewModelFactory())).get(OnboardingViewModel.class);
		}
	}));
	private OnboardingBinding binding;
	/**
	 * Holds the host context only when it implements OnboardingListener. Otherwise it stays null,
	 * and the listener callbacks in the click handlers are skipped.
	 */
	private OnboardingListener listener;


	public final ViewModelProvider.Factory getViewModelFactory() {
		ViewModelProvider.Factory factory = this.viewModelFactory;
		if (factory == null) {
			Intrinsics.throwUninitializedPropertyAccessException("viewModelFactory");
		}

		return factory;
	}

	/**
	 * Sets the state so it can be observed by the xml.
	 */
	public void applyState(@NotNull InstallState state) {
		Intrinsics.checkNotNullParameter(state, "state");
		// NOT_INITIALIZED shares the not-installed display. For example,
		// applyState(NOT_INITIALIZED) ends with the view model's state set to NOT_INSTALLED.
		switch (state) {
			case NOT_INITIALIZED:
			case NOT_INSTALLED:
				this.getViewModel().showNotInstalledState();
				break;
			case INSTALLED:
				this.getViewModel().showInstalledState();
				break;
			case ENABLED:
				this.getViewModel().showEnabledState();
				break;
		}
	}

	public void onAttach(@NotNull Context context) {
		Intrinsics.checkNotNullParameter(context, "context");
		super.onAttach(context);
		if (context instanceof OnboardingListener) {
			this.listener = (OnboardingListener)context;
		}

	}

	public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		Intrinsics.checkNotNullParameter(inflater, "inflater");

		// Load binding and define view model.
		ViewDataBinding inflated = DataBindingUtil.inflate(inflater, R.layout.fragment_onboarding, container, false);
		Intrinsics.checkNotNullExpressionValue(inflated, "DataBindingUtil.inflate(\u2026arding, container, false)");
		this.binding = (OnboardingBinding)inflated;
		if (this.binding == null) {
			Intrinsics.throwUninitializedPropertyAccessException("binding");
		}

		OnboardingBinding currentBinding = this.binding;
		if (this.binding == null) {
			Intrinsics.throwUninitializedPropertyAccessException("binding");
		}

		// The layout gets both the fragment and the view model, so its binding expressions can
		// read either one.
		currentBinding.setFragment(this);
		currentBinding = this.binding;
		if (this.binding == null) {
			Intrinsics.throwUninitializedPropertyAccessException("binding");
		}

		currentBinding.setViewModel(this.getViewModel());
		inflated = this.binding;
		if (this.binding == null) {
			Intrinsics.throwUninitializedPropertyAccessException("binding");
		}

		// The layout was inflated with attachToRoot set to false, because the fragment framework
		// adds the returned root to the container itself.
		return inflated.getRoot();
	}

	public void onDetach() {
		super.onDetach();
		// Cleared so that clicks arriving after detachment never call back into the old host.
		this.listener = (OnboardingListener)null;
	}

	public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
		Intrinsics.checkNotNullParameter(view, "view");
		super.onViewCreated(view, savedInstanceState);

		// Set on click listener to open the tutorial activity or to notify the listener.
		Button installKeyboardButton = (Button)this.getCachedView(KeyboardViewIds.install_keyboard_button);
		installKeyboardButton.setOnClickListener((OnClickListener)(new OnClickListener() {
			public final void onClick(View button) {
				// INSTALLED asks the host to switch input method, and ENABLED opens the tutorial.
				// A null tag, NOT_INITIALIZED or NOT_INSTALLED falls through to the add-keyboard
				// request below.
				InstallState state = (InstallState)button.getTag();
				if (state != null) {
					switch (state) {
						case INSTALLED:
							OnboardingListener switchListener = OnboardingFragment.this.listener;
							if (switchListener != null) {
								switchListener.onSwitchInputMethodRequested();
							}

							return;
						case ENABLED:
							Intent intent = new Intent(OnboardingFragment.this.getContext(), TutorialActivity.class);
							OnboardingFragment.this.startActivity(intent);
							return;
						default:
					}
				}

				OnboardingListener addListener = OnboardingFragment.this.listener;
				if (addListener != null) {
					addListener.onAddKeyboardRequested();
				}

			}
		}));

		// Set on click listener that opens the settings when the keyboard is enabled.
		((Button)this.getCachedView(KeyboardViewIds.onboarding_secondary_button)).setOnClickListener((OnClickListener)(new OnClickListener() {
			public final void onClick(View it) {
				Button installButton = (Button)OnboardingFragment.this.getCachedView(KeyboardViewIds.install_keyboard_button);
				Intrinsics.checkNotNullExpressionValue(installButton, "install_keyboard_button");

				// Acts only when the install button's tag is ENABLED. In any other state the click
				// does nothing.
				if ((InstallState)installButton.getTag() == InstallState.ENABLED) {
					Fragment fragment = (Fragment)OnboardingFragment.this;
					fragment.startActivity(SettingsActivity.Companion.newIntent(fragment.getContext()));
				}

			}
		}));
		// The initial state is applied after both listeners are set. Missing arguments or a
		// missing "initialState" key leave the view model without any display state.
		Bundle arguments = this.getArguments();
		if (arguments != null) {
			InstallState state = (InstallState)arguments.getSerializable("initialState");
			if (state != null) {
				this.applyState(state);
			}
		}

	}

	private HashMap cachedViews;

	public void clearCachedViews() {
		HashMap cache = this.cachedViews;
		if (cache != null) {
			cache.clear();
		}

	}

	/**
	 * Results are cached by view id. Before the view exists or after it is gone, this returns null
	 * without caching anything. A null result from findViewById is stored, but it reads back as
	 * null, so the next call looks the view up again.
	 */
	public View getCachedView(int viewId) {
		if (this.cachedViews == null) {
			this.cachedViews = new HashMap();
		}

		View cachedView = (View)this.cachedViews.get(viewId);
		if (cachedView == null) {
			View root = this.getView();
			if (root == null) {
				return null;
			}

			cachedView = root.findViewById(viewId);
			this.cachedViews.put(viewId, cachedView);
		}

		return cachedView;
	}

	public final OnboardingViewModel getViewModel() {
		Lazy lazyViewModel = this.viewModel;

		return (OnboardingViewModel)lazyViewModel.getValue();
	}

	public void onDestroyView() {
		super.onDestroyView();
		// Drops references to the destroyed view hierarchy, so a recreated view never gets stale
		// Button instances.
		this.clearCachedViews();
	}

	public interface OnboardingListener {
		void onAddKeyboardRequested();
		void onSwitchInputMethodRequested();
	}

	/**
	 * The Companion declares no members beyond its constructors.
	 */
	public static final OnboardingFragment.Companion Companion = new OnboardingFragment.Companion((DefaultConstructorMarker)null);

	public static final class Companion {
		private Companion() {
		}

		public Companion(DefaultConstructorMarker marker) {
			this();
		}
	}
}
