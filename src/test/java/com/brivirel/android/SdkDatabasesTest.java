package com.brivirel.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import androidx.room.Room;

import com.brivirel.android.sessiontracker.stats.SessionEvent;
import com.brivirel.android.sessiontracker.stats.SessionEventDao;
import com.brivirel.android.sessiontracker.stats.SessionStatsDB;
import com.brivirel.android.transaction.manager.db.TransactionManagerDatabase;
import com.brivirel.android.transaction.manager.db.dbo.NextTimeToCheckDbo;
import com.brivirel.android.transaction.manager.db.dbo.PurchaseDataDbo;
import com.brivirel.android.transaction.manager.db.purchase.dao.PurchaseDataDao;
import com.brivirel.android.transaction.manager.result.PurchaseType;
import com.brivirel.android.verification.data.Status;

import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SdkDatabasesTest {

    @Test
    public void purchasesToVerifyAreTheValidAndUnverifiableOnes() {
        TransactionManagerDatabase db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(),
                TransactionManagerDatabase.class).allowMainThreadQueries().build();
        PurchaseDataDao dao = db.getPurchaseDataDao();
        dao.insertAll(Arrays.asList(purchase("valid", Status.VALID), purchase("invalid", Status.INVALID),
                purchase("unverified", Status.CANNOT_VERIFY)));

        assertEquals(Arrays.asList("valid", "unverified"), ids(dao.getValidPurchases()));
        PurchaseDataDbo invalid = dao.getByProductId("invalid");
        dao.update(invalid.copy(invalid.id, invalid.productId, invalid.type, invalid.purchaseToken, invalid.orderId,
                invalid.bundleId, invalid.developerPayload, false, invalid.sdkVersion, Status.VALID, true));
        dao.delete(dao.getByProductId("valid"));
        assertEquals(Arrays.asList("invalid", "unverified"), ids(dao.getValidPurchases()));
        assertEquals(PurchaseType.SUBSCRIPTION, dao.getByProductId("invalid").type);

        db.getNextTimeToCheckDao().insert(new NextTimeToCheckDbo(0, 42L));
        assertEquals(42L, db.getNextTimeToCheckDao().getNextTimeToCheck().nextTimeToCheck);
        db.getNextTimeToCheckDao().deleteAll();
        assertNull(db.getNextTimeToCheckDao().getNextTimeToCheck());
    }

    @Test
    public void sessionCountCountsStartsAndLastDateIsTheLatestEvent() {
        SessionStatsDB db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(),
                SessionStatsDB.class).allowMainThreadQueries().build();
        SessionEventDao events = db.sessionEventDao();
        assertNull(events.lastDate());
        events.insert(new SessionEvent(new Date(1000), 101));
        events.insert(new SessionEvent(new Date(3000), 200));
        events.insert(new SessionEvent(new Date(2000), 101));

        assertEquals(2, events.count());
        assertEquals(new Date(3000), events.lastDate());
    }

    private static PurchaseDataDbo purchase(String productId, Status status) {
        return new PurchaseDataDbo(0, productId, PurchaseType.SUBSCRIPTION, "token-" + productId, "order", "bundle",
                "", true, "2.7.2", status, true);
    }

    private static List<String> ids(List<PurchaseDataDbo> purchases) {
        return purchases.stream().map(p -> p.productId).collect(Collectors.toList());
    }
}
