/*
 * Builds the text pieces of one chunked HTTP POST that streams audio as multipart form data. The
 * boundary is made once per instance and every piece uses it: the header declares it, each part
 * opens with it, and endChunk closes it, so all pieces of one request must come from the same
 * NuanceRequest. Each part method returns an HTTP chunk, or the start of one, as a hex size, CRLF,
 * then data. The configuration supplies credentials and app fields, and the codec supplies the
 * content type and codec names.
 */
package app.nuance;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.Iterator;

import kotlin.collections.IntIterator;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntRange;

public final class NuanceRequest {
    /**
     * CRLF CRLF ends the last header line and adds the blank line that closes the header block; it
     * also follows the zero-size chunk that ends the body.
     */
    private static final String HEADER_END = "\r\n\r\n";
    public static final Companion Companion = new Companion(null);
    private final String boundary;
    private final NuanceConfiguration configuration;
    private final NuanceCodec codec;

    public NuanceRequest(NuanceConfiguration nuanceConfiguration, NuanceCodec nuanceCodec) {
        Intrinsics.checkParameterIsNotNull(nuanceConfiguration, "nuanceConfiguration");
        Intrinsics.checkParameterIsNotNull(nuanceCodec, "nuanceCodec");
        this.configuration = nuanceConfiguration;
        this.codec = nuanceCodec;
        this.boundary = randomBoundary$default(this, 0, 1, null);
    }

    /**
     * Kotlin default-argument bridge: when bit 1 of mask is set, length becomes 32. The
     * constructor passes mask 1, so its boundary is always 32 characters.
     */
    public static String randomBoundary$default(NuanceRequest nuanceRequest, int length, int mask, Object unused) {
        if ((mask & 1) != 0) {
            length = 32;
        }
        return nuanceRequest.randomBoundary(length);
    }

    /**
     * Picks each of the length characters separately from the 62-character alphabet using
     * SecureRandom; nextInt(62) returns 0 to 61, so each index falls inside it. A length of 0 or
     * less gives an empty range and an empty result.
     */
    public final String randomBoundary(int length) {
        String value = "";
        SecureRandom random = new SecureRandom();
        Iterator it = new IntRange(0, length - 1).iterator();
        while (it.hasNext()) {
            ((IntIterator) it).nextInt();
            value = value + "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789".charAt(random.nextInt(62));
        }
        return value;
    }

    /**
     * Returns the chunk size line and the part header, but not the audio. The size covers the
     * header, the audio and two more bytes, so the caller must write the audio, then exactly two
     * bytes, then the CRLF that ends the chunk.
     */
    public final String audioChunkHeader(byte[] audioChunk) {
        Intrinsics.checkParameterIsNotNull(audioChunk, "audioChunk");
        String httpHeader = "--" + this.boundary + "\r\n";
        String httpHeader2 = httpHeader + "Content-Disposition: form-data; name=\"ConcludingAudioParameter\";paramName=\"AUDIO_INFO\"\r\n";
        String httpHeader3 = httpHeader2 + "Content-Type: " + this.codec.getContentType() + "\r\n";
        String httpHeader4 = httpHeader3 + "Content-Transfer-Encoding: binary\r\n";
        String chunkString = httpHeader4 + "\r\n";
        // With a 32-character boundary and PCM_16_BIT the header is 216 characters, so 100 audio
        // bytes give 100 + 216 + 2 = 318, written as 13e.
        String chunkLength = Integer.toHexString(audioChunk.length + chunkString.length() + 2);
        Intrinsics.checkExpressionValueIsNotNull(chunkLength, "Integer.toHexString(length)");
        return chunkLength + "\r\n" + chunkString;
    }

    /**
     * Returns a whole chunk: size line, part header, JSON, CRLF, and the CRLF that ends the chunk.
     * The size counts everything through the first trailing CRLF but not the terminator.
     */
    public final String requestInfoChunk() {
        JsonObject requestInfoObject = new JsonObject();
        Integer num = 0;
        requestInfoObject.addProperty("start", num);
        requestInfoObject.addProperty("end", num);
        requestInfoObject.addProperty("text", "");
        requestInfoObject.addProperty("enable_intermediate_response", (Number) 1);
        requestInfoObject.addProperty("intermediate_response_mode", "NoUtteranceDetectionWithPartialRecognition");
        String jsonRequestInfoString = new Gson().toJson((JsonElement) requestInfoObject);
        String chunkHeader = "--" + this.boundary + "\r\n";
        String chunkHeader2 = chunkHeader + "Content-Disposition: form-data; name=\"DictParameter\";paramName=\"REQUEST_INFO\"\r\n";
        String chunkHeader3 = chunkHeader2 + "Content-Type: application/json; charset=utf-8\r\n";
        String chunkHeader4 = chunkHeader3 + "Content-Transfer-Encoding: 8bit\r\n";
        String chunkString = chunkHeader4 + "\r\n";
        String chunkString2 = chunkString + jsonRequestInfoString;
        String chunkString3 = chunkString2 + "\r\n";
        String chunkLength = Integer.toHexString(chunkString3.length());
        Intrinsics.checkExpressionValueIsNotNull(chunkLength, "Integer.toHexString(chunk.length)");
        return chunkLength + "\r\n" + chunkString3 + "\r\n";
    }

