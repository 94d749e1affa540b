/*
 * Implements the literal_resource DAO over a RoomDatabase with explicitly bound SQL statements.
 * insert runs every given entity through a shared insertion adapter inside one transaction, using
 * INSERT OR REPLACE so a row with an existing language, region and id key is overwritten.
 * getLiteral binds the three key values into a pooled query, reads at most one row by column name
 * and rebuilds a LiteralResource from it, or returns null.
 */
package com.selriria.im.recruiter.db;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

@SuppressWarnings({"unchecked", "deprecation"})
public final class LiteralResourceDao_Impl implements LiteralResourceDao {

    private final RoomDatabase __db;

    private final EntityInsertionAdapter<LiteralResource> __insertionAdapterOfLiteralResource;

    public LiteralResourceDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        // The adapter compiles the insert statement once and rebinds it for each entity; each of
        // the four placeholders takes the matching getter value, or SQL NULL when that value is
        // null.
        this.__insertionAdapterOfLiteralResource = new EntityInsertionAdapter<LiteralResource>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `literal_resource` (`lang`,`region`,`resource_id`,`content`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, LiteralResource value) {
                // Binding null for lang, region or resource_id makes SQLite reject the row,
                // because those columns are declared NOT NULL.
                if (value.getLanguage() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getLanguage());
                }
                if (value.getRegion() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getRegion());
                }
                if (value.getResId() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getResId());
                }
                if (value.getContent() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getContent());
                }
            }
        };
    }

    @Override
    public void insert(LiteralResource... resources) {
        // Throws if called from within a suspending Room transaction, where this blocking call is
        // not allowed.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // All entities share one transaction: if any insert throws, setTransactionSuccessful
            // is skipped and endTransaction rolls back every row of this call.
            __insertionAdapterOfLiteralResource.insert(resources);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public LiteralResource getLiteral(String lang, String region, String resId) {
        final String _sql = "SELECT * FROM literal_resource WHERE lang = ? AND region = ? AND resource_id = ? LIMIT 1";
        // The statement comes from Room's shared pool, sized for three arguments, and must be
        // released, which the finally block does.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        // In SQL a comparison with NULL is never true, so a null argument here means no row can
        // match and the method returns null.
        if (lang == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, lang);
        }
        _argIndex = 2;
        if (region == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, region);
        }
        _argIndex = 3;
        if (resId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, resId);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column positions are looked up by name, and a missing column throws instead of
            // reading the wrong field.
            final int _cursorIndexOfLang = CursorUtil.getColumnIndexOrThrow(_cursor, "lang");
            final int _cursorIndexOfRegion = CursorUtil.getColumnIndexOrThrow(_cursor, "region");
            final int _cursorIndexOfResId = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_id");
            final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
            final LiteralResource _result;
            // moveToFirst is false on an empty result, which gives null; the primary key already
            // limits the match to at most one row.
            if (_cursor.moveToFirst()) {
                final String _tmpLanguage;
                _tmpLanguage = _cursor.getString(_cursorIndexOfLang);
                final String _tmpRegion;
                _tmpRegion = _cursor.getString(_cursorIndexOfRegion);
                final String _tmpResId;
                _tmpResId = _cursor.getString(_cursorIndexOfResId);
                final String _tmpContent;
                _tmpContent = _cursor.getString(_cursorIndexOfContent);
                _result = new LiteralResource(_tmpLanguage, _tmpRegion, _tmpResId, _tmpContent);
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
