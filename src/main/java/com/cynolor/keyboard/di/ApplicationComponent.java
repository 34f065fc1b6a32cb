/*
 * Singleton-scoped Dagger component that injects dependencies into MainApplication.
 */
package com.cynolor.keyboard.di;

import com.cynolor.keyboard.MainApplication;

import javax.inject.Singleton;

@Singleton
public interface ApplicationComponent {
    void inject(MainApplication mainApplication);
}
