/*
 * Init flow without A/B testing: it checks the remote config, picks the single app config that
 * matches this build's distribution type and premium configuration, and initializes session
 * tracking, Adjust and the transaction manager with it. Selection is two linear searches, first
 * over platform wrappers by distribution type, then over that wrapper's configs by premium
 * configuration, and the first match wins in each.
 */
package com.brivirel.android.init;

import com.brivirel.android.Platforms;
import com.brivirel.android.config.AppConfig;
import com.brivirel.android.config.ConfigModulesKt;
import com.brivirel.android.config.ConfigWrapper;
import com.brivirel.android.config.RemoteConfig;
import com.brivirel.android.module.ModuleType;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import timber.log.Timber;

public final class SimpleInitFlow extends InitFlow {

    @Override
    public void start(RemoteConfig configHolder) {
        Intrinsics.checkParameterIsNotNull(configHolder, "configHolder");
        Timber.d("SimpleInitFlow begin");
        // An invalid config is fatal and throws, while a valid config with no match only skips
        // module init.
        if (ConfigModulesKt.isValid(configHolder)) {
            List<ConfigWrapper<AppConfig>> configWrappers = configHolder.getPlatforms();
            Intrinsics.checkExpressionValueIsNotNull(configWrappers, "configHolder.platformDistributionConfigs");
            Collection candidates = (Collection) configWrappers;
            AppConfig matchedConfig = null;
            Iterator iterator = candidates.iterator();

            Object found;
            // Hand-written first-match search: the loop leaves found as the first wrapper whose
            // distribution type equals the current one, or null once the iterator runs out.
            while (true) {
                if (iterator.hasNext()) {
                    found = iterator.next();
                    ConfigWrapper it = (ConfigWrapper) found;
                    Intrinsics.checkExpressionValueIsNotNull(it, "it");
                    // Example: wrappers for GOOGLE and a second store with current type GOOGLE
                    // stop here on the GOOGLE wrapper, and its configs are then filtered by
                    // premium configuration.
                    if ((it.getDistributionType() == Platforms.INSTANCE.getDistributionType())) {
                        break;
                    }
                    continue;
                }

                found = null;
                break;
            }

            ConfigWrapper currentConfigWrapper = (ConfigWrapper) found;
            if (currentConfigWrapper != null) {
                candidates = (Collection) currentConfigWrapper.getConfigs();
                // A wrapper may carry a null config list, in which case nothing matches.
                if (candidates != null) {
                    iterator = candidates.iterator();

                    while (true) {
                        if (iterator.hasNext()) {
                            found = iterator.next();
                            AppConfig appConfig = (AppConfig) found;
                            Intrinsics.checkExpressionValueIsNotNull(appConfig, "it");
                            if ((appConfig.getPremiumConfiguration() == Platforms.INSTANCE.getPremiumConfiguration())) {
                                break;
                            }
                            continue;
                        }

                        found = null;
                        break;
                    }

                    // Stays null when no config has the current premium configuration.
                    matchedConfig = (AppConfig) found;
                }
            }

            Timber.d("Platforms SDK's A/B test mode is enabled: false");
            AppConfig config = matchedConfig;
            // Without a match no modules are initialized and setEnabled is not called, yet start
            // still returns normally.
            if (matchedConfig != null) {
                Timber.d("Initializing platforms SDK's: Session Tracker -> Adjust -> TransactionManager");
                ConfigModulesKt.initModulesIfExistWithConfig(config, ModuleType.SessionTracker, ModuleType.Adjust, ModuleType.TransactionManager);
                this.setEnabled(true);
            }

        } else {
            throw new RuntimeException("Platforms config not valid!");
        }
    }

}
