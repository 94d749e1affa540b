/*
 * Implements BillingPurchaseDao directly against a RoomDatabase. The constructor prepares one
 * insertion adapter and three reusable shared statements. Every write binds its arguments by
 * 1-based position and runs between beginTransaction and endTransaction, so a failure commits
 * nothing. Each read builds its SQL per call, because the number of status placeholders varies,
 * then maps each row's columns back into a BillingPurchase through setters. Status crosses in both
 * directions as its enum name through a single BillingStatusConverter.
 */
package com.selriria.dranerex.db.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.selriria.dranerex.db.converter.BillingStatusConverter;
import com.selriria.dranerex.model.BillingPurchase;

import java.util.ArrayList;
import java.util.List;

public final class BillingPurchaseDaoImpl implements BillingPurchaseDao {
    /**
     * Every statement, query and transaction in this class runs against this database, which the
     * caller supplies.
     */
    private final RoomDatabase database;

    /**
     * Holds the compiled INSERT OR REPLACE and binds each entity into it, one row per purchase.
     */
    private final EntityInsertionAdapter<BillingPurchase> insertionAdapter;

    /**
     * acquire hands out the compiled UPDATE for reuse; each caller must release it afterwards,
     * which the methods below do in finally.
     */
    private final SharedSQLiteStatement updatePurchaseDetailsStatement;

    /**
     * Shared by every bind and read in this class; it keeps no state between calls.
     */
    private final BillingStatusConverter converter = new BillingStatusConverter();

    private final SharedSQLiteStatement updateStatusStatement;

    private final SharedSQLiteStatement deletePurchasesStatement;

