package com.cynolor.keyboardkit.injection;

import android.inputmethodservice.InputMethodService;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import dagger.android.AndroidInjection;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasAndroidInjector;

import javax.inject.Inject;

import kotlin.jvm.internal.Intrinsics;

/**
 * An [[InputMethodService]] that injects its own members through the Android injector when it is created.
 */
public abstract class InjectingInputMethodService extends InputMethodService implements HasAndroidInjector, ViewModelStoreOwner {

    @Inject
    public DispatchingAndroidInjector<Object> androidInjector;

    @Override
    public AndroidInjector<Object> androidInjector() {
        DispatchingAndroidInjector<Object> androidInjector = this.androidInjector;
        if (androidInjector != null) {
            return androidInjector;
        }
        // Reached only if this is called before injection has set the field. It throws rather than
        // returning null.
        Intrinsics.throwUninitializedPropertyAccessException("androidInjector");
        throw null;
    }

    private final ViewModelStore viewModelStore = new ViewModelStore();

    @Override
    public ViewModelStore getViewModelStore() {
        // The same store is returned on every call for the lifetime of this service.
        return viewModelStore;
    }

    @Override
    public void onCreate() {
        // Injection runs before super.onCreate, so injected fields are already set during the base
        // creation code.
        AndroidInjection.inject(this);
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        viewModelStore.clear();
        super.onDestroy();
    }
}
