package com.brivirel.android.module;

import android.app.Application;

import com.brivirel.android.config.AppConfig;

/**
 * Interface to initialize platform's modules.
 */
public interface ModuleInitializer {

    /**
     * Initialize module.
     *
     * @param application Top level {@link Application}
     * @param appConfig   Initial app config
     */
    void initModule(Application application, AppConfig appConfig);

}
