/*
 * Runs on the main thread after a profile update fails. It resets the name and email fields to the
 * user the repository holds now, which throws away the rejected input, and then raises the
 * activity's error dialog.
 */
package com.cynolor.accountsuikit.activity;

import android.widget.EditText;

import com.cynolor.subscriptionkit.user.User;

final class ShowUpdateErrorRunnable implements Runnable {
    final Throwable error;
    final UserUpdateCallback callback;

    @Override
    public final void run() {
        EditText name = callback.activity.getBinding().nameEdittext;
        User nameSource = callback.activity.getUserRepository().getUser().getValue();
        // correctName stays null, so a missing repository user leaves both fields empty.
        String correctName = null;

        name.setText(nameSource != null ? nameSource.getName() : correctName);
        EditText email = callback.activity.getBinding().emailEdittext;
        User emailSource = callback.activity.getUserRepository().getUser().getValue();
        email.setText(emailSource != null ? emailSource.getEmail() : correctName);

        // The static bridge is needed because showError is private to the activity.
        YourProfileActivity.access$showError(callback.activity, error);

    }

    ShowUpdateErrorRunnable(Throwable error, UserUpdateCallback callback){
        this.error = error;
        this.callback = callback;
    }
}
