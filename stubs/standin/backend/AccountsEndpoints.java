// Stand-in endpoints of the accounts API (/accounts/v4): installation setup, OAuth tokens (password,
// Facebook and refresh grants), users (create, JSON, avatar, profile) and password reset. Users live
// in memory; clients send passwords as digests, which are kept and compared as sent. Tokens are JWTs
// signed with this server's key whose payload carries the user id ("user"), the installation ("sub")
// and an expiry ("exp"); access and refresh tokens are kept apart. A user's paths need an access token
// of that user as the Bearer credential: any other token is refused (401), an expired one answered 401
// with code 6401; the refresh grant takes only a refresh token. Error codes: 4401 wrong credentials,
// 2409 e-mail in use at creation, 6409 e-mail in use at a profile change.
// Tests may give a user a purchase (addPurchaseForTest) and expire every access token (expireTokensForTest).
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class AccountsEndpoints {
    private static final String BASE = "/accounts/v4";
    private static final String USERS = BASE + "/users";
    private static final String BUNDLE_ID = "com.cynolor.keyboard.translator.android";

    private static final class Account {
        final long id;
        String email;
        String name;
        String password;
        byte[] avatar;
        final JsonArray purchases = new JsonArray();

        Account(long id, String email, String name, String password) {
            this.id = id;
            this.email = email;
            this.name = name;
            this.password = password;
        }
    }

    private static final Map<Long, Account> accounts = new ConcurrentHashMap<>();
    private static final Map<String, Long> facebookUsers = new ConcurrentHashMap<>();
    private static final Map<String, Long> accessTokens = new ConcurrentHashMap<>();
    private static final Map<String, Long> refreshTokens = new ConcurrentHashMap<>();
    private static final Map<String, Boolean> expired = new ConcurrentHashMap<>();
    private static final AtomicLong nextId = new AtomicLong(1000);
    private static final byte[] key = new byte[32];
    private static BackendServer server;

    private AccountsEndpoints() {
    }

    static synchronized void register(BackendServer backend) {
        server = backend;
        accounts.clear();
        facebookUsers.clear();
        accessTokens.clear();
        refreshTokens.clear();
        expired.clear();
        new SecureRandom().nextBytes(key);
        backend.handle("POST", BASE + "/setup", request -> {
            if (string(json(request), "client_id") == null) {
                return BackendServer.Response.error(400, 400, "client_id missing");
            }
            JsonObject reply = new JsonObject();
            reply.addProperty("installation_id", UUID.randomUUID().toString());
            return BackendServer.Response.json(200, reply.toString());
        });
        backend.handle("POST", BASE + "/oauth/token", AccountsEndpoints::token);
        backend.handle("POST", USERS, AccountsEndpoints::create);
        backend.handle("POST", USERS + "/reset_password", request ->
                string(json(request), "email") == null ? BackendServer.Response.error(400, 400, "email missing")
                        : BackendServer.Response.json(200, "{}"));
    }

    /** Gives the user a purchase of the product that expires at the given time (as a store would after a paid purchase). */
    public static void addPurchaseForTest(long userId, String productId, long expiresDateMs) {
        JsonObject purchase = new JsonObject();
        purchase.addProperty("product_id", productId);
        purchase.addProperty("bundle_id", BUNDLE_ID);
        purchase.addProperty("is_trial_period", false);
        purchase.addProperty("transaction_id", UUID.randomUUID().toString());
        purchase.addProperty("expires_date_ms", expiresDateMs);
        purchase.addProperty("sub_status", expiresDateMs > System.currentTimeMillis() ? "ACTIVE" : "EXPIRED");
        accounts.get(userId).purchases.add(purchase);
    }

    /** Every access token issued so far is expired from now on (the refresh tokens still refresh). */
    public static void expireTokensForTest() {
        for (String token : accessTokens.keySet()) {
            expired.put(token, true);
        }
    }

    private static BackendServer.Response token(BackendServer.Request request) throws Exception {
        JsonObject body = json(request);
        if (string(body, "client_id") == null) {
            return BackendServer.Response.error(400, 400, "client_id missing");
        }
        Long userId;
        if ("refresh_token".equals(string(body, "grant_type"))) {
            userId = refreshTokens.get(String.valueOf(string(body, "refresh_token")));
        } else if ("facebook".equals(string(body, "service")) && string(body, "token") != null) {
            userId = facebookUsers.computeIfAbsent(string(body, "token"), token -> newAccount(null, "Facebook user", null).id);
        } else {
            Account account = byEmail(string(body, "email"));
            userId = account != null && account.password.equals(string(body, "password")) ? account.id : null;
        }
        if (userId == null) {
            return BackendServer.Response.error(401, 4401, "Wrong credentials");
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("access_token", issue(userId, request.header("X-Installation-ID"), accessTokens));
        reply.addProperty("refresh_token", issue(userId, request.header("X-Installation-ID"), refreshTokens));
        return BackendServer.Response.json(200, reply.toString());
    }

    private static BackendServer.Response create(BackendServer.Request request) throws Exception {
        JsonObject body = json(request);
        String email = string(body, "email");
        String password = string(body, "password");
        if (string(body, "client_id") == null || email == null || email.isEmpty() || password == null || password.isEmpty()) {
            return BackendServer.Response.error(400, 400, "client_id, email and password are required");
        }
        if (byEmail(email) != null) {
            return BackendServer.Response.error(409, 2409, "E-mail address already in use");
        }
        return BackendServer.Response.json(200, user(newAccount(email, string(body, "name"), password)));
    }

    private static synchronized Account newAccount(String email, String name, String password) {
        Account account = new Account(nextId.getAndIncrement(), email, name, password);
        accounts.put(account.id, account);
        String path = USERS + "/" + account.id;
        server.handle("GET", path + ".json", request -> authorized(request, account, () -> BackendServer.Response.json(200, user(account))));
        server.handle("GET", path + ".png", request -> authorized(request, account, () -> account.avatar == null
                ? BackendServer.Response.error(404, 404, "No avatar") : BackendServer.Response.bytes(200, account.avatar)));
        BackendServer.Handler upload = request -> authorized(request, account, () -> {
            account.avatar = request.bytes;
            return BackendServer.Response.json(200, "{}");
        });
        server.handle("POST", path + ".png", upload);
        server.handle("PUT", path + ".png", upload);
        server.handle("PUT", path, request -> authorized(request, account, () -> {
            JsonObject body = json(request);
            String newEmail = string(body, "email");
            Account owner = byEmail(newEmail);
            if (owner != null && owner != account) {
                return BackendServer.Response.error(409, 6409, "E-mail address already in use");
            }
            account.email = newEmail != null ? newEmail : account.email;
            account.name = string(body, "name") != null ? string(body, "name") : account.name;
            account.password = string(body, "password") != null ? string(body, "password") : account.password;
            return BackendServer.Response.json(200, user(account));
        }));
        return account;
    }

    private interface Reply {
        BackendServer.Response get() throws Exception;
    }

    private static BackendServer.Response authorized(BackendServer.Request request, Account account, Reply reply) throws Exception {
        String authorization = request.header("Authorization");
        String token = authorization != null && authorization.startsWith("Bearer ") ? authorization.substring(7) : "";
        Long userId = accessTokens.get(token);
        if (userId == null) {
            return BackendServer.Response.error(401, 401, "Not authenticated");
        }
        // The exp claim that issue writes is never read back, and the signature is never checked;
        // looking up the whole token string stands in for both. A token stays valid while it is in
        // accessTokens and counts as expired only after expireTokensForTest marks it, so the
        // one-hour lifetime is not enforced.
        if (expired.containsKey(token)) {
            return BackendServer.Response.error(401, 6401, "Token expired");
        }
        return userId == account.id ? reply.get() : BackendServer.Response.error(403, 403, "Not this user's");
    }

    private static String user(Account account) {
        JsonObject user = new JsonObject();
        user.addProperty("user_id", account.id);
        user.addProperty("email", account.email);
        user.addProperty("name", account.name);
        user.addProperty("newsletter", false);
        user.add("attributions", new JsonArray());
        JsonObject app = new JsonObject();
        app.addProperty("bundle_id", BUNDLE_ID);
        app.add("purchases", account.purchases);
        app.add("installations", new JsonArray());
        JsonArray apps = new JsonArray();
        apps.add(app);
        user.add("apps", apps);
        return user.toString();
    }

    private static String issue(long userId, String installationId, Map<String, Long> tokens) throws Exception {
        Base64.Encoder base64 = Base64.getUrlEncoder().withoutPadding();
        JsonObject payload = new JsonObject();
        payload.addProperty("user", userId);
        payload.addProperty("sub", installationId);
        payload.addProperty("exp", System.currentTimeMillis() / 1000 + 3600);
        payload.addProperty("jti", UUID.randomUUID().toString());
        String unsigned = base64.encodeToString("{\"alg\":\"HS256\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8))
                + "." + base64.encodeToString(payload.toString().getBytes(StandardCharsets.UTF_8));
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(key, "HmacSHA256"));
        String token = unsigned + "." + base64.encodeToString(mac.doFinal(unsigned.getBytes(StandardCharsets.UTF_8)));
        tokens.put(token, userId);
        return token;
    }

    private static Account byEmail(String email) {
        for (Account account : accounts.values()) {
            if (email != null && email.equalsIgnoreCase(account.email)) {
                return account;
            }
        }
        return null;
    }

    private static JsonObject json(BackendServer.Request request) {
        JsonElement element = request.body.isEmpty() ? null : JsonParser.parseString(request.body);
        return element != null && element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
    }

    private static String string(JsonObject object, String name) {
        JsonElement element = object.get(name);
        return element == null || element.isJsonNull() ? null : element.getAsString();
    }
}
