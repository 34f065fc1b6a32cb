package app.core.foundation.network;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.RequestBody;
import okio.Buffer;

/**
 * Reads a request's body as UTF-8 text (null when it has none), leaving the request as it is.
 */
public final class RequestBodyReader {

    private RequestBodyReader() {
    }

    public static String readBody(Request request) throws IOException {
        RequestBody body = request.body();
        if (body == null) {
            return null;
        }
        Buffer buffer = new Buffer();
        body.writeTo(buffer);
        return buffer.readUtf8();
    }
}
