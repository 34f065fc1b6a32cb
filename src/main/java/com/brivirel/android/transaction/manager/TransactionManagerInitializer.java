/*
 * Adapter that lets the module loader and the attribution layer reach the transaction manager:
 * module initialisation and track-id updates are forwarded unchanged to
 * TransactionManager.INSTANCE after the same non-null checks.
 */
package com.brivirel.android.transaction.manager;

import android.app.Application;

import androidx.annotation.Keep;

import com.brivirel.android.attribution.LdTrackIdSetter;
import com.brivirel.android.config.AppConfig;
import com.brivirel.android.module.ModuleInitializer;

import kotlin.jvm.internal.Intrinsics;

@Keep
public final class TransactionManagerInitializer implements ModuleInitializer, LdTrackIdSetter {

    @Override
    public void initModule(Application app, AppConfig config) {
        Intrinsics.checkParameterIsNotNull(app, "app");
        Intrinsics.checkParameterIsNotNull(config, "config");
        TransactionManager.INSTANCE.initModule(app, config);
    }

    @Override
    public void setLdTrackId(String ldTrack) {
        Intrinsics.checkParameterIsNotNull(ldTrack, "ldTrack");
        // This is the same path TransactionManager.initModule uses for the configured track id.
        TransactionManager.INSTANCE.setLdTrackId(ldTrack);
    }
}
