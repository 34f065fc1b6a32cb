// Stand-in for the SDK's purchase server (POST v2/google/track and v2/google/verify) on 127.0.0.1.
package standin.billing;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Takes the form fields api_key, debag=1 and data (Base64 of the request JSON). Track answers 200;
 * verify answers each purchase VALID and active when Google still has it with a token, INVALID and
 * marked for removal otherwise, and echoes the request hash.
 */
public final class BillingServerStandIn implements AutoCloseable {
    private final HttpServer server;
    private final List<String> received = Collections.synchronizedList(new ArrayList<>());

    public BillingServerStandIn() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/v2/google/", this::handle);
        server.start();
    }

    /** Base URL to give the SDK's transaction_manager setting. */
    public String getUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** Paths of the requests answered, in order (e.g. "v2/google/track"). */
    public List<String> getReceived() {
        return new ArrayList<>(received);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        Map<String, String> form = parseForm(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        // The request must have debag set to 1. The api_key field is only checked for presence and
        // is never compared with any value.
        if (!"POST".equals(exchange.getRequestMethod()) || form.get("api_key") == null || !"1".equals(form.get("debag"))
                || form.get("data") == null) {
            answer(exchange, 400, "{\"error\":1}");
            return;
        }
        JsonObject request = JsonParser.parseString(new String(Base64.getMimeDecoder().decode(form.get("data")),
                StandardCharsets.UTF_8)).getAsJsonObject();
        received.add(path);
        if (path.equals("v2/google/track")) {
            answer(exchange, 200, "{\"error\":0}");
        } else if (path.equals("v2/google/verify")) {
            answer(exchange, 200, verify(request).toString());
        } else {
            answer(exchange, 404, "{\"error\":1}");
        }
    }

    private static JsonObject verify(JsonObject request) {
        long now = System.currentTimeMillis();
        JsonArray subscriptions = new JsonArray();
        JsonArray inapps = new JsonArray();
        for (JsonElement element : request.getAsJsonArray("purchases")) {
            JsonObject purchase = element.getAsJsonObject();
            // existOnGoogle is read from the request itself. The stub never asks Google Play about
            // the token. It only checks that a token is present and non-empty.
            boolean onGoogle = purchase.get("existOnGoogle").getAsBoolean() && purchase.has("purchaseToken")
                    && !purchase.get("purchaseToken").getAsString().isEmpty();
            JsonObject data = new JsonObject();
            data.addProperty("buyTime", now);
            data.addProperty("active", onGoogle);
            JsonObject verification = new JsonObject();
            verification.addProperty("productId", purchase.get("productId").getAsString());
            verification.addProperty("validationStatus", onGoogle ? "VALID" : "INVALID");
            verification.addProperty("remove", !onGoogle);
            verification.add("data", data);
            if ("SUBSCRIPTION".equals(purchase.get("type").getAsString())) {
                data.addProperty("isTrial", false);
                data.addProperty("subscriptionStatus", onGoogle ? "active" : "cancelled");
                // Every verified subscription gets buyTime now, isTrial false and a fixed 30-day
                // expiry, whatever product or token it has. nextCheckTime below is always one day
                // ahead.
                data.addProperty("expirationTime", now + TimeUnit.DAYS.toMillis(30));
                subscriptions.add(verification);
            } else {
                inapps.add(verification);
            }
        }
        JsonObject result = new JsonObject();
        result.add("subscriptions", subscriptions);
        result.add("inapps", inapps);
        result.addProperty("nextCheckTime", now + TimeUnit.DAYS.toMillis(1));
        JsonObject answer = new JsonObject();
        answer.addProperty("error", 0);
        answer.add("hash", request.get("hash"));
        answer.add("data", result);
        return answer;
    }

    private static Map<String, String> parseForm(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    private static void answer(HttpExchange exchange, int code, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
