/*
 * Process-wide holder of the Application. provideApp stores it and isInitialized reports whether
 * that has happened. Reading application or calling get() before then throws, because the property
 * is lateinit.
 */
package com.brivirel.android

import android.app.Application
import android.content.Context

/**
 * Holds the host Application, given once by [Platforms.initialize].
 */
object AppContext {

    lateinit var application: Application
        private set

    val isInitialized: Boolean
        get() = ::application.isInitialized

    /**
     * A later call replaces the stored Application.
     */
    fun provideApp(app: Application) {
        application = app
    }

    /**
     * Throws IllegalStateException when provideApp has not run yet.
     */
    fun ensureInitialized() {
        check(isInitialized) { "AppContext is not initialized, call Platforms.initialize first" }
    }

    fun get(): Context = application
}
