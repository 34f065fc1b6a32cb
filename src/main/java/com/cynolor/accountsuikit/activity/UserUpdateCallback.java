/*
 * Receives the result of updateUserProfile for YourProfileActivity. invoke unwraps its argument
 * with Results.unbox, hands it to onUserResult and returns Unit. onUserResult posts either the
 * field-refresh Runnable or the error Runnable to a main-looper Handler, so the views are touched
 * only on the main thread.
 */
package com.cynolor.accountsuikit.activity;

import android.os.Handler;
import android.os.Looper;

import com.cynolor.subscriptionkit.user.Results;
import com.cynolor.subscriptionkit.user.User;

import kotlin.Result;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class UserUpdateCallback extends Lambda implements Function1 {
    final YourProfileActivity activity;

    public final void onUserResult(Object result) {
        Throwable error = Results.exceptionOrNull(result);
        if (error == null) {
            // With no error, the result is treated as the updated User and cast directly.
            User user = (User) result;
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new UpdateUserFieldsRunnable(user, this));
            return;
        }
        Handler handler2 = new Handler(Looper.getMainLooper());
        handler2.post(new ShowUpdateErrorRunnable(error, this));
    }

    @Override
    public Object invoke(Object obj) {
        onUserResult(Results.unbox(obj));
        return Unit.INSTANCE;
    }

    UserUpdateCallback(YourProfileActivity activity){
        super(1);
        this.activity = activity;
    }


}
