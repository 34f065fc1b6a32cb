// Stand-in endpoints of the translation API: POST /v3/texts/translate and /v3/multiparts/translate.
// They check the API-Key header (lower-case MD5 hex of "Translate-<source>-<target>-<text, or each data
// key>-YOUR_MD5_TOKEN", as the app signs it) and translate with a small phrase/word table per language
// pair, unknown words passed through; a bad request gets the API's error form.
package standin.backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class TranslationEndpoints {

    /** language pair -> phrase -> translation; the reverse pairs are filled in below. */
    private static final Map<String, Map<String, String>> TABLE = new HashMap<>();

    static {
        add("en", "es", "good morning", "buenos días", "good night", "buenas noches", "hello", "hola",
                "thank you", "gracias", "good", "bueno", "morning", "mañana", "friend", "amigo", "house", "casa");
        add("en", "de", "good morning", "guten Morgen", "hello", "hallo", "thank you", "danke",
                "good", "gut", "friend", "Freund", "house", "Haus");
        add("en", "fr", "good morning", "bonjour", "hello", "salut", "thank you", "merci", "friend", "ami");
    }

    private TranslationEndpoints() {
    }

    private static void add(String from, String to, String... pairs) {
        Map<String, String> forward = TABLE.computeIfAbsent(from + ">" + to, k -> new HashMap<>());
        Map<String, String> back = TABLE.computeIfAbsent(to + ">" + from, k -> new HashMap<>());
        for (int i = 0; i < pairs.length; i += 2) {
            forward.put(pairs[i], pairs[i + 1]);
            // The reverse keys are lower-cased because translate looks phrases up in lower case.
            // Casing in the output comes from the table, so "Freund" keeps its capital.
            back.put(pairs[i + 1].toLowerCase(Locale.ROOT), pairs[i]);
        }
    }

    static void register(BackendServer server) {
        server.handle("POST", "/v3/texts/translate", request -> translate(request, false));
        server.handle("POST", "/v3/multiparts/translate", request -> translate(request, true));
    }

    private static BackendServer.Response translate(BackendServer.Request request, boolean multipart) throws Exception {
        JsonObject body;
        try {
            body = JsonParser.parseString(request.body).getAsJsonObject();
        } catch (RuntimeException e) {
            return BackendServer.Response.error(400, 400, "Invalid JSON body");
        }
        JsonObject source = body.has("source") ? body.getAsJsonObject("source") : null;
        JsonObject target = body.has("target") ? body.getAsJsonObject("target") : null;
        if (source == null || target == null || !source.has("dialect") || !target.has("dialect")) {
            return BackendServer.Response.error(400, 400, "Source and target dialect are required");
        }
        String from = source.get("dialect").getAsString();
        String to = target.get("dialect").getAsString();
        if (to.equals("auto")) {
            return BackendServer.Response.error(400, 400, "Auto not allowed as target dialect");
        }
        Map<String, String> texts = new LinkedHashMap<>();
        if (multipart) {
            if (source.has("data")) {
                source.getAsJsonObject("data").entrySet().forEach(e -> texts.put(e.getKey(), e.getValue().getAsString()));
            }
        } else if (source.has("text")) {
            texts.put("text", source.get("text").getAsString());
        }
        if (texts.isEmpty() || texts.values().stream().anyMatch(t -> t.trim().isEmpty())) {
            return BackendServer.Response.error(400, 1001, "Nothing to translate");
        }
        StringBuilder signed = new StringBuilder("Translate-" + from + "-" + to);
        for (Map.Entry<String, String> entry : texts.entrySet()) {
            signed.append('-').append(multipart ? entry.getKey() : entry.getValue());
        }
        signed.append("-YOUR_MD5_TOKEN");
        if (!md5(signed.toString()).equals(request.header("API-Key"))) {
            return BackendServer.Response.error(401, 401, "Invalid API-Key");
        }
        // Detection only looks at languages that have a table into the target language, and it
        // falls back to "en" when no word matches. Examples are "hola amigo" to "en", which gives
        // "es", and "ciao" to "en", which gives "en".
        String detected = from.equals("auto") ? detect(texts.values(), language(to)) : from;
        JsonObject sourceOut = new JsonObject();
        JsonObject targetOut = new JsonObject();
        sourceOut.addProperty("dialect", detected);
        targetOut.addProperty("dialect", to);
        // For a language pair with no table, the text comes back unchanged with status 200. The
        // request is not refused.
        Map<String, String> table = TABLE.getOrDefault(language(detected) + ">" + language(to), new HashMap<>());
        if (multipart) {
            JsonObject data = new JsonObject();
            texts.forEach((key, text) -> data.addProperty(key, translate(text, table)));
            sourceOut.add("data", source.getAsJsonObject("data"));
            targetOut.add("data", data);
        } else {
            String text = texts.get("text");
            sourceOut.addProperty("text", text);
            targetOut.addProperty("text", translate(text, table));
        }
        JsonObject answer = new JsonObject();
        answer.add("source", sourceOut);
        answer.add("target", targetOut);
        return BackendServer.Response.json(200, answer.toString());
    }

    private static String language(String dialect) {
        // The region part of a dialect is dropped, so "en-US" and "en-GB" use the same table.
        return dialect.split("-")[0];
    }

    /** The language whose table knows a word of the texts, else English. */
    private static String detect(Iterable<String> texts, String to) {
        for (Map.Entry<String, Map<String, String>> pair : TABLE.entrySet()) {
            if (!pair.getKey().endsWith(">" + to)) continue;
            for (String text : texts) {
                for (String word : text.toLowerCase(Locale.ROOT).split("\\s+")) {
                    if (pair.getValue().containsKey(word)) return pair.getKey().split(">")[0];
                }
            }
        }
        return "en";
    }

    /** Longest known phrase first (up to three words), unknown words unchanged. */
    private static String translate(String text, Map<String, String> table) {
        // Words are split on whitespace only, so punctuation stays attached. For example, "hello,"
        // does not match "hello" and passes through as it is.
        String[] words = text.trim().split("\\s+");
        List<String> out = new ArrayList<>();
        int i = 0;
        while (i < words.length) {
            int taken = 1;
            String translated = words[i];
            for (int n = Math.min(3, words.length - i); n >= 1; n--) {
                String phrase = String.join(" ", Arrays.copyOfRange(words, i, i + n)).toLowerCase(Locale.ROOT);
                if (table.containsKey(phrase)) {
                    translated = table.get(phrase);
                    taken = n;
                    break;
                }
            }
            out.add(translated);
            i += taken;
        }
        return String.join(" ", out);
    }

    private static String md5(String input) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(input.getBytes(StandardCharsets.UTF_8));
        return String.format("%032x", new BigInteger(1, digest));
    }
}
