package com.brivirel.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.room.Room;

import com.android.billingclient.api.BillingClient;
import com.brivirel.android.config.DistributionType;
import com.brivirel.android.config.RemoteConfig;
import com.brivirel.android.config.UserTier;
import com.brivirel.android.init.InitFlowSelector;
import com.brivirel.android.init.SimpleInitFlow;
import com.brivirel.android.sessiontracker.SessionService;
import com.brivirel.android.transaction.manager.client.VerificationResultBus;
import com.brivirel.android.transaction.manager.db.TransactionManagerDatabase;
import com.brivirel.android.transaction.manager.db.dbo.PurchaseDataDbo;
import com.brivirel.android.transaction.manager.service.TransactionsService;
import com.brivirel.android.verification.data.Status;
import com.brivirel.android.verification.data.VerificationResult;
import com.brivirel.android.verification.select.DefaultVerificationSelector;
import com.cynolor.keyboard.setup.PlatformConfig;
import com.google.gson.Gson;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import standin.billing.BillingServerStandIn;

// The SDK keeps its state in singletons for the life of the process: a sandbox of its own (the
// instrumented-packages setting, here a package with no classes, is part of Robolectric's sandbox key)
// keeps other tests' app starts out.
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "sandbox.sdk")
public class PlatformsTest {

    private static BillingServerStandIn server;

    // Set before the app starts: the host application may start the SDK in its onCreate.
    @BeforeClass
    public static void startServer() throws Exception {
        server = new BillingServerStandIn();
        System.setProperty("brivirel.billing.url", server.getUrl());
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty("brivirel.billing.url");
        server.close();
        BillingClient.resetForTest();
    }

    // J24: config asset -> SimpleInitFlow -> SessionTracker + TransactionManager; an activity on screen
    // starts SessionService and TransactionsService, which tracks and verifies the paid purchase.
    @Test
    public void initializeStartsSessionTrackingAndVerifiesThePurchase() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Added before initialize so the purchase is already in place when the SDK starts. Every
        // later check on pro_monthly goes back to this call.
        BillingClient.addOwnedPurchaseForTest(app.getPackageName(), "pro_monthly");
        // A copy-on-write list, because the bus can add results from another thread while await
        // polls isEmpty on the test thread.
        List<VerificationResult> results = new CopyOnWriteArrayList<>();
        VerificationResultBus.INSTANCE.getVerificationResults().subscribe(results::add);

        Platforms.INSTANCE.initialize(app, null, new PlatformConfig());

        assertEquals(DistributionType.GOOGLE, Platforms.INSTANCE.getDistributionType());
        assertEquals(UserTier.FREE, Platforms.INSTANCE.getPremiumConfiguration());
        assertTrue(new InitFlowSelector().select() instanceof SimpleInitFlow);
        RemoteConfig noPlatforms = new Gson().fromJson("{\"platforms\":[]}", RemoteConfig.class);
        // Expects start to throw a RuntimeException for a config whose platforms list is empty.
        // The first argument is only the failure message and is not compared with the exception's
        // message.
        assertThrows("Platforms config not valid!", RuntimeException.class, () -> new SimpleInitFlow().start(noPlatforms));

        ActivityController<Activity> activity = Robolectric.buildActivity(Activity.class).setup();
        // Idling the main looper for one second lets the lifecycle callbacks post their service
        // starts. getNextStartedService returns the starts oldest first, so SessionService must
        // come before the TransactionsService intent.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        assertEquals(SessionService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        Intent verify = shadowOf(app).getNextStartedService();
        assertEquals(TransactionsService.class.getName(), verify.getComponent().getClassName());
        // The intent the SDK started carries update_status true. It is kept as the verify request
        // and replayed below, after a hand-built track intent that carries false.
        assertTrue(verify.getBooleanExtra("update_status", false));

        Intent track = new Intent(app, TransactionsService.class).putExtra("update_status", false);
        // Robolectric only records started services and does not run them, so each intent is
        // delivered by building the service and calling startCommand. The track intent goes first,
        // and its server hit is awaited before verify starts, which fixes the order the server
        // sees.
        Robolectric.buildService(TransactionsService.class, track).create().startCommand(0, 1);
        await(() -> server.getReceived().contains("v2/google/track"));
        Robolectric.buildService(TransactionsService.class, verify).create().startCommand(0, 2);
        await(() -> !results.isEmpty());

        // Requires exactly two calls, track then verify; any retry or extra call breaks this
        // equality.
        assertEquals(Arrays.asList("v2/google/track", "v2/google/verify"), server.getReceived());
        VerificationResult result = results.get(0);
        assertEquals(Status.VALID, result.getStatus());
        assertEquals("pro_monthly", new DefaultVerificationSelector().select(null, result).getProductId());
        // Room rejects queries on the main thread unless they are allowed, so the lookup runs on a
        // single-thread executor and get blocks for the result. The database name must match the
        // one the SDK uses for the row that TransactionsService wrote to be found.
        PurchaseDataDbo stored = Executors.newSingleThreadExecutor().submit(() -> Room.databaseBuilder(app,
                TransactionManagerDatabase.class, "transaction_manager_database").build()
                .getPurchaseDataDao().getByProductId("pro_monthly")).get();
        assertEquals(Status.VALID, stored.validationStatus);
        assertTrue(stored.isActive);

        activity.pause().stop();
        // Pausing and stopping the only activity, then idling for three seconds, gives the SDK
        // time to react to the activity going away. The next stopped service must be
        // SessionService.
        shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS);
        assertEquals(SessionService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        // Polls for up to 60,000 ms, idling the main looper every 20 ms so callbacks posted there
        // can run. Once the deadline passes, assertTrue fails with "timed out" instead of letting
        // the test hang.
        long end = System.currentTimeMillis() + 60_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