    public BillingPurchaseDaoImpl(RoomDatabase database) {
        this.database = database;
        insertionAdapter = new EntityInsertionAdapter<BillingPurchase>(database) {
            @Override
            protected String createQuery() {
                // nullif binds an id of 0 as NULL so the store chooses the key, while any other id
                // is written as given and OR REPLACE overwrites a row it conflicts with.
                return "INSERT OR REPLACE INTO `billing_purchase` (`id`,`uid`,`order_id`,`tid`,`sku`,`token`,`payload`,`currency`,`price`,`price_micros`,`status`,`time`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement stmt, BillingPurchase value) {
                stmt.bindLong(1, value.getId());
                stmt.bindLong(2, value.getUid());
                if (value.getOrderId() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getOrderId());
                }
                if (value.getTransactionId() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getTransactionId());
                }
                if (value.getSku() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getSku());
                }
                if (value.getPurchaseToken() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getPurchaseToken());
                }
                if (value.getDeveloperPayload() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getDeveloperPayload());
                }
                if (value.getCurrency() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getCurrency());
                }
                if (value.getPrice() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getPrice());
                }
                // priceMicros and time are primitives, so they have no null case.
                stmt.bindLong(10, value.getPriceMicros());

                // name() is called on the status, so a purchase with a null status throws
                // NullPointerException here, and the insert fails.
                String _tmp = converter.fromBillingStatus(value.getStatus());

                if (_tmp == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, _tmp);
                }
                stmt.bindLong(12, value.getTime());
            }
        };
        // These three statements repeat the interface's @Query text with ? in place of each named
        // parameter, in the order the parameters appear in the SQL.
        updatePurchaseDetailsStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final String _query = "UPDATE billing_purchase SET order_id = ?, token = ?, payload = ?, status = ? WHERE uid = ? AND tid = ?";
                return _query;
            }
        };
        updateStatusStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final String _query = "UPDATE billing_purchase SET status = ? WHERE uid = ? AND tid = ?";
                return _query;
            }
        };
        deletePurchasesStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM billing_purchase WHERE uid = ? AND time < ?";
                return _query;
            }
        };
    }

    @Override
    public void insertPurchases(BillingPurchase... purchases) {
        // Throws if the caller is inside a suspending Room transaction, where this blocking call
        // must not run.
        database.assertNotSuspendingTransaction();
        // The whole varargs batch shares one transaction: if any row fails to bind or insert,
        // setTransactionSuccessful is skipped and endTransaction rolls back every row. An empty
        // batch commits nothing.
        database.beginTransaction();
        try {
            insertionAdapter.insert(purchases);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void updatePurchase(long uid, String orderId, String tid, String token, String payload, BillingPurchase.Status status) {
        database.assertNotSuspendingTransaction();
        // Positions follow the SQL, not the parameter list: orderId 1, token 2, payload 3, status
        // 4, uid 5, tid 6. Every position is rebound here, so nothing is left over from an earlier
        // use.
        final SupportSQLiteStatement _stmt = updatePurchaseDetailsStatement.acquire();
        int _argIndex = 1;
        if (orderId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, orderId);
        }
        _argIndex = 2;
        if (token == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, token);
        }
        _argIndex = 3;
        if (payload == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, payload);
        }
        _argIndex = 4;

        final String _tmp = converter.fromBillingStatus(status);

        if (_tmp == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, _tmp);
        }
        _argIndex = 5;
        _stmt.bindLong(_argIndex, uid);

        _argIndex = 6;
        // A null tid binds NULL, and tid = NULL is never true in SQL, so no row is updated.
        if (tid == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, tid);
        }
        database.beginTransaction();
        try {
            // The count of changed rows is discarded, so a uid and tid pair with no row passes
            // silently.
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            // The statement is released in finally, so it returns to the shared pool even when the
            // update throws.
            updatePurchaseDetailsStatement.release(_stmt);
        }
    }

    @Override
    public void updateStatus(long uid, String tid, BillingPurchase.Status status) {
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = updateStatusStatement.acquire();
        int _argIndex = 1;

        // Status binds first because the SET clause comes before WHERE in the statement text.
        final String _tmp = converter.fromBillingStatus(status);

        if (_tmp == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, _tmp);
        }
        _argIndex = 2;
        _stmt.bindLong(_argIndex, uid);
        _argIndex = 3;
        if (tid == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, tid);
        }
        // The update runs in its own transaction and commits only after executeUpdateDelete
        // returns normally.
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            updateStatusStatement.release(_stmt);
        }
    }

    @Override
    public void deletePurchasesBefore(long uid, long validTime) {
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = deletePurchasesStatement.acquire();
        int _argIndex = 1;
        // uid binds at 1 and validTime at 2. Because the comparison is strict, with validTime 1000
        // a row at 999 is deleted while a row at 1000 is kept.
        _stmt.bindLong(_argIndex, uid);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, validTime);
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deletePurchasesStatement.release(_stmt);
        }
    }

    @Override
    public List<BillingPurchase> findPurchasesSince(long uid, long validTime,
                                                    BillingPurchase.Status... statuses) {
        // The SQL is built per call because the IN list needs one ? per status; two statuses give
        // "status IN (?,?)".
        final java.lang.StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT ");
        _stringBuilder.append("*");
        _stringBuilder.append(" from billing_purchase WHERE uid = ");
        _stringBuilder.append("?");
        _stringBuilder.append(" AND status IN (");
        // An empty statuses array yields "IN ()", which SQLite treats as false, so the result is
        // an empty list.
        final int _inputSize = statuses.length;
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(") AND time >= ");
        _stringBuilder.append("?");
        // uid, then one slot per status, then validTime; with two statuses, uid is at 1, statuses
        // at 2 and 3, and validTime at 4.
        final int _argCount = 1 + _inputSize + 1;
        // The query comes from Room's pool and is released in the finally below.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_stringBuilder.toString(), _argCount);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, uid);
        _argIndex = 2;
        for (BillingPurchase.Status _item : statuses) {

            String _tmp = converter.fromBillingStatus(_item);

            if (_tmp == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _tmp);
            }
            _argIndex++;
        }
        // validTime always takes the last position, whatever the loop left in _argIndex.
        _argIndex = 1 + _inputSize + 1;
        _statement.bindLong(_argIndex, validTime);
        database.assertNotSuspendingTransaction();
        // Runs the query without copying the cursor and without a cancellation signal.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            // Columns are found by name once per query, and a missing column throws
            // IllegalArgumentException instead of misreading by position.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
            final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "order_id");
            final int _cursorIndexOfTransactionId = CursorUtil.getColumnIndexOrThrow(_cursor, "tid");
            final int _cursorIndexOfSku = CursorUtil.getColumnIndexOrThrow(_cursor, "sku");
            final int _cursorIndexOfPurchaseToken = CursorUtil.getColumnIndexOrThrow(_cursor, "token");
            final int _cursorIndexOfDeveloperPayload = CursorUtil.getColumnIndexOrThrow(_cursor, "payload");
            final int _cursorIndexOfCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "currency");
            final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
            final int _cursorIndexOfPriceMicros = CursorUtil.getColumnIndexOrThrow(_cursor, "price_micros");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
            // Sized to the row count so adding each mapped row does not regrow the list.
            final List<BillingPurchase> _result = new ArrayList<BillingPurchase>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final BillingPurchase _item_1;
                _item_1 = new BillingPurchase();
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                _item_1.setId(_tmpId);
                final long _tmpUid;
                _tmpUid = _cursor.getLong(_cursorIndexOfUid);
                _item_1.setUid(_tmpUid);
                final String _tmpOrderId;
                _tmpOrderId = _cursor.getString(_cursorIndexOfOrderId);
                _item_1.setOrderId(_tmpOrderId);
                final String _tmpTransactionId;
                _tmpTransactionId = _cursor.getString(_cursorIndexOfTransactionId);
                _item_1.setTransactionId(_tmpTransactionId);
                final String _tmpSku;
                _tmpSku = _cursor.getString(_cursorIndexOfSku);
                _item_1.setSku(_tmpSku);
                final String _tmpPurchaseToken;
                _tmpPurchaseToken = _cursor.getString(_cursorIndexOfPurchaseToken);
                _item_1.setPurchaseToken(_tmpPurchaseToken);
                final String _tmpDeveloperPayload;
                _tmpDeveloperPayload = _cursor.getString(_cursorIndexOfDeveloperPayload);
                _item_1.setDeveloperPayload(_tmpDeveloperPayload);
                final String _tmpCurrency;
                _tmpCurrency = _cursor.getString(_cursorIndexOfCurrency);
                _item_1.setCurrency(_tmpCurrency);
                final String _tmpPrice;
                _tmpPrice = _cursor.getString(_cursorIndexOfPrice);
                _item_1.setPrice(_tmpPrice);
                final long _tmpPriceMicros;
                _tmpPriceMicros = _cursor.getLong(_cursorIndexOfPriceMicros);
                _item_1.setPriceMicros(_tmpPriceMicros);
                final String _tmp_1;
                // valueOf turns the stored name back into a Status, so a NULL or unknown name in a
                // row throws, and the cursor is still closed in finally.
                _tmp_1 = _cursor.getString(_cursorIndexOfStatus);

                _item_1.setStatus(converter.toBillingStatus(_tmp_1));

                final long _tmpTime;
                _tmpTime = _cursor.getLong(_cursorIndexOfTime);
                _item_1.setTime(_tmpTime);
                _result.add(_item_1);
            }
            return _result;
        } finally {
            // Closing the cursor and releasing the query happen even when mapping throws.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public BillingPurchase findPurchase(long uid, String tid,
                                        BillingPurchase.Status... statuses) {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT ");
        _stringBuilder.append("*");
        _stringBuilder.append(" from billing_purchase WHERE uid = ");
        _stringBuilder.append("?");
        _stringBuilder.append(" AND tid = ");
        _stringBuilder.append("?");
        _stringBuilder.append(" AND status IN (");
        final int _inputSize = statuses.length;
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        // uid at 1 and tid at 2 come before the IN list, so with one status there are 3 arguments
        // and it binds at 3.
        final int _argCount = 1 + 1 + _inputSize;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_stringBuilder.toString(), _argCount);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, uid);
        _argIndex = 2;
        // A null tid matches no row, so the method returns null.
        if (tid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, tid);
        }
        _argIndex = 3;
        for (BillingPurchase.Status _item : statuses) {

            String _tmp = converter.fromBillingStatus(_item);

            if (_tmp == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _tmp);
            }
            _argIndex++;
        }
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
            final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "order_id");
            final int _cursorIndexOfTransactionId = CursorUtil.getColumnIndexOrThrow(_cursor, "tid");
            final int _cursorIndexOfSku = CursorUtil.getColumnIndexOrThrow(_cursor, "sku");
            final int _cursorIndexOfPurchaseToken = CursorUtil.getColumnIndexOrThrow(_cursor, "token");
            final int _cursorIndexOfDeveloperPayload = CursorUtil.getColumnIndexOrThrow(_cursor, "payload");
            final int _cursorIndexOfCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "currency");
            final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
            final int _cursorIndexOfPriceMicros = CursorUtil.getColumnIndexOrThrow(_cursor, "price_micros");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
            final BillingPurchase _result;
            // Only the first row is read, and with no ORDER BY the query does not fix which row
            // comes first when several match; with no match the result is null.
            if (_cursor.moveToFirst()) {
                _result = new BillingPurchase();
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                _result.setId(_tmpId);
                final long _tmpUid;
                _tmpUid = _cursor.getLong(_cursorIndexOfUid);
                _result.setUid(_tmpUid);
                final String _tmpOrderId;
                _tmpOrderId = _cursor.getString(_cursorIndexOfOrderId);
                _result.setOrderId(_tmpOrderId);
                final String _tmpTransactionId;
                _tmpTransactionId = _cursor.getString(_cursorIndexOfTransactionId);
                _result.setTransactionId(_tmpTransactionId);
                final String _tmpSku;
                _tmpSku = _cursor.getString(_cursorIndexOfSku);
                _result.setSku(_tmpSku);
                final String _tmpPurchaseToken;
                _tmpPurchaseToken = _cursor.getString(_cursorIndexOfPurchaseToken);
                _result.setPurchaseToken(_tmpPurchaseToken);
                final String _tmpDeveloperPayload;
                _tmpDeveloperPayload = _cursor.getString(_cursorIndexOfDeveloperPayload);
                _result.setDeveloperPayload(_tmpDeveloperPayload);
                final String _tmpCurrency;
                _tmpCurrency = _cursor.getString(_cursorIndexOfCurrency);
                _result.setCurrency(_tmpCurrency);
                final String _tmpPrice;
                _tmpPrice = _cursor.getString(_cursorIndexOfPrice);
                _result.setPrice(_tmpPrice);
                final long _tmpPriceMicros;
                _tmpPriceMicros = _cursor.getLong(_cursorIndexOfPriceMicros);
                _result.setPriceMicros(_tmpPriceMicros);
                final String _tmp_1;
                _tmp_1 = _cursor.getString(_cursorIndexOfStatus);

                _result.setStatus(converter.toBillingStatus(_tmp_1));

                final long _tmpTime;
                _tmpTime = _cursor.getLong(_cursorIndexOfTime);
                _result.setTime(_tmpTime);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

}
