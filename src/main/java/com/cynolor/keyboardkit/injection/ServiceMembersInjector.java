/*
 * Assigns the androidInjector field of an InjectingInputMethodService directly, which works
 * because that field is public.
 */
package com.cynolor.keyboardkit.injection;

import dagger.android.DispatchingAndroidInjector;

public final class ServiceMembersInjector {
    public static void injectAndroidInjector(InjectingInputMethodService injectingInputMethodService, DispatchingAndroidInjector<Object> androidInjector) {
        injectingInputMethodService.androidInjector = androidInjector;
    }
}