    /**
     * The uri, userAgent and host come from the arguments, not the configuration. Because chunked
     * transfer is declared, the body that follows must consist only of chunks like those built
     * here, ending with endChunk.
     */
    public final String httpHeader(String uri, String userAgent, String host) {
        Intrinsics.checkParameterIsNotNull(uri, "uri");
        Intrinsics.checkParameterIsNotNull(userAgent, "userAgent");
        Intrinsics.checkParameterIsNotNull(host, "host");
        return ("POST " + uri + " HTTP/1.1\r\n") + "Host: " + host + "\r\n" + "Connection: Keep-Alive\r\n" + "Keep-Alive: timeout=100\r\n" + "User-Agent: " + userAgent + "\r\n" + "Transfer-Encoding: chunked\r\n" + "Content-Type: multipart/form-data; boundary=" + this.boundary + HEADER_END;
    }

    /**
     * Uses the same chunk layout as requestInfoChunk. The codec name goes into both inCodec and
     * outCodec, and languageKey appears at the top level and in cmdDict. The size counts String
     * characters, so it equals the bytes sent only while every character of the configuration
     * strings and languageKey is sent as one byte.
     */
    public final String requestDataChunk(String languageKey) {
        Intrinsics.checkParameterIsNotNull(languageKey, "languageKey");
        JsonObject requestDataObject = new JsonObject();
        requestDataObject.addProperty("appKey", this.configuration.getAppKey());
        requestDataObject.addProperty("appId", this.configuration.getAppId());
        requestDataObject.addProperty("", this.configuration.getUserId());
        requestDataObject.addProperty("inCodec", this.codec.getFullName());
        requestDataObject.addProperty("outCodec", this.codec.getFullName());
        requestDataObject.addProperty("cmdName", "");
        requestDataObject.addProperty("appName", this.configuration.getAppName());
        requestDataObject.addProperty("appVersion", "1");
        requestDataObject.addProperty("language", languageKey);
        requestDataObject.addProperty("carrier", "Carrier Name");
        requestDataObject.addProperty("deviceModel", "Phone Model");
        requestDataObject.addProperty("backend", "auto");
        JsonObject cmdDict = new JsonObject();
        cmdDict.addProperty("nmaid", this.configuration.getAppId());
        cmdDict.addProperty("dictation_type", "dictation");
        cmdDict.addProperty("dictation_language", languageKey);
        requestDataObject.add("cmdDict", cmdDict);
        String jsonRequestDataString = new Gson().toJson((JsonElement) requestDataObject);
        String chunkHeader = "--" + this.boundary + "\r\n";
        String chunkHeader2 = chunkHeader + "Content-Disposition: form-data; name=\"RequestData\"\r\n";
        String chunkHeader3 = chunkHeader2 + "Content-Type: application/json; charset=utf-8\r\n";
        String chunkHeader4 = chunkHeader3 + "Content-Transfer-Encoding: 8bit\r\n";
        String chunkString = chunkHeader4 + "\r\n";
        String chunkString2 = chunkString + jsonRequestDataString;
        String chunkString3 = chunkString2 + "\r\n";
        String chunkLength = Integer.toHexString(chunkString3.length());
        Intrinsics.checkExpressionValueIsNotNull(chunkLength, "Integer.toHexString(chunk.length)");
        return chunkLength + "\r\n" + chunkString3 + "\r\n";
    }

    /**
     * Static access, through the companion, to the same CRLF CRLF sequence that ends the header.
     */
    public static String silenceMarker() {
        return Companion.getHeaderEnd();
    }

    /**
     * Closes the multipart body with --boundary-- in its own chunk, then sends the zero-size chunk
     * and the final CRLF. With a 32-character boundary the part is 2 + 32 + 2 + 2 = 38 characters,
     * so its size line reads 26.
     */
    public final String endChunk() {
        String chunkHeader = "--" + this.boundary + "--" + "\r\n";
        String chunkString = Integer.toHexString(chunkHeader.length());
        Intrinsics.checkExpressionValueIsNotNull(chunkString, "Integer.toHexString(chunk.length)");
        String endZeroChunk = Integer.toHexString(0);
        Intrinsics.checkExpressionValueIsNotNull(endZeroChunk, "Integer.toHexString(0)");
        return chunkString + "\r\n" + chunkHeader + "\r\n" + endZeroChunk + HEADER_END;
    }

    /**
     * Each codec supplies the Content-Type of audio parts and the name sent as inCodec and
     * outCodec. Both constants report 16000, so PCM_16_BIT's type is
     * audio/x-wav;codec=pcm;bit=16;rate=16000.
     */
    public enum NuanceCodec {
        PCM_16_BIT() {
            // from class: app.nuance.NuanceRequest.NuanceCodec.PCM_16_BIT
            @Override // app.nuance.NuanceRequest.NuanceCodec
            public int getBitRate() {
                return 16000;
            }

            @Override // app.nuance.NuanceRequest.NuanceCodec
            public String getContentType() {
                return "audio/x-wav;codec=pcm;bit=16;rate=" + getBitRate();
            }

            @Override // app.nuance.NuanceRequest.NuanceCodec
            public String getFullName() {
                return "PCM_16_16K";
            }
        },
        SPEEX_16K() {
            // from class: app.nuance.NuanceRequest.NuanceCodec.SPEEX_16K
            @Override // app.nuance.NuanceRequest.NuanceCodec
            public int getBitRate() {
                return 16000;
            }

            @Override // app.nuance.NuanceRequest.NuanceCodec
            public String getContentType() {
                return "audio/x-speex;rate=" + getBitRate();
            }

            @Override // app.nuance.NuanceRequest.NuanceCodec
            public String getFullName() {
                return "SPEEX_16K";
            }
        };

        public abstract int getBitRate();

        public abstract String getContentType();

        public abstract String getFullName();

    }

    /**
     * Kotlin companion object: the marker constructor lets the static field build it with null,
     * and getHeaderEnd exposes the private constant.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final String getHeaderEnd() {
            return NuanceRequest.HEADER_END;
        }
    }
}
