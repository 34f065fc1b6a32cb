/*
 * A single-button confirmation dialog whose button text comes from getConfirmText.
 */
package com.cynolor.appkit;

import android.app.Activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface ConfirmDialog extends AlertDialogStyle {

    String getConfirmText();

    void showWithCallback(Activity activity, String message, Function1<? super Activity, Unit> positiveAction);

    public static final class ConfirmDialogHelper {
        public static void showConfirmDialog(ConfirmDialog $this, Activity activity, String message, Function1<? super Activity, Unit> positiveAction) {
            // Passes no title and no negative text or action; the confirm button runs the action
            // and then finishes the activity.
            AlertDialogHelper.showAlertDialog($this, activity, null, message, $this.getConfirmText(), positiveAction, null, null);
        }
    }
}
