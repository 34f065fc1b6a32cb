/*
 * Checks how PurchaseVerifier turns server answers into a status, using a loopback HTTP server
 * whose reply body and status code the test sets. The handler pulls the hash out of each request
 * so a reply can echo it. One verifier is then walked through a valid answer, a wrong hash, a
 * nonzero error and an HTTP 500.
 */
package com.brivirel.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.brivirel.android.transaction.manager.client.PurchaseConfig;
import com.brivirel.android.transaction.manager.crypto.PurchaseVerifier;
import com.brivirel.android.transaction.manager.device.CustomPropStore;
import com.brivirel.android.transaction.manager.device.DeviceInfoProvider;
import com.brivirel.android.transaction.manager.device.TransactionPrefs;
import com.brivirel.android.transaction.manager.result.InternalVerificationResult;
import com.brivirel.android.transaction.manager.result.PurchaseData;
import com.brivirel.android.transaction.manager.result.PurchaseType;
import com.brivirel.android.verification.data.Status;
import com.brivirel.android.verification.select.DefaultVerificationSelector;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Collections;
import java.util.function.Function;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

// Needs the SDK's AppContext, so it runs in a sandbox of its own (see PlatformsTest).
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "sandbox.sdk.verifier")
public class PurchaseVerifierTest {
    private HttpServer server;
    /**
     * Volatile, because the server handler reads these fields on its own thread while the test
     * thread changes them between calls.
     */
    private volatile int httpCode = 200;
    private volatile Function<String, String> answer;
    private PurchaseVerifier verifier;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.INSTANCE.provideApp(app);
        // Port 0 asks the system for a free port, which is read back from getAddress when the base
        // URL is built.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            // The body is read as a form. The text after the first "data=" is URL-decoded, then
            // base64-decoded with the MIME decoder, which skips line breaks, and finally parsed as
            // JSON for its hash field.
            String data = URLDecoder.decode(form.substring(form.indexOf("data=") + 5), StandardCharsets.UTF_8);
            String hash = JsonParser.parseString(new String(Base64.getMimeDecoder().decode(data), StandardCharsets.UTF_8))
                    .getAsJsonObject().get("hash").getAsString();
            // The installed answer builds the body from the request's own hash, so a reply can
            // match that hash or deliberately differ from it.
            byte[] body = answer.apply(hash).getBytes(StandardCharsets.UTF_8);
            // The length passed is the byte count of the UTF-8 body, not its character count.
            exchange.sendResponseHeaders(httpCode, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        // The base URL points at the loopback server, so all verifier traffic stays inside this
        // test.
        PurchaseConfig config = new PurchaseConfig("0123456789abcdef", "secret", "token", false,
                "http://127.0.0.1:" + server.getAddress().getPort(), false, true, null, new DefaultVerificationSelector());
        verifier = new PurchaseVerifier(config, new TransactionPrefs(app), new DeviceInfoProvider(app), new CustomPropStore());
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void answerCountsOnlyWithTheRequestHashAndNoError() {
        long buyTime = System.currentTimeMillis();
        // The expiry is buyTime plus 86,400,000 ms, which is one day, so the subscription is still
        // running when the check happens.
        answer = hash -> "{\"error\":0,\"hash\":\"" + hash + "\",\"data\":{\"subscriptions\":[{\"productId\":\"pro_monthly\","
                + "\"validationStatus\":\"VALID\",\"remove\":false,\"data\":{\"buyTime\":" + buyTime + ",\"active\":true,"
                + "\"isTrial\":false,\"subscriptionStatus\":\"active\",\"expirationTime\":" + (buyTime + 86_400_000L) + "}}]}}";
        InternalVerificationResult valid = verify();
        assertEquals(Status.VALID, valid.getStatus());
        assertEquals("pro_monthly", valid.getServerVerificationResult().getSubscriptions().get(0).getProductId());

        // The error is still 0, but the hash differs from the request, so the result must be
        // INVALID and not VALID.
        answer = hash -> "{\"error\":0,\"hash\":\"other\",\"data\":{}}";
        assertEquals(Status.INVALID, verify().getStatus());
        // The hash matches but error is 3, which gives CANNOT_VERIFY rather than INVALID.
        answer = hash -> "{\"error\":3,\"hash\":\"" + hash + "\",\"data\":{}}";
        assertEquals(Status.CANNOT_VERIFY, verify().getStatus());
        // With the server answering 500, the status is CANNOT_VERIFY and no server result is
        // attached, even though the error-3 answer is still installed.
        httpCode = 500;
        InternalVerificationResult failed = verify();
        assertEquals(Status.CANNOT_VERIFY, failed.getStatus());
        assertNull(failed.getServerVerificationResult());
    }

    private InternalVerificationResult verify() {
        return verifier.verifyPurchases(Collections.singletonList(new PurchaseData(PurchaseType.SUBSCRIPTION, "token-1",
                "order-1", "pro_monthly", "bundle", "", "2.7.2", true)));
    }
}
