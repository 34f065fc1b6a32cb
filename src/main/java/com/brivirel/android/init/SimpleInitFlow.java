package com.brivirel.android.init;

import com.brivirel.android.UserInstallation;
import com.brivirel.android.config.AppConfig;
import com.brivirel.android.config.ConfigModulesKt;
import com.brivirel.android.config.ConfigWrapper;
import com.brivirel.android.config.RemoteConfig;
import com.brivirel.android.module.ModuleType;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.v.d.p;

public final class SimpleInitFlow extends InitFlow {

    @Override
    public void start(RemoteConfig configHolder) {
        p.c(configHolder, "configHolder");
        l.a.b.a("SimpleInitFlow begin");
        // An invalid config throws below instead of falling back.
        if (ConfigModulesKt.isValid(configHolder)) {
            List<ConfigWrapper> configWrappers = configHolder.getPlatforms();
            p.b(configWrappers, "configHolder.platformDistributionConfigs");
            Collection candidates = (Collection) configWrappers;
            AppConfig matchedConfig = null;
            Iterator iterator = candidates.iterator();

            Object found;
            // Picks the first platform entry whose distribution type equals this installation's.
            // If none matches, found ends as null.
            while (true) {
                if (iterator.hasNext()) {
                    found = iterator.next();
                    ConfigWrapper it = (ConfigWrapper) found;
                    p.b(it, "it");
                    if ((it.getDistributionType() == UserInstallation.INSTANCE.getDistributionType2())) {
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
                // A wrapper with no config list leaves matchedConfig null.
                if (candidates != null) {
                    iterator = candidates.iterator();

                    // Within that entry, takes the first config whose premium configuration
                    // matches the installation's.
                    while (true) {
                        if (iterator.hasNext()) {
                            found = iterator.next();
                            AppConfig appConfig = (AppConfig) found;
                            p.b(appConfig, "it");
                            if ((appConfig.getPremiumConfiguration() == UserInstallation.INSTANCE.getPremiumConfiguration())) {
                                break;
                            }
                            continue;
                        }

                        found = null;
                        break;
                    }

                    matchedConfig = (AppConfig) found;
                }
            }

            // This flow never runs A/B tests, so the log always reports false.
            l.a.b.a("Platforms SDK's A/B test mode is enabled: false");
            AppConfig config = matchedConfig;
            // With no match at any step, no module is started and setEnabled is not called. The
            // method still returns normally.
            if (matchedConfig != null) {
                l.a.b.a("Initializing platforms SDK's: Session Tracker -> Adjust -> TransactionManager");
                // Modules are passed in the order the log above lists them.
                ConfigModulesKt.initModulesIfExist(config, ModuleType.SessionTracker, ModuleType.Adjust, ModuleType.TransactionManager);
                this.setEnabled(true);
            }

        } else {
            throw new RuntimeException("Platforms config not valid!");
        }
    }

}
