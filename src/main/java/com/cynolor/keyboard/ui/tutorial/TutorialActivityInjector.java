/*
 * Static setters that fill a TutorialActivity's event bus, app identifiers and view model factory
 * fields; a caller must run them before the activity reads those fields, and the setters can run
 * in any order.
 */
package com.cynolor.keyboard.ui.tutorial;

import androidx.lifecycle.ViewModelProvider;

import app.core.AppIdentifiers;

import com.cynolor.keyboardkit.events.EventBus;

public final class TutorialActivityInjector {
    /**
     * The event bus is stored in the field named keyboardActions.
     */
    public static void injectKeyboardActions(TutorialActivity tutorialActivity, EventBus eventBus) {
        tutorialActivity.keyboardActions = eventBus;
    }

    public static void injectAppIdentifiers(TutorialActivity tutorialActivity, AppIdentifiers appIdentifiers) {
        tutorialActivity.appIdentifiers = appIdentifiers;
    }

    public static void injectViewModelFactory(TutorialActivity tutorialActivity, ViewModelProvider.Factory viewModelFactory) {
        tutorialActivity.viewModelFactory = viewModelFactory;
    }
}
