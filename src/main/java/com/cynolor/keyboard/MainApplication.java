/*
 * Application entry point that wires up dependency injection, theming, platform setup and
 * tracking. onCreate injects fields through Dagger before anything reads them. It then installs
 * the theme, initializes platforms, plants the tracking trees in Timber, tags crash reports with
 * the install id, registers on the keyboard event bus and starts app startup. onEvent turns
 * keyboard actions into new-task activity launches, and onTerminate unregisters from the bus.
 */
package com.cynolor.keyboard;

import android.app.Application;
import android.content.Intent;

import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.brivirel.android.Platforms;
import com.cynolor.appkit.settings.Theme;
import com.cynolor.appkit.paywall.PaywallSource;
import com.cynolor.appkit.tracking.sinks.AdjustTracker;
import com.cynolor.appkit.tracking.sinks.BackendTracker;
import com.cynolor.appkit.tracking.sinks.FacebookTracker;
import com.cynolor.appkit.tracking.sinks.FirebaseTracker;
import com.cynolor.keyboard.di.AppModule;
import com.cynolor.keyboard.di.DaggerAppComponent;
import com.cynolor.keyboard.setup.PlatformConfig;
import com.cynolor.keyboard.ui.settings.SettingsActivity;
import com.cynolor.keyboard.utils.UserSettings;
import com.cynolor.keyboardkit.events.EventBus;
import com.cynolor.subscriptionuikit.activity.ProActivity;

import app.core.AppIdentifiers;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasAndroidInjector;

import javax.inject.Inject;

import kotlin.jvm.internal.Intrinsics;
import timber.log.Timber;

public final class MainApplication extends Application implements HasAndroidInjector, EventBus.EventListener {

    /**
     * Injected fields stay null until onCreate runs injection; every read below throws an
     * uninitialized-property exception if one is still null.
     */
    @Inject
    public DispatchingAndroidInjector<Object> androidInjector;

    @Inject
    public UserSettings userSettings;

    @Inject
    public AppIdentifiers appIdentifiers;

    @Inject
    public AdjustTracker adjustTracker;

    /**
     * Bus of keyboard actions; this application registers itself as a listener in onCreate and
     * unregisters in onTerminate.
     */
    @Inject
    public EventBus keyboardActions;

    @Inject
    public BackendTracker backendTracker;

    @Inject
    public AppStartup appStartup;


    /**
     * Hands Dagger's dispatching injector to Android components; calling this before onCreate has
     * injected throws.
     */
    @Override
    public AndroidInjector<Object> androidInjector() {
        DispatchingAndroidInjector<Object> androidInjector = this.androidInjector;
        if (androidInjector == null) {
            Intrinsics.throwUninitializedPropertyAccessException("androidInjector");
            throw null;
        }
        return androidInjector;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Injection has to come first, because every later step reads injected fields.
        DaggerAppComponent.Builder builder = DaggerAppComponent.builder();
        builder.appModule(new AppModule(this));
        builder.build().inject(this);

        Theme.Companion companion = Theme.Companion;
        UserSettings userSettings = this.userSettings;
        if (userSettings == null) {
            Intrinsics.throwUninitializedPropertyAccessException("userSettings");
            throw null;
        }
        // The theme is created from the injected user settings before any other setup runs.
        companion.createAndInstall(userSettings);

        Platforms.INSTANCE.initialize(this, null, new PlatformConfig());

        // The Adjust tracker is planted on its own, then the backend, Facebook and Firebase trees
        // together; from then on every Timber log call is forwarded to all four sinks.
        AdjustTracker adjustTracker = this.adjustTracker;
        if (adjustTracker != null) {
            Timber.plant(adjustTracker);
            Timber.Tree[] trees = new Timber.Tree[3];
            BackendTracker backendTracker = this.backendTracker;
            if (backendTracker == null) {
                Intrinsics.throwUninitializedPropertyAccessException("backendTracker");
                throw null;
            }
            trees[0] = backendTracker;
            AppEventsLogger newLogger = AppEventsLogger.newLogger(this);
            Intrinsics.checkExpressionValueIsNotNull(newLogger, "AppEventsLogger.newLogger(this)");
            trees[1] = new FacebookTracker(newLogger);
            FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(this);
            Intrinsics.checkExpressionValueIsNotNull(firebaseAnalytics, "FirebaseAnalytics.getInstance(this)");
            FirebaseCrashlytics firebaseCrashlytics = FirebaseCrashlytics.getInstance();
            Intrinsics.checkExpressionValueIsNotNull(firebaseCrashlytics, "FirebaseCrashlytics.getInstance()");
            trees[2] = new FirebaseTracker(firebaseAnalytics, firebaseCrashlytics);
            Timber.plant(trees);

            FirebaseCrashlytics fbCrashlytics = FirebaseCrashlytics.getInstance();
            AppIdentifiers appIdentifiers = this.appIdentifiers;
            if (appIdentifiers != null) {
                // Crash reports are tagged with the install id from AppIdentifiers.
                fbCrashlytics.setUserId(appIdentifiers.getInstallId());
                EventBus keyboardActions = this.keyboardActions;
                if (keyboardActions != null) {
                    // Registering here is what routes keyboard actions to onEvent.
                    keyboardActions.addListener(this);
                    AppStartup adjustConfig = this.appStartup;
                    if (adjustConfig != null) {
                        // App startup runs last, once the tracking trees and the event listener
                        // are in place.
                        adjustConfig.start();
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("appStartup");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("keyboardActions");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("appIdentifiers");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("adjustTracker");
            throw null;
        }
    }

    @Override
    public void onTerminate() {
        EventBus keyboardActions = this.keyboardActions;
        if (keyboardActions != null) {
            keyboardActions.removeListener(this);
            super.onTerminate();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("keyboardActions");
            throw null;
        }
    }

    @Override
    public void onEvent(EventBus.KeyboardAction event) {
        Intrinsics.checkParameterIsNotNull(event, "event");
        Intent intent = null;
        switch (event) {
            case SETTINGS:
                intent = SettingsActivity.Companion.newIntent(this);
                break;
            case BUY_PRO:
                intent = ProActivity.Companion.newIntentForTrigger(this, PaywallSource.VOICE_MODE, true);
                break;
        }
        if (intent == null) {
            return;
        }
        // A new task is required because startActivity is called from the Application context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
}
