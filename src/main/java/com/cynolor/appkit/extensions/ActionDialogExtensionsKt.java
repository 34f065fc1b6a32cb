/*
 * Restyles a dialog in place. The title view is found by the appcompat alertTitle id, both colour
 * arguments are resource ids resolved against the dialog's context, and the button colour is
 * passed to DialogButtonColors as both of its colour arguments.
 */
package com.cynolor.appkit.extensions;

import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.cynolor.appkit.util.DialogButtonColors;

/**
 * Styles a shown AlertDialog: title in titleColor, buttons in buttonColor (colour resources), and
 * whether it can be cancelled.
 */
public final class ActionDialogExtensionsKt {
    public static final void applyButtonColors(AlertDialog dialog, int titleColor, int buttonColor, boolean cancelable) {
        dialog.setCancelable(cancelable);
        TextView title = dialog.findViewById(androidx.appcompat.R.id.alertTitle);
        // findViewById gives null when the dialog has no such view, and the title colour is then
        // skipped.
        if (title != null) {
            title.setTextColor(ContextCompat.getColor(dialog.getContext(), titleColor));
        }
        int color = ContextCompat.getColor(dialog.getContext(), buttonColor);
        DialogButtonColors.applyColors(dialog, color, color, true);
    }
}
