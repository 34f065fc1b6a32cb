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

import kotlinx.coroutines.f0;
import kotlinx.coroutines.g0;
import kotlinx.coroutines.h2;
import kotlinx.coroutines.x0;

/**
 * Holds the single MainApplication passed in. Application and Context both resolve to that same
 * object, never to an activity.
 */
public final class AppModule {
    private final MainApplication app;

    public AppModule(MainApplication app) {
        this.app = app;
    }

    @Singleton
    public final f0 provideCoroutineScope() {
        return g0.a(x0.a().plus(h2.b(null, 1, null)));
    }

    @Singleton
    public final Application provideApplication() {
        return app;
    }

    /**
     * Google is the only preferred billing provider listed. This method is not scoped, so each
     * request builds a new checker.
     */
    public final BillingProviderChecker provideBillingChecker(Context context) {
        List preferredProviders = kotlin.r.l_2.b(BillingProviderChecker.BillingProvider.GOOGLE);
        return new BillingProviderChecker(context, preferredProviders);
    }

    @Singleton
    public final Context provideContext() {
        return app;
    }

    /**
     * KeyboardSettings and ThemeSettings each get their own UserSettings instance, both backed by
     * the same app.
     */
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
