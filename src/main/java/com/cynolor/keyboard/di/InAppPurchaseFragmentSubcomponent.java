/*
 * Declares a dagger-android injector for InAppPurchaseFragment. Dagger generates its
 * implementation, and the empty Builder inherits its create method from AndroidInjector.Factory.
 */
package com.cynolor.keyboard.di;

import com.cynolor.keyboard.purchase.ui.InAppPurchaseFragment;

import dagger.android.AndroidInjector;

/**
 * Injects InAppPurchaseFragment; its Builder creates the injector for each fragment.
 */
public interface InAppPurchaseFragmentSubcomponent extends AndroidInjector<InAppPurchaseFragment> {
    interface Builder extends AndroidInjector.Factory<InAppPurchaseFragment> {}
}
