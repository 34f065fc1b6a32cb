/*
 * Copies a request's body into an okio Buffer and returns it decoded as UTF-8. A request without a
 * body yields an empty string, and an IOException from writing the body propagates.
 */
package text.util;

import okhttp3.Request;
import okhttp3.RequestBody;

import okio.Buffer;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

public final class ResponseBodyKt {
    public static final String getBodyAsString(Request $this$getBodyAsString) throws IOException {
        Intrinsics.checkParameterIsNotNull($this$getBodyAsString, "$this$getBodyAsString");
        Buffer buffer = new Buffer();
        RequestBody body = $this$getBodyAsString.body();
        if (body != null) {
            body.writeTo(buffer);
        }
        return buffer.readUtf8();
    }
}
