/*
 * Keeps one avatar image per numeric id as a PNG file in the app's private files directory,
 * reading, writing and deleting it through a path built from the id. Each operation swallows its
 * exceptions, so callers see a failed read as null and a failed write or delete as nothing at all.
 */
package com.cynolor.subscriptionkit.user;

import android.content.Context;

import java.io.File;

import javax.inject.Inject;

import kotlin.jvm.internal.Intrinsics;

public final class AvatarStore {
    private final Context context;

    @Inject
    public AvatarStore(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        this.context = context;
    }

    /**
     * Builds "<filesDir>/avatar_<id>.png". For id 42 that is ".../avatar_42.png", and -1 gives
     * ".../avatar_-1.png".
     */
    private final String avatarPath(long id) {
        StringBuilder stringBuilder = new StringBuilder();
        File filesDir = this.context.getFilesDir();
        Intrinsics.checkExpressionValueIsNotNull(filesDir, "context.filesDir");
        stringBuilder.append(filesDir.getAbsolutePath());
        stringBuilder.append("/avatar_");
        stringBuilder.append(id);
        stringBuilder.append(".png");
        return stringBuilder.toString();
    }

    /**
     * Returns null both when no file exists for the id and when reading throws.
     */
    public final byte[] getAvatar(long id) {
        byte[] avatar = null;
        try {
            File file = new File(avatarPath(id));
            if (file.exists()) {
                avatar = kotlin.io.FilesKt.readBytes(file);
            }
        } catch (Exception ignored) {
        }
        return avatar;
    }

    public final void deleteAvatar(long id) {
        try {
            File file = new File(avatarPath(id));
            if (file.exists()) {
                // The boolean result of delete is ignored, so a file that could not be removed
                // goes unreported.
                file.delete();
            }
        } catch (Exception ignored) {
        }
    }

    public final void saveAvatar(byte[] avatar, long id) {
        Intrinsics.checkParameterIsNotNull(avatar, "avatar");
        try {
            // Replaces any existing file for the id. A failure leaves no trace for the caller.
            kotlin.io.FilesKt.writeBytes(new File(avatarPath(id)), avatar);
        } catch (Exception ignored) {
        }
    }
}
