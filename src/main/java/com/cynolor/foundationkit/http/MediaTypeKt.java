package com.cynolor.foundationkit.http;

import i.y;

import kotlin.v.d.p;

public final class MediaTypeKt {
    public static final y getMediaType(ApiClient.MediaType mediaType) {
        p.c(mediaType, "$this$getMediaType");

        // Only JSON gets an explicit charset: type X becomes "X; charset=utf-8", others stay
        // unchanged.
        switch (mediaType) {
            case JSON:
                StringBuilder sb = new StringBuilder();
                sb.append((Object) mediaType.getType());
                sb.append("; charset=utf-8");
                return y.f.b(sb.toString());
            default:
                return y.f.b(mediaType.getType());
        }
    }
}
