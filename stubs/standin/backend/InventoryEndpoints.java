// Stand-in endpoint of the backend's paywall inventory: POST /v3/onboarding_inventory takes
// {"version":..,"position":<trigger>} and answers the campaign for that position with its config:
// {"name":<campaign tracking name>,"config":{"cta":{<language>:<call to action>}}}. The onboarding
// position gets the pop campaign, every other position the in-app one. A body without a version or
// position is refused in the API's error form.
package standin.backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

final class InventoryEndpoints {

    private InventoryEndpoints() {
    }

    static void register(BackendServer server) {
        server.handle("POST", "/v3/onboarding_inventory", request -> {
            JsonObject body = JsonParser.parseString(request.body).getAsJsonObject();
            if (!body.has("version") || !body.has("position") || body.get("position").isJsonNull()) {
                return BackendServer.Response.error(400, 400, "version and position are required");
            }
            boolean onboarding = "onboarding".equals(body.get("position").getAsString());
            JsonObject cta = new JsonObject();
            // Only an English call to action is ever returned, whatever language the app uses, and
            // the version field is checked for presence but otherwise ignored.
            cta.addProperty("en", onboarding ? "Start your free week" : "Upgrade to Pro");
            JsonObject config = new JsonObject();
            config.add("cta", cta);
            JsonObject answer = new JsonObject();
            answer.addProperty("name", onboarding ? "pop10153" : "iap10153");
            answer.add("config", config);
            return BackendServer.Response.json(200, answer.toString());
        });
    }
}
