/*
 * Singleton entry point that wires the transaction module from the app config: initModule reads
 * the transaction manager section, fills gaps with a default server URL and platform settings, and
 * hands one PurchaseConfig to TransactionManagerImpl.INSTANCE. The other methods forward straight
 * to that same implementation singleton, so every call here acts on shared process-wide state.
 */
package com.brivirel.android.transaction.manager;

import android.app.Application;

import com.brivirel.android.Platforms;
import com.brivirel.android.config.AppConfig;
import com.brivirel.android.config.TransactionManagerConfig;
import com.brivirel.android.init.PlatformConfig;
import com.brivirel.android.module.ModuleInitializer;
import com.brivirel.android.module.ModuleType;
import com.brivirel.android.transaction.manager.client.PurchaseConfig;
import com.brivirel.android.transaction.manager.client.TransactionManagerImpl;

import kotlin.jvm.internal.Intrinsics;

/**
 * Public interface to operate {@link TransactionManagerImpl}.
 */
public final class TransactionManager implements ModuleInitializer {

    /**
     * Sole instance; the private constructor below keeps any other from being created.
     */
    public static final TransactionManager INSTANCE = new TransactionManager();

    private TransactionManager() {
    }

    public void setLdTrackId(String ldTrackId) {
        // Throws on a null id before anything reaches the implementation singleton.
        Intrinsics.checkParameterIsNotNull(ldTrackId, "ldTrackId");
        TransactionManagerImpl.INSTANCE.setLdTrackId(ldTrackId);
    }

    public void stop() {
        TransactionManagerImpl.INSTANCE.startService();
    }

    /**
     * Without a transaction manager section in the config, only the absence is logged and
     * TransactionManagerImpl.init is never called.
     */
    @Override
    public void initModule(Application app, AppConfig config) {
        Intrinsics.checkParameterIsNotNull(app, "app");
        Intrinsics.checkParameterIsNotNull(config, "config");
        TransactionManagerConfig transactionManagerConfig = config.getTransactionManager();
        if (transactionManagerConfig != null) {
            // Platform-wide settings supply the test-mode flag, the logging flag and the event
            // tracker for the purchase config.
            PlatformConfig user = Platforms.INSTANCE.getInfrastructureConfigProvider();
            String serverUrl = transactionManagerConfig.getServerUrl();
            // When the section gives no server URL, a built-in default address is used instead.
            if (serverUrl == null || serverUrl == null) {
                serverUrl = "https://billing.example/";
            }
            // Argument order must follow PurchaseConfig's constructor; getAdjust() is dereferenced
            // without a check, so a config with this section must also carry an Adjust section.
            TransactionManagerImpl.INSTANCE.init(new PurchaseConfig(
                    transactionManagerConfig.getApiKey(),
                    transactionManagerConfig.getApiSecretKey(),
                    config.getAdjust().getAdjustAppToken(),
                    user.isTestMode(),
                    serverUrl,
                    user.isLoggingEnabled(),
                    transactionManagerConfig.isVerificationEnabled(),
                    Platforms.INSTANCE.getAnalytics(),
                    user.getEventTracker()
            ));

            // The track id is forwarded only when present and non-empty, and only after init has
            // received the purchase config.
            if (!(config.getLdTrack() == null || config.getLdTrack().length() == 0)) {
                setLdTrackId(config.getLdTrack());
            }
        } else {
            ModuleType.TransactionManager.logModuleConfigAbsent();
        }
    }
}
