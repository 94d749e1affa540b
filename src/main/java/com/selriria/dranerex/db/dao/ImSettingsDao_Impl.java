/*
 * Writes, clears and reads im_settings rows through Room. insert binds the five fields in column
 * order and runs in its own transaction; deleteAll reuses one shared compiled delete statement;
 * getAll maps every row back, reading the id property from the mId column. Each insert call adds a
 * new row, and getAll returns every row in the table.
 */
package com.selriria.dranerex.db.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.selriria.dranerex.model.IMSettings;

import java.util.ArrayList;
import java.util.List;

/**
 * Room's implementation of ImSettingsDao, in the generated form.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ImSettingsDao_Impl implements ImSettingsDao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<IMSettings> __insertionAdapterOfIMSettings;

    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public ImSettingsDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfIMSettings = new EntityInsertionAdapter<IMSettings>(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) lets the database choose the key for settings whose id is still 0.
                return "INSERT OR ABORT INTO `im_settings` (`mId`,`username`,`pwd`,`client_id`,`server_url`) VALUES (nullif(?, 0),?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, IMSettings value) {
                // Position 1 feeds nullif: an id of 0 becomes NULL so the key is chosen by the
                // database, while any other id is stored as given and, under OR ABORT, a clash
                // throws and the transaction rolls back.
                stmt.bindLong(1, value.getId());
                // Each of the four strings is stored as SQL NULL when it is null.
                if (value.getUsername() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getUsername());
                }
                if (value.getPwd() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getPwd());
                }
                if (value.getClientId() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getClientId());
                }
                if (value.getServerUrl() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getServerUrl());
                }
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM im_settings";
                return _query;
            }
        };
    }

    @Override
    public void insert(final IMSettings settings) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // insert returns nothing and does not write the chosen key back into the passed
            // object, so a new key is only seen through getAll.
            __insertionAdapterOfIMSettings.insert(settings);
            // Only reached when the insert did not throw; endTransaction then commits, and
            // otherwise rolls back.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        __db.assertNotSuspendingTransaction();
        // Acquired before and released in finally after endTransaction, so the shared statement
        // goes back for reuse even when the delete fails.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    @Override
    public List<IMSettings> getAll() {
        final String _sql = "SELECT * FROM im_settings";
        // No placeholders, so zero argument slots.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // The property set by setId lives in the mId column, so the column name here differs
            // from the property name.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "mId");
            final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
            final int _cursorIndexOfPwd = CursorUtil.getColumnIndexOrThrow(_cursor, "pwd");
            final int _cursorIndexOfClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "client_id");
            final int _cursorIndexOfServerUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "server_url");
            // An empty table gives an empty list, never null.
            final List<IMSettings> _result = new ArrayList<IMSettings>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final IMSettings _item = new IMSettings();
                _item.setId(_cursor.getLong(_cursorIndexOfId));
                _item.setUsername(_cursor.getString(_cursorIndexOfUsername));
                _item.setPwd(_cursor.getString(_cursorIndexOfPwd));
                _item.setClientId(_cursor.getString(_cursorIndexOfClientId));
                _item.setServerUrl(_cursor.getString(_cursorIndexOfServerUrl));
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
