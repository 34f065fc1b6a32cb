/*
 * Shared styling contract and builder for alert dialogs. Implementations supply a title color, a
 * button color and a cancelable flag. ActionDialog and ConfirmDialog pass their texts and optional
 * actions to showAlertDialog, which builds the dialog, shows it, and then hands it to
 * applyButtonColors together with those style values. Either button finishes the hosting activity
 * after running its action.
 */
package com.cynolor.appkit;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import com.cynolor.appkit.extensions.ActionDialogExtensionsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface AlertDialogStyle {

    int getButtonColor();

    boolean isCancelable();

    int getTitleColor();

    public static final class AlertDialogHelper {
        private static AlertDialog.Builder createAlertDialogBuilder(AlertDialogStyle $this,
                                                                    Activity activity,
                                                                    String title,
                                                                    String message,
                                                                    String positiveButtonText,
                                                                    Function1<? super Activity, Unit> positiveAction,
                                                                    String negativeButtonText,
                                                                    Function1<? super Activity, Unit> negativeAction)
        {
            AlertDialog.Builder builder = null;
            // With a null activity no builder is made and null is returned, which showAlertDialog
            // treats as nothing to show.
            if (activity != null) {
                builder = new AlertDialog.Builder(activity)
                        .setTitle(title)
                        .setMessage(message)
                        .setNegativeButton(negativeButtonText, (dialog, which) -> {
                            if (negativeAction != null) {
                                negativeAction.invoke(activity);
                            }
                            // The action runs before finish(), so it can still use the activity,
                            // for example to start another screen; the activity finishes even when
                            // no action is given.
                            activity.finish();
                        }
                )
                        .setPositiveButton(positiveButtonText, (dialog, which) -> {
                            if (positiveAction != null) {
                                positiveAction.invoke(activity);
                            }
                            activity.finish();
                        }
                );
            }

            return builder;
        }

        public static void showAlertDialog(AlertDialogStyle $this,
                                           Activity activity,
                                           String title,
                                           String message,
                                           String positiveButtonText,
                                           Function1<? super Activity, Unit> positiveAction,
                                           String negativeButtonText,
                                           Function1<? super Activity, Unit> negativeAction)
        {
            AlertDialog.Builder builder = createAlertDialogBuilder($this, activity, title, message, positiveButtonText, positiveAction, negativeButtonText, negativeAction);

            if (builder != null) {
                AlertDialog alertDialog = builder.show();
                // Styling is applied to the instance returned by show(), after the dialog is on
                // screen; the cancelable flag is handed over here as well, not set on the builder.
                ActionDialogExtensionsKt.applyButtonColors(alertDialog, $this.getTitleColor(), $this.getButtonColor(), $this.isCancelable());
            }
        }
    }
}
