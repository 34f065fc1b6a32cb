/*
 * Prerecorded haptic patterns. Each constant pairs waveform step timings in ms with step
 * amplitudes of the same length, since VibrationHelper passes both arrays to createWaveform.
 */
package com.cynolor.keyboardkit.haptics;

public enum VibrationType {
    KEY_PRESS(new long[]{0, 40}, new int[]{0, 32}),
    KEY_LONG_PRESS(new long[]{0, 30}, new int[]{0, 16}),
    KEY_LIFT_UP(new long[]{0, 30}, new int[]{0, 16}),
    KEY_CONTINUED_PRESS(new long[]{0, 20}, new int[]{0, 8}),
    ERROR_BUMP(new long[]{0, 50}, new int[]{0, 64}),
    /**
     * The steps are 0 ms silent, 75 ms at 255, 75 ms at 0, and 75 ms at 255. The result is two
     * full-strength pulses with a 75 ms gap between them.
     */
    DOUBLE_CLICK(new long[]{0, 75, 75, 75}, new int[]{0, 255, 0, 255}),
    HEAVY_CLICK(new long[]{0, 200}, new int[]{0, 255});

    private final long[] pattern;
    private final int[] intensity;

    public final int[] getIntensity() {
        return this.intensity;
    }

    /**
     * Returns the stored array itself rather than a copy.
     */
    public final long[] getPattern() {
        return this.pattern;
    }

    private VibrationType(long[] pattern, int[] intensity) {
        this.pattern = pattern;
        this.intensity = intensity;
    }
}
