/*
 * Configures a confirm dialog with a single localized OK button. showWithCallback passes this
 * object, the message and the callback to ConfirmDialog.ConfirmDialogHelper.showConfirmDialog,
 * which reads the confirm text, colors and cancelable flag from the getters.
 */
package com.cynolor.keyboard.dialog;

import android.app.Activity;
import android.content.Context;

import com.cynolor.appkit.ConfirmDialog;
import com.cynolor.keyboard.translator.android.R;

import javax.inject.Inject;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class OkDialogConfig implements ConfirmDialog {
    private final boolean dismissable;
    private String okText;
    private final int primaryColor;
    private final int descriptionColor;

    @Inject
    public OkDialogConfig(@NotNull Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // The OK text is resolved once, at injection time, from the given context. A later locale
        // change is not reflected in this instance.
        okText = context.getString(R.string.ok);
        descriptionColor = R.color.text_description;
        primaryColor = R.color.color_primary;
        dismissable = true;
    }

    @Override
    public String getConfirmText() {
        return okText;
    }

    @Override
    public void showWithCallback(final Activity activity, String message, final Function1<? super Activity, Unit> callback) {
        // Only message is null-checked here, and a null message fails before any dialog is shown.
        // The activity and the callback are passed through unchecked.
        Intrinsics.checkNotNullParameter(message, "message");
        ConfirmDialog.ConfirmDialogHelper.showConfirmDialog(this, activity, message, callback);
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
        return descriptionColor;
    }
}
