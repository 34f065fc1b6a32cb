/*
 * Stores and reads purchase records in the purchase_data table through Room, turning each
 * PurchaseDataDbo into eleven bound columns and back again. Writes go through two adapters and one
 * shared statement, all built once in the constructor. Each read acquires a pooled
 * RoomSQLiteQuery, maps cursor rows field by field into new PurchaseDataDbo objects, then closes
 * the cursor and releases the query in a finally block. The two converter fields translate
 * purchase type and validation status to and from text on both paths. Every write runs in its own
 * transaction that commits only if the adapter call returns without throwing.
 */
package com.brivirel.android.transaction.manager.db.purchase.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.brivirel.android.transaction.manager.db.model.converter.PurchaseTypeConverter;
import com.brivirel.android.transaction.manager.db.model.converter.StatusConverter;
import com.brivirel.android.transaction.manager.db.dbo.PurchaseDataDbo;
import com.brivirel.android.transaction.manager.result.PurchaseType;
import com.brivirel.android.verification.data.Status;

import java.util.ArrayList;
import java.util.List;

/**
 * Every public method first calls Room's guard against use from a coroutine context inherited from
 * a suspending transaction, then works on the one RoomDatabase passed to the constructor.
 */
public final class PurchaseDataDaoImpl extends PurchaseDataDao {
    private final RoomDatabase database;
    private final EntityInsertionAdapter<PurchaseDataDbo> insertAdapter;
    private final EntityDeletionOrUpdateAdapter<PurchaseDataDbo> deleteAdapter;
    private final EntityDeletionOrUpdateAdapter<PurchaseDataDbo> updateAdapter;
    private final SharedSQLiteStatement deleteAllStatement;
    /**
     * Each converter is a single instance used by insert, update and all three row readers.
     * Enum-to-text mapping therefore stays the same when writing and reading.
     */
    private final PurchaseTypeConverter typeConverter = new PurchaseTypeConverter();
    private final StatusConverter statusConverter = new StatusConverter();

