/*
 * Layers a style resource from the installed ThemeSettings onto the activity's theme and registers
 * the activity with ThemeObserverRegistry for its lifetime. getTheme resolves the resource for the
 * current ThemeStyle on every call.
 */
package com.cynolor.appkit.settings;

import android.content.res.Resources;
import android.os.Bundle;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

public abstract class ThemedActivity extends dagger.android.support.DaggerAppCompatActivity implements ThemeObserverRegistry.Observer {
    // style resource last applied to the theme, so it is applied only once
    private int appliedThemeRes;
    /**
     * Resolved on the first getTheme or getThemeSettings call, so Theme must be installed before
     * this activity first asks for its theme.
     */
    private final Lazy<ThemeSettings> themeSettingsLazy = LazyKt.lazy(ThemeSettingsInitializer.INSTANCE);
    private ThemeStyle themeStyle = ThemeStyle.STANDARD;

    @Override
    public Resources.Theme getTheme() {
        Resources.Theme theme = super.getTheme();
        int styleFor = getThemeSettings().styleFor(this.themeStyle);
        // appliedThemeRes starts at 0, so the first call applies any non-zero resource; passing
        // true to applyStyle lets the style overwrite attributes the theme already has.
        if (this.appliedThemeRes != styleFor) {
            this.appliedThemeRes = styleFor;
            theme.applyStyle(styleFor, true);
        }
        Intrinsics.checkExpressionValueIsNotNull(theme, "theme");
        return theme;
    }

    public final ThemeSettings getThemeSettings() {
        return (ThemeSettings) this.themeSettingsLazy.getValue();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ThemeObserverRegistry.INSTANCE.addObserver(this);
    }

    @Override
    protected void onDestroy() {
        ThemeObserverRegistry.INSTANCE.removeObserver(this);
        super.onDestroy();
    }
}
