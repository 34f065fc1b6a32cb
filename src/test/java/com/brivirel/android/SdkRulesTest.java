/*
 * Checks three SDK rules without a network: which stored purchases count for verification, which
 * remote configs are accepted, and which verification DefaultVerificationSelector picks. Inputs
 * come from the helpers at the end. As a result, every stored row is a subscription, and every
 * subscription is ACTIVE with an expiry 100 after its buy time. Only the fields each test varies
 * decide the outcome.
 */
package com.brivirel.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.room.Room;

import com.brivirel.android.config.ConfigModulesKt;
import com.brivirel.android.config.RemoteConfig;
import com.brivirel.android.transaction.manager.db.TransactionManagerDatabase;
import com.brivirel.android.transaction.manager.db.dbo.PurchaseDataDbo;
import com.brivirel.android.transaction.manager.db.purchase.dao.PurchaseDataDao;
import com.brivirel.android.transaction.manager.result.PurchaseType;
import com.brivirel.android.verification.data.InAppVerification;
import com.brivirel.android.verification.data.InAppVerificationData;
import com.brivirel.android.verification.data.PurchasesVerification;
import com.brivirel.android.verification.data.Status;
import com.brivirel.android.verification.data.SubscriptionStatus;
import com.brivirel.android.verification.data.SubscriptionVerification;
import com.brivirel.android.verification.data.SubscriptionVerificationData;
import com.brivirel.android.verification.data.VerificationResult;
import com.brivirel.android.verification.select.DefaultVerificationSelector;
import com.google.gson.Gson;

import java.io.InputStreamReader;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SdkRulesTest {

    @Test
    public void purchasesToVerifyAreTheValidAndUnverifiableOnes() {
        // An in-memory database with main-thread queries allowed, so the DAO can be called
        // directly on the test thread and nothing outlives the test.
        TransactionManagerDatabase db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(),
                TransactionManagerDatabase.class).allowMainThreadQueries().build();
        PurchaseDataDao dao = db.getPurchaseDataDao();
        // Rows are inserted as valid, invalid, unverified. The expected lists below keep that
        // insertion order, so the order in which the DAO returns rows matters to these asserts.
        dao.insertAll(Arrays.asList(purchase("valid", Status.VALID), purchase("invalid", Status.INVALID),
                purchase("unverified", Status.CANNOT_VERIFY)));

        // INVALID is left out, while VALID and CANNOT_VERIFY are both kept.
        assertEquals(Arrays.asList("valid", "unverified"), ids(dao.getValidPurchases()));
        PurchaseDataDbo invalid = dao.getByProductId("invalid");
        // copy takes every field in order. Compared with the stored row, only the eighth argument,
        // now false, and the status, now VALID, change. After update, the row named invalid
        // qualifies.
        dao.update(invalid.copy(invalid.id, invalid.productId, invalid.type, invalid.purchaseToken, invalid.orderId,
                invalid.bundleId, invalid.developerPayload, false, invalid.sdkVersion, Status.VALID, true));
        dao.delete(dao.getByProductId("valid"));
        // Once valid is deleted and invalid is re-marked VALID, the result is invalid then
        // unverified, still in insertion order.
        assertEquals(Arrays.asList("invalid", "unverified"), ids(dao.getValidPurchases()));
        // The update keeps the row's type, so it is read back as SUBSCRIPTION.
        assertEquals(PurchaseType.SUBSCRIPTION, dao.getByProductId("invalid").type);
    }

    @Test
    public void configIsValidOnlyWithPlatformEntriesWhoseConfigsAllHaveAdjust() throws Exception {
        Gson gson = new Gson();
        try (InputStreamReader asset = new InputStreamReader(
                RuntimeEnvironment.getApplication().getAssets().open("brivirel_platforms_config.json"), "UTF-8")) {
            // The bundled asset, read from the app's assets as UTF-8, must pass.
            assertTrue(ConfigModulesKt.isValid(gson.fromJson(asset, RemoteConfig.class)));
        }
        // Each of these must fail. They cover a missing platforms field, an empty list, an entry
        // with empty configs, an entry with no configs, and an entry where one config lacks
        // adjust.
        for (String json : new String[]{"{}", "{\"platforms\":[]}", "{\"platforms\":[{\"distribution_type\":\"google\",\"configs\":[]}]}",
                "{\"platforms\":[{\"distribution_type\":\"google\"}]}",
                "{\"platforms\":[{\"distribution_type\":\"google\",\"configs\":[{\"adjust\":{}},{\"premium_configuration\":\"paid\"}]}]}"}) {
            assertFalse(json, ConfigModulesKt.isValid(gson.fromJson(json, RemoteConfig.class)));
        }
    }

    @Test
    public void selectorPicksOldestUsableSubscriptionThenInApp() {
        SubscriptionVerification invalid = subscription("old_invalid", Status.INVALID, 1);
        SubscriptionVerification newer = subscription("newer", Status.VALID, 30);
        SubscriptionVerification older = subscription("older", Status.CANNOT_VERIFY, 20);
        InAppVerification inApp = new InAppVerification("lifetime", Status.VALID, true, new InAppVerificationData(10), null);
        DefaultVerificationSelector selector = new DefaultVerificationSelector();

        // older (buy time 20) beats newer (30) because it was bought earlier. old_invalid (1) is
        // skipped for its INVALID status, while CANNOT_VERIFY still counts. The in-app entry,
        // bought at 10, loses because a usable subscription comes first.
        assertEquals("older", selector.select(null, result(Arrays.asList(newer, invalid, older), Collections.singletonList(inApp))).getProductId());
        // With only an invalid subscription, selection falls through to the in-app purchase.
        assertEquals("lifetime", selector.select(null, result(Collections.singletonList(invalid), Collections.singletonList(inApp))).getProductId());
        // A result with no purchases data gives null rather than an exception.
        assertNull(selector.select(null, new VerificationResult(Status.VALID, null)));
    }

    private static SubscriptionVerification subscription(String id, Status status, long buyTime) {
        // The expiry is buy time plus 100 and the status is always ACTIVE, so only the id, the
        // verification status and the buy time vary between subscriptions.
        return new SubscriptionVerification(id, status, true, new SubscriptionVerificationData(buyTime, false, buyTime + 100, SubscriptionStatus.ACTIVE), null);
    }

    private static VerificationResult result(List<SubscriptionVerification> subscriptions, List<InAppVerification> inApps) {
        return new VerificationResult(Status.VALID, new PurchasesVerification(subscriptions, inApps));
    }

    private static PurchaseDataDbo purchase(String productId, Status status) {
        // The token is built from the product id, so each row's token differs.
        return new PurchaseDataDbo(0, productId, PurchaseType.SUBSCRIPTION, "token-" + productId, "order", "bundle",
                "", true, "2.7.2", status, true);
    }

    private static List<String> ids(List<PurchaseDataDbo> purchases) {
        return purchases.stream().map(p -> p.productId).collect(Collectors.toList());
    }
}
