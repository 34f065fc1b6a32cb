/*
 * Declares a dagger-android injector for PopPurchaseFragment. Dagger generates it, and the empty
 * Builder takes its create method from AndroidInjector.Factory.
 */
package com.cynolor.keyboard.di;

import com.cynolor.keyboard.purchase.ui.PopPurchaseFragment;

import dagger.android.AndroidInjector;

/**
 * Injects PopPurchaseFragment; its Builder creates the injector for each fragment.
 */
public interface PopPurchaseFragmentSubcomponent extends AndroidInjector<PopPurchaseFragment> {
    interface Builder extends AndroidInjector.Factory<PopPurchaseFragment> {}
}
