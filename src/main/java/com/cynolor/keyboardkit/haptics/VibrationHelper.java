/*
 * Plays haptic feedback for keyboard events. vibrate checks the vibration setting, throttles
 * lift-up feedback, and then drives the injected Vibrator with the pattern and intensity carried
 * by a VibrationType. The last-vibration timestamp is the only mutable state and links successive
 * calls, so a press followed quickly by a lift-up gives a single buzz.
 */
package com.cynolor.keyboardkit.haptics;

import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;

import com.cynolor.keyboardkit.settings.KeyboardSettings;

import javax.inject.Inject;

import kotlin.jvm.internal.Intrinsics;

public final class VibrationHelper {

    /**
     * Wall-clock time in ms of the last vibration actually played. It starts at 0, so the first
     * lift-up is never throttled.
     */
    private long lastVibrationTime;

    private final KeyboardSettings keyboardSettings;

    private final Vibrator vibrator;

    /**
     * Vibrates prerecorded patterns described by [[VibrationType]].
     */
    public final void vibrate(VibrationType vibrationType) {
        Intrinsics.checkParameterIsNotNull(vibrationType, "vibrationType");
        if (!keyboardSettings.isVibrationEnabled()) {
            return;
        }

        /**
         * Skip key lift-up vibrations that come within 200 ms of the previous vibration.
         */
        if (vibrationType == VibrationType.KEY_LIFT_UP && System.currentTimeMillis() - lastVibrationTime < 200) {
            // Example: a press at t=1000 sets lastVibrationTime to 1000; a lift-up at 1150 gives
            // 150 < 200, so it returns here and leaves the timestamp unchanged.
            return;
        }

        // API 26 and later get per-step amplitudes through createWaveform; older devices receive
        // only the timings, so intensity is ignored there. The -1 means no repeat.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createWaveform(vibrationType.getPattern(), vibrationType.getIntensity(), -1));
        } else {
            vibrator.vibrate(vibrationType.getPattern(), -1);
        }

        // Only vibrations that are actually played update the timestamp; calls that return early
        // because vibration is disabled or throttled leave it as it was.
        lastVibrationTime = System.currentTimeMillis();
    }

    @Inject
    public VibrationHelper(Vibrator vibrator, KeyboardSettings keyboardSettings) {
        Intrinsics.checkParameterIsNotNull(vibrator, "vibrator");
        Intrinsics.checkParameterIsNotNull(keyboardSettings, "keyboardSettings");
        this.vibrator = vibrator;
        this.keyboardSettings = keyboardSettings;
    }

}
