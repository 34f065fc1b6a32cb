/*
 * Converts an ApiClient.MediaType into an OkHttp MediaType parsed from its type string, adding a
 * UTF-8 charset parameter only for JSON.
 */
package com.cynolor.foundationkit.http;

import okhttp3.MediaType;

import kotlin.jvm.internal.Intrinsics;

public final class MediaTypeKt {
    public static final MediaType getMediaType(ApiClient.MediaType mediaType) {
        Intrinsics.checkParameterIsNotNull(mediaType, "$this$getMediaType");

        switch (mediaType) {
            // For example, a type string "x/y" becomes "x/y; charset=utf-8". MediaType.get throws
            // if the combined string is malformed.
            case JSON:
                StringBuilder sb = new StringBuilder();
                sb.append(mediaType.getType());
                sb.append("; charset=utf-8");
                return MediaType.get(sb.toString());
            default:
                return MediaType.get(mediaType.getType());
        }
    }
}
