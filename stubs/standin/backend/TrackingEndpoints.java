// Stand-in endpoint of the backend's event tracking: POST /v3/tracking takes
// {"events":[{"timestamp":..,"event":{..}}],"localization":..,"install_date_timestamp":..}; the server keeps
// each request. A body without an events array is refused in the API's error form.
package standin.backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

final class TrackingEndpoints {

    private TrackingEndpoints() {
    }

    static void register(BackendServer server) {
        server.handle("POST", "/v3/tracking", request -> {
            JsonObject body = JsonParser.parseString(request.body).getAsJsonObject();
            if (!body.has("events") || !body.get("events").isJsonArray()) {
                return BackendServer.Response.error(400, 400, "events missing");
            }
            // The events are only counted. Nothing in this handler stores or forwards them.
            return BackendServer.Response.json(200, "{\"received\":" + body.getAsJsonArray("events").size() + "}");
        });
    }
}
