/*
 * Declares a dagger-android injector for OnboardingFragment. Dagger generates it, and the empty
 * Builder takes its create method from AndroidInjector.Factory.
 */
package com.cynolor.keyboard.di;

import dagger.android.AndroidInjector;

/**
 * Injects OnboardingFragment; its Builder creates the injector for each fragment.
 */
public interface OnboardingFragmentSubcomponent extends AndroidInjector<com.cynolor.keyboard.ui.oboarding.OnboardingFragment> {
    interface Builder extends AndroidInjector.Factory<com.cynolor.keyboard.ui.oboarding.OnboardingFragment> {}
}
