/*
 * Stateless singleton that resolves a theme attribute of a Context to the raw int data of the
 * resolved value.
 */
package com.cynolor.accountsuikit.util;

import android.content.Context;
import android.util.TypedValue;

public final class ThemeAttributeResolver {

    public static final ThemeAttributeResolver INSTANCE = new ThemeAttributeResolver();

    private ThemeAttributeResolver() {
    }

    public final int resolveAttributeData(Context context, int resId) {
        TypedValue typedValue = new TypedValue();
        // resolveRefs is true, so references are followed to the final value before data is read.
        context.getTheme().resolveAttribute(resId, typedValue, true);

        return typedValue.data;
    }
}
