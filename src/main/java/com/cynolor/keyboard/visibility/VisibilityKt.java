/*
 * Shows or hides a view: true sets VISIBLE (0), while false sets GONE (8), so the view takes no
 * layout space; a null view throws.
 */
package com.cynolor.keyboard.visibility;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class VisibilityKt {
    public static final void setVisible(View view, boolean visible) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        view.setVisibility(visible ? 0 : 8);
    }
}
