/*
 * Describes a two-button dialog by its title, message, button texts and positive action, and shows
 * it through AlertDialogStyle's helper.
 */
package com.cynolor.appkit;

import android.app.Activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface ActionDialog extends AlertDialogStyle {

    String getPositiveButtonText();

    void show(Activity activity);
    String getNegativeButtonText();
    Function1<Activity, Unit> getPositiveAction();
    String getMessage();
    String getTitle();

    public static final class ActionDialogHelper {
        public static void showActionDialog(ActionDialog $this, Activity activity) {
            // No negative action is passed, so the negative button only finishes the activity.
            AlertDialogHelper.showAlertDialog($this, activity, $this.getTitle(), $this.getMessage(), $this.getPositiveButtonText(), $this.getPositiveAction(), $this.getNegativeButtonText(), null);
        }
    }
}
