/*
 * Second step after a user fetch. Once the save step finishes, it downloads the fetched user's
 * avatar and then reports the save result to the callback held by the UserFetchCallback that
 * created it. The avatar download starts whether the save succeeded or failed, and the avatar
 * result never changes what the caller receives.
 */
package com.cynolor.subscriptionkit.user;

import kotlin.Result;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class UserRefreshCallback extends Lambda<Unit> implements Function1<Result<? extends User>, Unit> {

    final User user;
    final UserFetchCallback fetchCallback;

    public final void onResult(Object result) {

        final class AvatarResultCallback extends Lambda<Unit> implements Function1<Result<? extends Unit>, Unit> {

            AvatarResultCallback() {
                super(1);
            }

            public final void onResult(Object ignored) {
                // Forwards the save result captured by the outer onResult, not the avatar result.
                fetchCallback.callback.invoke(Results.box(result));
            }

            @Override
            public Unit invoke(Result<? extends Unit> avatarResult) {
                onResult(Results.unbox(avatarResult));
                return Unit.INSTANCE;
            }
        }

        fetchCallback.userManager.downloadAvatar(user.getId(), new AvatarResultCallback());
    }

    @Override
    public Unit invoke(Result<? extends User> result) {
        onResult(Results.unbox(result));
        return Unit.INSTANCE;
    }

    UserRefreshCallback(User user, UserFetchCallback fetchCallback) {
        super(1);
        this.user = user;
        this.fetchCallback = fetchCallback;
    }
}
