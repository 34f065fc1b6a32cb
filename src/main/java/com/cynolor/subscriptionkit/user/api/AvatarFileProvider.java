/*
 * Supplies the avatar cache file, avatarCache.jpg in the Context's cache directory. UserApiClient
 * wraps it in a lazy value, so the path is resolved once, on first use.
 */
package com.cynolor.subscriptionkit.user.api;

import android.content.Context;

import java.io.File;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class AvatarFileProvider extends Lambda<File> implements Function0<File> {
    final Context context;

    @Override
    public final File invoke() {
        return new File(this.context.getCacheDir(), "avatarCache.jpg");
    }

    AvatarFileProvider(Context context) {
        super(0);
        this.context = context;
    }
}
