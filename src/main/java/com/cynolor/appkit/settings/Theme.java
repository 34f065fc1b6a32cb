/*
 * Holds one process-wide Theme wrapping a ThemeSettings. Companion.createAndInstall builds and
 * stores it and must run before Companion.getInstance, which throws
 * UninitializedPropertyAccessException while the field is null. The static getInstance and
 * setInstance read and write the same field with no such checks.
 */
package com.cynolor.appkit.settings;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class Theme {
    public static Theme instance;
    public static final Companion Companion = new Companion(null);
    private final ThemeSettings themeSettings;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final Theme getInstance() {
            Theme theme = Theme.instance;
            if (theme != null) {
                return theme;
            }
            Intrinsics.throwUninitializedPropertyAccessException("INSTANCE");
            throw null;
        }

        /**
         * Rejects null; installing again replaces the previous Theme for every later getInstance
         * call.
         */
        public final void setInstance(Theme theme) {
            Intrinsics.checkParameterIsNotNull(theme, "<set-?>");
            Theme.instance = theme;
        }

        public final void createAndInstall(ThemeSettings themeSettings) {
            Intrinsics.checkParameterIsNotNull(themeSettings, "themeSettings");
            setInstance(new Theme(themeSettings));
        }
    }

    public Theme(ThemeSettings themeSettings) {
        Intrinsics.checkParameterIsNotNull(themeSettings, "themeSettings");
        this.themeSettings = themeSettings;
    }

    /**
     * Returns null when nothing is installed instead of throwing.
     */
    public static final Theme getInstance() {
        return instance;
    }

    /**
     * Accepts null, which makes Companion.getInstance throw again until a new Theme is installed.
     */
    public static final void setInstance(Theme theme) {
        instance = theme;
    }

    public final ThemeSettings getThemeSettings() {
        return this.themeSettings;
    }
}
