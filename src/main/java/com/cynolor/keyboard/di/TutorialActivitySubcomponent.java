/*
 * Dagger Android injector contract for TutorialActivity, created through its nested
 * AndroidInjector.Factory Builder.
 */
package com.cynolor.keyboard.di;

import com.cynolor.keyboard.ui.tutorial.TutorialActivity;

import dagger.android.AndroidInjector;

public interface TutorialActivitySubcomponent extends AndroidInjector<TutorialActivity> {
    interface Builder extends AndroidInjector.Factory<TutorialActivity> {}
}
