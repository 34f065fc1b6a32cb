/*
 * Helpers that work on parsed configuration: they check whether a RemoteConfig is usable, check
 * whether the houston section is present, and run module initializers with an AppConfig. Each
 * initialization is bracketed by a before tick and an after tick on the shared Platforms tick
 * subject, so observers see the order in which modules start.
 */
package com.brivirel.android.config;

import android.app.Application;

import com.brivirel.android.AppContext;
import com.brivirel.android.Platforms;
import com.brivirel.android.module.ModuleInitializer;
import com.brivirel.android.module.ModuleType;

import java.util.ArrayList;

public final class ConfigModulesKt {

    /**
     * Returns true only when the houston section was present and not null in the parsed JSON.
     * appConfig itself must not be null.
     */
    public static final boolean isHoustonEnabled(AppConfig appConfig) {
        return appConfig.getHouston() != null;
    }

    public static final void initModuleIfExistWithConfig(AppConfig initModuleIfExistWithConfig, ModuleType moduleType, Application application) {
        ModuleInitializer moduleInitializer = moduleType.getModuleInitializer();
        // A module type without an initializer is skipped silently, and no ticks are emitted for
        // it.
        if (moduleInitializer != null) {
            Platforms.INSTANCE.getTickSubject().onNext(moduleType.getBeforeInit());
            moduleInitializer.initModule(application, initModuleIfExistWithConfig);
            // If initModule throws, this after tick is never sent, so observers see only the
            // before tick.
            Platforms.INSTANCE.getTickSubject().onNext(moduleType.getAfterInit());
        }
    }

    // Default-argument bridge: bit 2 means the application was not passed.
    public static /* synthetic */ void initModuleIfExistWithConfig(AppConfig appConfig, ModuleType moduleType, Application application, int i2, Object obj) {
        if ((i2 & 2) != 0) {
            application = AppContext.INSTANCE.getApplication();
        }
        initModuleIfExistWithConfig(appConfig, moduleType, application);
    }

    public static final void initModulesIfExistWithConfig(AppConfig initModulesIfExistWithConfig, ModuleType... modules) {
        for (ModuleType moduleType : modules) {
            // Passing null with mask 2 gives each module the application from AppContext. Modules
            // start in argument order, and a call with no modules does nothing.
            initModuleIfExistWithConfig(initModulesIfExistWithConfig, moduleType, (Application) null, 2, (Object) null);
        }
    }

    // Valid when there is at least one platform entry and every entry has configs that all contain an adjust section.
    public static final boolean isValid(RemoteConfig isValid) {
        ArrayList<ConfigWrapper<AppConfig>> list = isValid.platforms;
        boolean valid = false;
        if (list != null) {
            boolean hasPlatforms = !list.isEmpty();
            ArrayList<ConfigWrapper<AppConfig>> configWrappers = isValid.platforms;
            if (configWrappers != null) {
                valid = true;
                for (ConfigWrapper<AppConfig> configWrapper : configWrappers) {
                    if (configWrapper.configs == null) {
                        valid = false;
                        break;
                    }
                    boolean hasConfigs = !configWrapper.configs.isEmpty();
                    boolean allHaveAdjust = true;
                    for (AppConfig appConfig : configWrapper.configs) {
                        if (!appConfig.hasAdjust()) {
                            allHaveAdjust = false;
                            break;
                        }
                    }
                    // Example: configs [A with adjust, B without] breaks at B, so allHaveAdjust is
                    // false. An empty configs list passes that check but fails through hasConfigs
                    // instead.
                    if (!(allHaveAdjust & hasConfigs)) {
                        valid = false;
                        break;
                    }
                }
            }
            // An empty platforms list skips the loop and leaves valid true, so this step is what
            // turns it into false. A null list never reaches this point and also returns false.
            valid &= hasPlatforms;
        }
        return valid;
    }
}
