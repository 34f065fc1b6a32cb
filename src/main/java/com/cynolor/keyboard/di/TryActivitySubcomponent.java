/*
 * Declares a dagger-android injector for TryActivity. Dagger generates it, and the empty Builder
 * inherits create from AndroidInjector.Factory.
 */
package com.cynolor.keyboard.di;

import com.cynolor.keyboard.ui.oboarding.TryActivity;

import dagger.android.AndroidInjector;

/**
 * Injects TryActivity; its Builder is the factory that creates this injector.
 */
public interface TryActivitySubcomponent extends AndroidInjector<TryActivity> {
    interface Builder extends AndroidInjector.Factory<TryActivity> {}
}
