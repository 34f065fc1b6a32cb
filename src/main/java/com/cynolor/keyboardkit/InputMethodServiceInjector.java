/*
 * Hands a TranslateInputMethodService its dependencies by writing each one straight into the
 * matching field, with one static method per field. No method checks its argument or the field's
 * earlier value, so a null is stored as given and a repeated call replaces the earlier object.
 * Each of the seven methods writes a different field, so the calls may run in any order.
 */
package com.cynolor.keyboardkit;

import androidx.lifecycle.ViewModelProvider;

import com.cynolor.keyboardkit.events.EventBus;
import com.cynolor.keyboardkit.events.TextSender;
import com.cynolor.keyboardkit.haptics.VibrationHelper;
import com.cynolor.keyboardkit.preferences.PreferenceStore;
import com.cynolor.subscriptionkit.user.UserManager;
import com.cynolor.translationkit.dialects.DialectManager;

/**
 * Static helpers that inject the members of a {@link TranslateInputMethodService}.
 */
public final class InputMethodServiceInjector {
    /**
     * The direct assignment needs dialectDataSource, like the other fields written here, to be
     * reachable from this package.
     */
    public static void injectDialectDataSource(TranslateInputMethodService instance, DialectManager dialectDataSource) {
        instance.dialectDataSource = dialectDataSource;
    }

    public static void injectHapticFeedback(TranslateInputMethodService instance, VibrationHelper hapticFeedback) {
        instance.hapticFeedback = hapticFeedback;
    }

    public static void injectInputServiceActions(TranslateInputMethodService instance, TextSender inputServiceActions) {
        instance.inputServiceActions = inputServiceActions;
    }

    public static void injectKeyboardActions(TranslateInputMethodService instance, EventBus keyboardActions) {
        instance.keyboardActions = keyboardActions;
    }

    public static void injectKeyboardPreferences(TranslateInputMethodService instance, PreferenceStore keyboardPreferences) {
        instance.keyboardPreferences = keyboardPreferences;
    }

    public static void injectUserRepository(TranslateInputMethodService instance, UserManager userRepository) {
        instance.userRepository = userRepository;
    }

    public static void injectViewModelFactory(TranslateInputMethodService instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
