// Stand-in for the app's backend (the API host): a small HTTP server on this machine (JDK httpserver).
// start() serves on a free port of 127.0.0.1 and sets the setting "api.base.url" (a system property read
// by ApiClient.buildUrl and the Retrofit base URL) to it, so the app's API clients call it. Every request
// is kept (requests(path)); a path without a handler answers 404 in the API's error form.
//
// Adding endpoints: write a class in this package (e.g. TranslationEndpoints) with a static
// register(BackendServer server) that calls server.handle("POST", "/v3/...", request -> ...) for each
// endpoint, returning Response.json(status, body) built from the request (no canned answers), and add
// one call to it in registerEndpoints() below. Tests may replace a handler with handle() too.
package standin.backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class BackendServer {

    public static final String BASE_URL_SETTING = "api.base.url";

    public interface Handler {
        Response handle(Request request) throws Exception;
    }

    public static final class Request {
        public final String method;
        public final String path;
        public final Map<String, List<String>> headers;
        public final String body;
        public final byte[] bytes;

        Request(String method, String path, Map<String, List<String>> headers, byte[] bytes) {
            this.method = method;
            this.path = path;
            this.headers = headers;
            this.body = new String(bytes, StandardCharsets.UTF_8);
            this.bytes = bytes;
        }

        public String header(String name) {
            for (Map.Entry<String, List<String>> entry : headers.entrySet()) {
                if (entry.getKey().equalsIgnoreCase(name) && !entry.getValue().isEmpty()) {
                    return entry.getValue().get(0);
                }
            }
            return null;
        }
    }

    public static final class Response {
        final int status;
        final String body;
        byte[] raw;

        private Response(int status, String body) {
            this.status = status;
            this.body = body;
        }

        /** A binary body (application/octet-stream), e.g. an image. */
        public static Response bytes(int status, byte[] body) {
            Response response = new Response(status, "");
            response.raw = body;
            return response;
        }

        public static Response json(int status, String body) {
            return new Response(status, body);
        }

        /** The API's error form: {"error":{"message":..,"code":..}}. */
        public static Response error(int status, int code, String message) {
            return new Response(status, "{\"error\":{\"message\":\"" + message.replace("\"", "'") + "\",\"code\":" + code + "}}");
        }
    }

    private static BackendServer running;

    private final HttpServer server;
    private final Map<String, Handler> handlers = new ConcurrentHashMap<>();
    private final List<Request> received = new CopyOnWriteArrayList<>();

    private BackendServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::serve);
        registerEndpoints();
        server.start();
    }

    private void registerEndpoints() {
        TrackingEndpoints.register(this);
        AccountsEndpoints.register(this);
        TranslationEndpoints.register(this);
        InventoryEndpoints.register(this);
        SubscriptionEndpoints.register(this);
    }

    /** Starts the server once (later calls return the running one) and points the app's API clients at it. */
    public static synchronized BackendServer start() {
        if (running == null) {
            try {
                running = new BackendServer();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        System.setProperty(BASE_URL_SETTING, running.url());
        return running;
    }

    public static synchronized void stop() {
        if (running != null) {
            running.server.stop(0);
            running = null;
            System.clearProperty(BASE_URL_SETTING);
        }
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void handle(String method, String path, Handler handler) {
        handlers.put(method + " " + path, handler);
    }

    /** The requests received on this path, oldest first. */
    public List<Request> requests(String path) {
        List<Request> list = new ArrayList<>();
        for (Request request : received) {
            if (request.path.equals(path)) {
                list.add(request);
            }
        }
        return list;
    }

    private void serve(HttpExchange exchange) throws IOException {
        byte[] body = exchange.getRequestBody().readAllBytes();
        Request request = new Request(exchange.getRequestMethod(), exchange.getRequestURI().getPath(),
                exchange.getRequestHeaders(), body);
        received.add(request);
        Handler handler = handlers.get(request.method + " " + request.path);
        Response response;
        try {
            response = handler != null ? handler.handle(request) : Response.error(404, 404, "No endpoint " + request.method + " " + request.path);
        } catch (Exception e) {
            response = Response.error(500, 500, String.valueOf(e));
        }
        byte[] bytes = response.raw != null ? response.raw : response.body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", response.raw != null ? "application/octet-stream" : "application/json; charset=utf-8");
        exchange.sendResponseHeaders(response.status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
