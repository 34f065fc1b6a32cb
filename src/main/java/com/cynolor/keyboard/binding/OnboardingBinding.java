/*
 * Base binding for the onboarding screen. It keeps the primary and secondary buttons with their
 * labels and holds a fragment and a view model for a subclass to bind. The image argument is
 * accepted but not stored.
 */
package com.cynolor.keyboard.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.cynolor.keyboard.ui.oboarding.OnboardingFragment;
import com.cynolor.keyboard.ui.oboarding.OnboardingViewModel;

public abstract class OnboardingBinding extends ViewDataBinding {
    protected OnboardingFragment fragment;
    protected OnboardingViewModel viewModel;
    public final Button oboardingPrimaryButton;
    public final TextView onboardingPrimaryLabel;
    public final Button oboardingSecondaryButton;
    public final TextView onboardingSecondaryLabel;

    protected OnboardingBinding(Object bindingComponent, View root, int localFieldCount,
            Button primaryButton, TextView primaryText, ImageView secondaryImage,
            Button secondaryButton, TextView secondaryText) {
        super(bindingComponent, root, localFieldCount);
        this.oboardingPrimaryButton = primaryButton;
        this.onboardingPrimaryLabel = primaryText;
        this.oboardingSecondaryButton = secondaryButton;
        this.onboardingSecondaryLabel = secondaryText;
    }

    /**
     * Only stores the fragment; it sets no flag and requests no rebind.
     */
    public void setFragment(OnboardingFragment fragment) { this.fragment = fragment; }

    public abstract void setViewModel(OnboardingViewModel viewModel);
}