    public PurchaseDataDaoImpl(RoomDatabase database) {
        this.database = database;
        // Bind positions 1 to 11 follow the column list in createQuery. Adding or reordering a
        // column means changing both the SQL and every bind index together.
        this.insertAdapter = new EntityInsertionAdapter<PurchaseDataDbo>(database) {
            @Override
            public String createQuery() {
                // nullif turns an id of 0 into NULL, so a new entity with id 0 does not store 0 as
                // its key. With an INTEGER PRIMARY KEY column, SQLite then picks one. OR ABORT
                // makes a constraint violation throw, which rolls back the caller's transaction.
                return "INSERT OR ABORT INTO `purchase_data` (`id`,`product_id`,`type`,`purchase_token`,`order_id`,`bundle_id`,`developer_payload`,`exist_on_google`,`sdk_version`,`validation_status`,`is_active`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, PurchaseDataDbo purchaseDataDbo) {
                // The id is bound as given. For example, 0 reaches SQLite as NULL through nullif,
                // while 42 is stored as 42.
                statement.bindLong(1, purchaseDataDbo.id);
                // bindString does not accept null, so each nullable text field is routed to
                // bindNull instead.
                if (purchaseDataDbo.productId == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, purchaseDataDbo.productId);
                }
                // The type is stored as the converter's text. A null from the converter becomes
                // SQL NULL rather than a string.
                final String _tmp = PurchaseDataDaoImpl.this.typeConverter.fromPurchaseType(purchaseDataDbo.type);
                if (_tmp == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, _tmp);
                }
                if (purchaseDataDbo.purchaseToken == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, purchaseDataDbo.purchaseToken);
                }
                if (purchaseDataDbo.orderId == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, purchaseDataDbo.orderId);
                }
                if (purchaseDataDbo.bundleId == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, purchaseDataDbo.bundleId);
                }
                if (purchaseDataDbo.developerPayload == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, purchaseDataDbo.developerPayload);
                }
                // SQLite has no boolean type, so the flag is written as 1 or 0. The readers turn
                // it back with != 0.
                final int _tmp_1 = purchaseDataDbo.existOnGoogle ? 1 : 0;
                statement.bindLong(8, _tmp_1);
                if (purchaseDataDbo.sdkVersion == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, purchaseDataDbo.sdkVersion);
                }
                // Status text written here must match the literals compared in getValidPurchases,
                // or matching rows will not be returned.
                final String _tmp_2 = PurchaseDataDaoImpl.this.statusConverter.fromStatus(purchaseDataDbo.validationStatus);
                if (_tmp_2 == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, _tmp_2);
                }
                final int _tmp_3 = purchaseDataDbo.isActive ? 1 : 0;
                statement.bindLong(11, _tmp_3);
            }
        };
        // Only the id is bound, so the other fields of the passed entity are ignored. An id with
        // no row deletes nothing and raises no error.
        this.deleteAdapter = new EntityDeletionOrUpdateAdapter<PurchaseDataDbo>(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM `purchase_data` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, PurchaseDataDbo purchaseDataDbo) {
                statement.bindLong(1, purchaseDataDbo.id);
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<PurchaseDataDbo>(database) {
            @Override
            public String createQuery() {
                // Every column is overwritten from the entity, including nullable ones. A null
                // field therefore clears the stored value rather than keeping it.
                return "UPDATE OR ABORT `purchase_data` SET `id` = ?,`product_id` = ?,`type` = ?,`purchase_token` = ?,`order_id` = ?,`bundle_id` = ?,`developer_payload` = ?,`exist_on_google` = ?,`sdk_version` = ?,`validation_status` = ?,`is_active` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, PurchaseDataDbo purchaseDataDbo) {
                // The id goes to the SET clause and again to the WHERE clause with the same value.
                // The update can find a row by id but never change that id.
                statement.bindLong(1, purchaseDataDbo.id);
                if (purchaseDataDbo.productId == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, purchaseDataDbo.productId);
                }
                final String _tmp = PurchaseDataDaoImpl.this.typeConverter.fromPurchaseType(purchaseDataDbo.type);
                if (_tmp == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, _tmp);
                }
                if (purchaseDataDbo.purchaseToken == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, purchaseDataDbo.purchaseToken);
                }
                if (purchaseDataDbo.orderId == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, purchaseDataDbo.orderId);
                }
                if (purchaseDataDbo.bundleId == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, purchaseDataDbo.bundleId);
                }
                if (purchaseDataDbo.developerPayload == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, purchaseDataDbo.developerPayload);
                }
                final int _tmp_1 = purchaseDataDbo.existOnGoogle ? 1 : 0;
                statement.bindLong(8, _tmp_1);
                if (purchaseDataDbo.sdkVersion == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, purchaseDataDbo.sdkVersion);
                }
                final String _tmp_2 = PurchaseDataDaoImpl.this.statusConverter.fromStatus(purchaseDataDbo.validationStatus);
                if (_tmp_2 == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, _tmp_2);
                }
                final int _tmp_3 = purchaseDataDbo.isActive ? 1 : 0;
                statement.bindLong(11, _tmp_3);
                // Position 12 feeds the WHERE clause. An entity whose id has no row updates
                // nothing and does not fail.
                statement.bindLong(12, purchaseDataDbo.id);
            }
        };
        // One compiled statement is kept and reused through acquire and release. It takes no
        // arguments and clears the whole table.
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM purchase_data";
            }
        };
    }

    @Override
    public void deleteAll() {
        this.database.assertNotSuspendingTransaction();
        // The statement is acquired before the transaction opens and released in finally, so it
        // returns to the shared pool even when the delete throws.
        final SupportSQLiteStatement statement = this.deleteAllStatement.acquire();
        this.database.beginTransaction();
        try {
            // Runs the same way on an empty table, deleting zero rows. The row count returned here
            // is discarded.
            statement.executeUpdateDelete();
            // If the delete throws, this line is skipped, and endTransaction then rolls back
            // instead of committing.
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteAllStatement.release(statement);
        }
    }

    @Override
    public void delete(PurchaseDataDbo purchaseData) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // handle binds only the id and runs the single-row DELETE. The affected-row count it
            // returns is not passed on.
            this.deleteAdapter.handle(purchaseData);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public PurchaseDataDbo getByProductId(String productId) {
        // LIMIT 1 keeps only the first matching row when several rows share a product_id. Which
        // row comes first is not fixed by an ORDER BY.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM purchase_data WHERE product_id = ? LIMIT 1", 1);
        // A null argument is bound as NULL. Because product_id = NULL is never true in SQL, a null
        // productId always yields a null result.
        if (productId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, productId);
        }
        this.database.assertNotSuspendingTransaction();
        PurchaseDataDbo _result = null;
        // Passing false leaves the cursor uncopied, so it stays tied to the database until the
        // finally block closes it.
        final Cursor _cursor = DBUtil.query(this.database, statement, false, null);
        try {
            // Column positions are looked up by name once, before any row is read. A missing
            // column throws here instead of returning wrong data.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "product_id");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfPurchaseToken = CursorUtil.getColumnIndexOrThrow(_cursor, "purchase_token");
            final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "order_id");
            final int _cursorIndexOfBundleId = CursorUtil.getColumnIndexOrThrow(_cursor, "bundle_id");
            final int _cursorIndexOfDeveloperPayload = CursorUtil.getColumnIndexOrThrow(_cursor, "developer_payload");
            final int _cursorIndexOfExistOnGoogle = CursorUtil.getColumnIndexOrThrow(_cursor, "exist_on_google");
            final int _cursorIndexOfSdkVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "sdk_version");
            final int _cursorIndexOfValidationStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "validation_status");
            final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "is_active");
            // With no matching row, moveToFirst returns false and the method returns null. Callers
            // must handle that case.
            if (_cursor.moveToFirst()) {
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                final String _tmpProductId;
                _tmpProductId = _cursor.getString(_cursorIndexOfProductId);
                final PurchaseType _tmpType;
                final String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfType);
                // The stored text goes back through the same converter that wrote it, so a value
                // read here mirrors what insert or update stored.
                _tmpType = this.typeConverter.toPurchaseType(_tmp);
                final String _tmpPurchaseToken;
                _tmpPurchaseToken = _cursor.getString(_cursorIndexOfPurchaseToken);
                final String _tmpOrderId;
                _tmpOrderId = _cursor.getString(_cursorIndexOfOrderId);
                final String _tmpBundleId;
                _tmpBundleId = _cursor.getString(_cursorIndexOfBundleId);
                final String _tmpDeveloperPayload;
                _tmpDeveloperPayload = _cursor.getString(_cursorIndexOfDeveloperPayload);
                final boolean _tmpExistOnGoogle;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfExistOnGoogle);
                // Any nonzero integer reads as true. For example, 1 gives true and 0 gives false.
                _tmpExistOnGoogle = _tmp_1 != 0;
                final String _tmpSdkVersion;
                _tmpSdkVersion = _cursor.getString(_cursorIndexOfSdkVersion);
                final Status _tmpValidationStatus;
                final String _tmp_2;
                _tmp_2 = _cursor.getString(_cursorIndexOfValidationStatus);
                _tmpValidationStatus = this.statusConverter.toStatus(_tmp_2);
                final boolean _tmpIsActive;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfIsActive);
                _tmpIsActive = _tmp_3 != 0;
                // Arguments are passed in the same order as the columns in the insert SQL. Keep
                // this order aligned with the PurchaseDataDbo constructor when fields change.
                _result = new PurchaseDataDbo(_tmpId, _tmpProductId, _tmpType, _tmpPurchaseToken, _tmpOrderId, _tmpBundleId, _tmpDeveloperPayload, _tmpExistOnGoogle, _tmpSdkVersion, _tmpValidationStatus, _tmpIsActive);
            }
        } finally {
            // The cursor is closed before the query is released back to the pool. The query must
            // not be used after release.
            _cursor.close();
            statement.release();
        }
        return _result;
    }

    @Override
    public List<PurchaseDataDbo> getAll() {
        // The 0 argument count means no bind slots are reserved for this query.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM purchase_data", 0);
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "product_id");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfPurchaseToken = CursorUtil.getColumnIndexOrThrow(_cursor, "purchase_token");
            final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "order_id");
            final int _cursorIndexOfBundleId = CursorUtil.getColumnIndexOrThrow(_cursor, "bundle_id");
            final int _cursorIndexOfDeveloperPayload = CursorUtil.getColumnIndexOrThrow(_cursor, "developer_payload");
            final int _cursorIndexOfExistOnGoogle = CursorUtil.getColumnIndexOrThrow(_cursor, "exist_on_google");
            final int _cursorIndexOfSdkVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "sdk_version");
            final int _cursorIndexOfValidationStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "validation_status");
            final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "is_active");
            // The list is sized from the row count up front. An empty table gives an empty list,
            // never null.
            final List<PurchaseDataDbo> _result = new ArrayList<>(_cursor.getCount());
            // The cursor starts before the first row, so moveToNext both advances and tells
            // whether a row remains.
            while (_cursor.moveToNext()) {
                final PurchaseDataDbo _item;
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                final String _tmpProductId;
                _tmpProductId = _cursor.getString(_cursorIndexOfProductId);
                final PurchaseType _tmpType;
                final String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfType);
                _tmpType = this.typeConverter.toPurchaseType(_tmp);
                final String _tmpPurchaseToken;
                _tmpPurchaseToken = _cursor.getString(_cursorIndexOfPurchaseToken);
                final String _tmpOrderId;
                _tmpOrderId = _cursor.getString(_cursorIndexOfOrderId);
                final String _tmpBundleId;
                _tmpBundleId = _cursor.getString(_cursorIndexOfBundleId);
                final String _tmpDeveloperPayload;
                _tmpDeveloperPayload = _cursor.getString(_cursorIndexOfDeveloperPayload);
                final boolean _tmpExistOnGoogle;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfExistOnGoogle);
                _tmpExistOnGoogle = _tmp_1 != 0;
                final String _tmpSdkVersion;
                _tmpSdkVersion = _cursor.getString(_cursorIndexOfSdkVersion);
                final Status _tmpValidationStatus;
                final String _tmp_2;
                _tmp_2 = _cursor.getString(_cursorIndexOfValidationStatus);
                _tmpValidationStatus = this.statusConverter.toStatus(_tmp_2);
                final boolean _tmpIsActive;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfIsActive);
                _tmpIsActive = _tmp_3 != 0;
                _item = new PurchaseDataDbo(_tmpId, _tmpProductId, _tmpType, _tmpPurchaseToken, _tmpOrderId, _tmpBundleId, _tmpDeveloperPayload, _tmpExistOnGoogle, _tmpSdkVersion, _tmpValidationStatus, _tmpIsActive);
                _result.add(_item);
            }
            // The list is returned from inside try, and the finally block still closes the cursor
            // and releases the query before the caller receives it.
            return _result;
        } finally {
            _cursor.close();
            statement.release();
        }
    }

    @Override
    public List<PurchaseDataDbo> getValidPurchases() {
        // Matching is a plain text comparison on the stored status. Rows whose status is NULL or
        // any other text, including a different letter case, are left out.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM purchase_data WHERE validation_status == 'VALID' OR validation_status == 'CANNOT_VERIFY'", 0);
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "product_id");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfPurchaseToken = CursorUtil.getColumnIndexOrThrow(_cursor, "purchase_token");
            final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "order_id");
            final int _cursorIndexOfBundleId = CursorUtil.getColumnIndexOrThrow(_cursor, "bundle_id");
            final int _cursorIndexOfDeveloperPayload = CursorUtil.getColumnIndexOrThrow(_cursor, "developer_payload");
            final int _cursorIndexOfExistOnGoogle = CursorUtil.getColumnIndexOrThrow(_cursor, "exist_on_google");
            final int _cursorIndexOfSdkVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "sdk_version");
            final int _cursorIndexOfValidationStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "validation_status");
            final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "is_active");
            // The list is sized from the count of filtered rows. When no row has either status,
            // the result is an empty list.
            final List<PurchaseDataDbo> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final PurchaseDataDbo _item;
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                final String _tmpProductId;
                _tmpProductId = _cursor.getString(_cursorIndexOfProductId);
                final PurchaseType _tmpType;
                final String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfType);
                _tmpType = this.typeConverter.toPurchaseType(_tmp);
                final String _tmpPurchaseToken;
                _tmpPurchaseToken = _cursor.getString(_cursorIndexOfPurchaseToken);
                final String _tmpOrderId;
                _tmpOrderId = _cursor.getString(_cursorIndexOfOrderId);
                final String _tmpBundleId;
                _tmpBundleId = _cursor.getString(_cursorIndexOfBundleId);
                final String _tmpDeveloperPayload;
                _tmpDeveloperPayload = _cursor.getString(_cursorIndexOfDeveloperPayload);
                final boolean _tmpExistOnGoogle;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfExistOnGoogle);
                _tmpExistOnGoogle = _tmp_1 != 0;
                final String _tmpSdkVersion;
                _tmpSdkVersion = _cursor.getString(_cursorIndexOfSdkVersion);
                final Status _tmpValidationStatus;
                final String _tmp_2;
                _tmp_2 = _cursor.getString(_cursorIndexOfValidationStatus);
                _tmpValidationStatus = this.statusConverter.toStatus(_tmp_2);
                final boolean _tmpIsActive;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfIsActive);
                _tmpIsActive = _tmp_3 != 0;
                _item = new PurchaseDataDbo(_tmpId, _tmpProductId, _tmpType, _tmpPurchaseToken, _tmpOrderId, _tmpBundleId, _tmpDeveloperPayload, _tmpExistOnGoogle, _tmpSdkVersion, _tmpValidationStatus, _tmpIsActive);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            statement.release();
        }
    }

    @Override
    public void insertAll(List<PurchaseDataDbo> purchaseData) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // Each entity is inserted in list order inside one transaction. If any insert aborts
            // on a constraint, the exception skips the commit and none of the list's rows are
            // kept.
            this.insertAdapter.insert(purchaseData);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void update(PurchaseDataDbo purchaseData) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // Updates at most the one row whose id equals the entity's id. A missing row leaves
            // the table unchanged.
            this.updateAdapter.handle(purchaseData);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void updateAll(List<PurchaseDataDbo> purchaseData) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // Runs the UPDATE once per entity in list order. If any of them throws, the earlier
            // updates in the list are rolled back with it.
            this.updateAdapter.handleMultiple(purchaseData);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }
}
