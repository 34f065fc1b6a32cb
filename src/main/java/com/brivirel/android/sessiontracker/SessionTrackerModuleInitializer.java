/*
 * Hands the application to the shared SessionTracker's init when the module starts; init itself
 * ignores any repeated call.
 */
package com.brivirel.android.sessiontracker;

import android.app.Application;

import com.brivirel.android.config.AppConfig;
import com.brivirel.android.module.ModuleInitializer;

public class SessionTrackerModuleInitializer implements ModuleInitializer {

    @Override
    public void initModule(Application application, AppConfig appConfig) {
        SessionTracker.getInstance().init(application);
    }

}
