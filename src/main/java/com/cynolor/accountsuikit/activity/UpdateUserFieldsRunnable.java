/*
 * Posted to the main thread after a profile update succeeds, it writes the returned user's name
 * and email into the activity's two fields.
 */
package com.cynolor.accountsuikit.activity;

final class UpdateUserFieldsRunnable implements Runnable {
    final  com.cynolor.subscriptionkit.user.User user;
    final UserUpdateCallback callback;

    @Override
    public final void run() {
        callback.activity.getBinding().nameEdittext.setText(user.getName());
        callback.activity.getBinding().emailEdittext.setText(user.getEmail());

    }

     UpdateUserFieldsRunnable(com.cynolor.subscriptionkit.user.User user,UserUpdateCallback callback){
        this.user = user;
        this.callback = callback;

    }
}
