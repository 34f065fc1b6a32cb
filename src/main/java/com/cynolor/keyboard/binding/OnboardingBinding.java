package com.cynolor.keyboard.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.cynolor.keyboard.ui.oboarding.OnboardingViewModel;

/**
 * Base for the onboarding layout. secondaryImage is accepted but not kept as a field.
 */
public abstract class OnboardingBinding extends ViewDataBinding {
    protected OnboardingViewModel viewModel;
    public final Button primaryButton;
    public final TextView primaryText;
    public final Button secondaryButton;
    public final TextView secondaryText;

    /**
     * Argument order must match the casts of the implementing binding; the two Buttons and two
     * TextViews can be swapped without a compile error.
     */
    protected OnboardingBinding(Object bindingComponent, View root, int localFieldCount,
            Button primaryButton, TextView primaryText, ImageView secondaryImage,
            Button secondaryButton, TextView secondaryText) {
        super(bindingComponent, root, localFieldCount);
        this.primaryButton = primaryButton;
        this.primaryText = primaryText;
        this.secondaryButton = secondaryButton;
        this.secondaryText = secondaryText;
    }

    public abstract void setViewModel(OnboardingViewModel viewModel);
}
