/*
 * Dagger module that holds the MainApplication and builds app-wide objects from it. It supplies
 * the application as both Application and Context, a coroutine scope, two UserSettings-backed
 * settings bindings, a billing provider checker and two fixed purchase configuration objects.
 * Methods marked @Singleton are cached by the scoped component. The others build a new object per
 * call, so each request for KeyboardSettings or ThemeSettings gets its own UserSettings over the
 * same app.
 */
package com.cynolor.keyboard.di;

import android.app.Application;
import android.content.Context;

import com.cynolor.appkit.settings.ThemeSettings;
import com.cynolor.keyboard.MainApplication;
import com.cynolor.keyboard.utils.UserSettings;
import com.cynolor.keyboardkit.settings.KeyboardSettings;
import com.cynolor.subscriptionkit.BillingProviderChecker;
import com.cynolor.subscriptionkit.PurchaseFlag;
import com.cynolor.subscriptionkit.purchase.PurchaseTracker;

import java.util.List;

import javax.inject.Singleton;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

public final class AppModule {
    private final MainApplication app;

    public AppModule(MainApplication app) {
        this.app = app;
    }

    @Singleton
    public final CoroutineScope provideCoroutineScope() {
        // Runs on the default dispatcher with a SupervisorJob, so a failing child coroutine does
        // not cancel its siblings or the scope itself.
        return CoroutineScopeKt.CoroutineScope(Dispatchers.getDefault().plus(SupervisorKt.SupervisorJob(null)));
    }

    @Singleton
    public final Application provideApplication() {
        return app;
    }

    public final BillingProviderChecker provideBillingChecker(Context context) {
        // GOOGLE is the only entry in the preferred provider list given to the checker.
        List preferredProviders = kotlin.collections.CollectionsKt.listOf(BillingProviderChecker.BillingProvider.GOOGLE);
        return new BillingProviderChecker(context, preferredProviders);
    }

    @Singleton
    public final Context provideContext() {
        return app;
    }

    public final KeyboardSettings provideKeyboardSettings() {
        return new UserSettings(app);
    }

    public final PurchaseFlag provideSubscriptionConfig() {
        return new PurchaseFlag(true);
    }

    public final PurchaseTracker providePurchaseTracking() {
        return new PurchaseTracker(false);
    }

    public final ThemeSettings provideAppSettings() {
        return new UserSettings(app);
    }
}
