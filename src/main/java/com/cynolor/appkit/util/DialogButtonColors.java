/*
 * Colors an AlertDialog's three buttons and sets whether the positive one is enabled. The buttons
 * only exist once the dialog is shown, so the work is wrapped in a function object. It runs at
 * once when the dialog is already showing and otherwise from an OnShowListener.
 */
package com.cynolor.appkit.util;

import android.content.DialogInterface;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DialogButtonColors {
    public static final void applyColors(final AlertDialog dialog, final int textColor, final int disabledTextColor, final boolean positiveEnabled) {
        Intrinsics.checkParameterIsNotNull(dialog, "$this$applyColors");
        final class ColorApplier extends Lambda<Unit> implements Function0<Unit> {
            ColorApplier() {
                super(0);
            }

            // -1, -2 and -3 are the positive, negative and neutral buttons
            public final void applyColors() {
                Button positiveButton = dialog.getButton(-1);
                Intrinsics.checkExpressionValueIsNotNull(positiveButton, "getButton(DialogInterface.BUTTON_POSITIVE)");
                // The positive button's text color follows the same flag: with positiveEnabled
                // false it is disabled and drawn in disabledTextColor, while the other two buttons
                // take textColor.
                positiveButton.setEnabled(positiveEnabled);
                dialog.getButton(-2).setTextColor(textColor);
                dialog.getButton(-3).setTextColor(textColor);
                Button button = dialog.getButton(-1);
                if (button != null) {
                    if (positiveEnabled) {
                        button.setTextColor(textColor);
                    } else {
                        button.setTextColor(disabledTextColor);
                    }
                }
            }

            @Override
            public Unit invoke() {
                applyColors();
                return Unit.INSTANCE;
            }
        }
        final Function0<Unit> colorApplier = new ColorApplier();
        if (dialog.isShowing()) {
            colorApplier.invoke();
        } else {
            // A dialog holds a single show listener, so this replaces any show listener the caller
            // set earlier.
            dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public final void onShow(DialogInterface dialogInterface) {
                    colorApplier.invoke();
                }
            });
        }
    }
}
