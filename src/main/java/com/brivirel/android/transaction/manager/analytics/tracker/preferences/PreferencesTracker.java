/*
 * Contract for recording purchase status from verification results: init supplies the context and
 * the selector that picks which verification to track, and updateStatus is then called with each
 * result. The nested no-op implementation only checks its arguments for null, and its factory lets
 * the module builder create it as a stub.
 */
package com.brivirel.android.transaction.manager.analytics.tracker.preferences;

import android.content.Context;

import com.brivirel.android.module.ModuleBuilder;
import com.brivirel.android.verification.data.VerificationResult;
import com.brivirel.android.verification.select.VerificationSelector;

import kotlin.jvm.internal.Intrinsics;

public interface PreferencesTracker {
    void init(Context context, VerificationSelector verificationToTrackSelector);

    void updateStatus(VerificationResult verificationResult);

    public final class NoOpPreferencesTracker implements PreferencesTracker {

        @Override
        public void init(Context context, VerificationSelector verificationToTrackSelector) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            Intrinsics.checkParameterIsNotNull(verificationToTrackSelector, "verificationToTrackSelector");
        }

        @Override
        public void updateStatus(VerificationResult verificationResult) {
            Intrinsics.checkParameterIsNotNull(verificationResult, "verificationResult");
        }
    }

    /**
     * Each create call returns a fresh no-op tracker.
     */
    public final class PreferencesTrackerFactory implements ModuleBuilder.StubCreator {
        @Override
        public Object create() {
            return new NoOpPreferencesTracker();
        }
    }
}
