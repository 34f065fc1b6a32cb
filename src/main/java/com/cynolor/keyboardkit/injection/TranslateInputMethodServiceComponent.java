/*
 * Dagger subcomponent contract that injects a TranslateInputMethodService; its Builder serves as
 * the injector factory for that service type.
 */
package com.cynolor.keyboardkit.injection;

import com.cynolor.keyboardkit.TranslateInputMethodService;

import dagger.android.AndroidInjector;

public interface TranslateInputMethodServiceComponent extends AndroidInjector<TranslateInputMethodService> {

    public interface Builder extends AndroidInjector.Factory<TranslateInputMethodService> {
    }
}
