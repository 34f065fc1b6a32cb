package com.cynolor.accountsuikit.activity;

import android.widget.EditText;

import com.cynolor.subscriptionkit.user.User;

final class ShowUpdateErrorRunnable implements Runnable {
    final Throwable error;
    final UserUpdateCallback callback;

    /**
     * Resets both fields to the stored current user, or clears them if there is none, and then
     * shows the update error.
     */
    @Override
    public final void run() {
        EditText name = callback.activity.getBinding().nameEdittext;
        User arg = callback.activity.getUserRepository().getUser().getValue();
        String correctName = null;

        name.setText(arg != null ? arg.getName() : correctName);
        EditText editText = callback.activity.getBinding().emailEdittext;
        User arg2 = callback.activity.getUserRepository().getUser().getValue();
        editText.setText(arg2 != null ? arg2.getEmail() : correctName);

        YourProfileActivity.access$showError(callback.activity, error);

    }

    ShowUpdateErrorRunnable(Throwable error, UserUpdateCallback callback){
        this.error = error;
        this.callback = callback;
    }
}
