/*
 * Handles the result of a user fetch from the API. A fetched user is saved to the local store
 * through UserManager.runSaveUser, and UserRefreshCallback then downloads its avatar before the
 * original callback gets the save result. A failure is passed on, except that a 4xx response while
 * the account type is Authenticated logs the user out and reports a ForcedLogoutException instead.
 */
package com.cynolor.subscriptionkit.user;

import com.cynolor.foundationkit.http.ApiClient;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class UserFetchCallback extends Lambda<Unit> implements Function1<Result<? extends User>, Unit> {

    final UserManager userManager;
    final Function1 callback;

    public final void onResult(Object r) {

        Throwable error = Results.exceptionOrNull(r);
        if (error == null) {

            User user = (User) r;

            // Save the fetched user in the local store, then download its avatar

            UserManager.runSaveUser(userManager, user, new UserRefreshCallback(user, this));

        } else {

            // A client error while authenticated forces a logout

            Object value;

            // Only an ApiClient.ApiException carries a status code; any other error skips straight
            // to forwarding below.
            ApiClient.ApiException apiException = !(error instanceof ApiClient.ApiException) ? null : (ApiClient.ApiException) error;
            if (apiException != null) {

                int statusCode = apiException.getStatusCode();
                // Example: a 401 gives clientError true, while a 500 gives false, so that error is
                // forwarded as it is.
                boolean clientError = 400 <= statusCode && 499 >= statusCode;
                User.AccountType accountType = userManager.getAccountType().getValue();

                if (clientError && accountType == User.AccountType.Authenticated) {

                    userManager.logOutSafely();

                    Result.Companion companion = Result.Companion;
                    value = ResultKt.createFailure(new ForcedLogoutException(apiException));

                    callback.invoke(Results.box(value));

                    // Returning here keeps the original error from also being forwarded, so the
                    // callback gets a single failure.
                    return;
                }
            }

            value = Results.box(r);
            Unit result = (Unit) callback.invoke(value);
        }
    }

    @Override
    public Unit invoke(Result<? extends User> result) {
        onResult(Results.unbox(result));
        return Unit.INSTANCE;
    }

    UserFetchCallback(UserManager userManager, Function1 callback) {
        super(1);
        this.userManager = userManager;
        this.callback = callback;
    }
}
