/*
 * Supplies the fixed texts, colors, cancelable flag and positive action for an action dialog
 * warning that the app was not installed from Google Play. show passes this object to
 * ActionDialog.ActionDialogHelper.showActionDialog, which reads the dialog's content back through
 * the getters below. The positive action is one shared function object that takes the activity and
 * launches an intent from it. The title uses the primary color and the buttons use the description
 * color.
 */
package com.cynolor.keyboard.dialog;

import android.app.Activity;

import com.cynolor.appkit.ActionDialog;
import com.cynolor.keyboard.translator.android.R;
import com.cynolor.subscriptionkit.purchase.GoogleIapClient;

import javax.inject.Inject;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

public final class GooglePlayDialogConfig implements ActionDialog {
    private String titleText = "App was not installed from Google Play!";
    private String messageText = "Please install from Google Play to avoid unexpected behavior.";
    private String quitText = "Quit";
    private String buttonText = "Open Google Play";
    /**
     * Defaults to the shared OpenGooglePlayAction instance. getPositiveAction returns it through
     * an unchecked cast to Function1<Activity, Unit>.
     */
    private Function1<? super Activity, Unit> onAction = OpenGooglePlayAction.INSTANCE;
    private final int descriptionColor;
    private final int primaryColor;
    private final boolean dismissable;


    /**
     * Action of the positive button.
     */
    static final class OpenGooglePlayAction extends Lambda implements Function1 {
        /**
         * The class has no fields, so this one instance serves every dialog.
         */
        static final OpenGooglePlayAction INSTANCE = new OpenGooglePlayAction();

        OpenGooglePlayAction() {
            // Arity 1 tells the Kotlin Lambda base that invoke takes exactly one argument.
            super(1);
        }

        public final void startPurchase(@NotNull Activity it) {
            Intrinsics.checkNotNullParameter(it, "it");
            // Starts the intent built by GoogleIapClient.Companion.createRateAppIntent from this
            // activity.
            it.startActivity(GoogleIapClient.Companion.createRateAppIntent(it));
        }

        @Override
        public Object invoke(Object activity) {
            // The raw argument is cast to Activity, so a non-Activity value throws
            // ClassCastException. Unit is returned because the Kotlin function type must yield a
            // value.
            this.startPurchase((Activity)activity);
            return Unit.INSTANCE;
        }
    }

    @Inject
    public GooglePlayDialogConfig() {
        // These are color resource ids, not resolved color values; the dialog helper resolves
        // them.
        descriptionColor = R.color.text_description;
        primaryColor = R.color.color_primary;
        // Fixed at true, so isCancelable always lets the user dismiss this dialog.
        dismissable = true;
    }

    @Override
    public void show(Activity activity) {
        ActionDialog.ActionDialogHelper.showActionDialog(this, activity);
    }

    @Override
    public Function1<Activity, Unit> getPositiveAction() {
        return (Function1<Activity, Unit>) onAction;
    }

    @Override
    public String getNegativeButtonText() {
        return quitText;
    }

    @Override
    public String getPositiveButtonText() {
        return buttonText;
    }

    @Override
    public String getMessage() {
        return messageText;
    }

    @Override
    public String getTitle() {
        return titleText;
    }

    @Override
    public boolean isCancelable() {
        return dismissable;
    }

    @Override
    public int getTitleColor() {
        return primaryColor;
    }

    @Override
    public int getButtonColor() {
        // Buttons use the description color, while getTitleColor uses the primary color.
        return descriptionColor;
    }

}
