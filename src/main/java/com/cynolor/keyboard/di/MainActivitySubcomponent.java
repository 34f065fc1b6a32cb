/*
 * Dagger Android injector for MainActivity, created through the nested Builder factory.
 */
package com.cynolor.keyboard.di;

import com.cynolor.keyboard.ui.MainActivity;

import dagger.android.AndroidInjector;

public interface MainActivitySubcomponent extends AndroidInjector<MainActivity> {
    interface Builder extends AndroidInjector.Factory<MainActivity> {}
}
