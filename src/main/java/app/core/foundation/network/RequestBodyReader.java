/*
 * Static wrapper that passes a request to ResponseBodyKt.getBodyAsString and returns its text. An
 * IOException from reading the body reaches the caller unchanged.
 */
package app.core.foundation.network;

import java.io.IOException;

import okhttp3.Request;
import text.util.ResponseBodyKt;

/**
 * Reads a request's body as UTF-8 text ("" when it has none), leaving the request as it is: the
 * name TokenAuthenticator calls ResponseBodyKt.getBodyAsString by.
 */
public final class RequestBodyReader {

    private RequestBodyReader() {
    }

    public static String readBody(Request request) throws IOException {
        return ResponseBodyKt.getBodyAsString(request);
    }
}
