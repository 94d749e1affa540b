/*
 * Maps User objects to and from the twenty columns of the user table through Room. insert and
 * update share bindUser to fill the same twenty positions in column order, update adding the uid
 * key as a twenty-first; getAll reads each column back by name. Each write runs in its own
 * transaction, so a failure leaves nothing half written, and deleteAll acquires its shared
 * statement before the transaction and releases it after.
 */
package com.selriria.dranerex.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.selriria.dranerex.db.converter.StringListConverter;
import com.selriria.dranerex.model.User;

import java.util.ArrayList;
import java.util.List;

/**
 * Room's implementation of UserDao, in the generated form. covers is stored as JSON through
 * StringListConverter, booleans as 1 or 0.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class UserDao_Impl implements UserDao {
    // Database handed in by the caller, used by every method for transactions and queries.
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<User> __insertionAdapterOfUser;

    private final EntityDeletionOrUpdateAdapter<User> __updateAdapterOfUser;

    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    // One converter serves both writing covers in bindUser and reading it back in getAll, so its
    // two methods must stay inverse of each other for a stored user to read back unchanged.
    private final StringListConverter __stringListConverter = new StringListConverter();

    public UserDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfUser = new EntityInsertionAdapter<User>(__db) {
            @Override
            public String createQuery() {
                // OR REPLACE: a stored row that clashes with the new one on a key is removed
                // first, so insert also overwrites a user stored under the same uid.
                return "INSERT OR REPLACE INTO `user` (`uid`,`token`,`jewel`,`bind_phone`,`coverStatus`,`headStatus`,`hostNameStatus`,`name`,`short_id`,`gender`,`birthday`,`country`,`avatar`,`bio`,`covers`,`phone_bound`,`ext_bound`,`vip`,`login`,`age`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, User value) {
                bindUser(stmt, value);
            }
        };
        this.__updateAdapterOfUser = new EntityDeletionOrUpdateAdapter<User>(__db) {
            @Override
            public String createQuery() {
                // The WHERE clause picks the row by uid, and position 1 rewrites uid with the same
                // value, so the key does not change. A user with no stored row matches nothing and
                // raises no error; a clash on another unique column aborts and rolls back.
                return "UPDATE OR ABORT `user` SET `uid` = ?,`token` = ?,`jewel` = ?,`bind_phone` = ?,`coverStatus` = ?,`headStatus` = ?,`hostNameStatus` = ?,`name` = ?,`short_id` = ?,`gender` = ?,`birthday` = ?,`country` = ?,`avatar` = ?,`bio` = ?,`covers` = ?,`phone_bound` = ?,`ext_bound` = ?,`vip` = ?,`login` = ?,`age` = ? WHERE `uid` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, User value) {
                bindUser(stmt, value);
                // Position 21 is the WHERE placeholder, bound after the twenty SET values; it must
                // stay last to match the question marks.
                stmt.bindLong(21, value.getUid());
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM user";
                return _query;
            }
        };
    }

    /**
     * Binds positions 1 to 20 in the column order of the insert.
     */
    private void bindUser(SupportSQLiteStatement stmt, User value) {
        // Positions must follow the column list of both the insert and the update SQL, so adding
        // or moving a column means changing both strings and this method together: for example,
        // jewel is column 3 and is bound as text from getJewel.
        stmt.bindLong(1, value.getUid());
        bindString(stmt, 2, value.getToken());
        bindString(stmt, 3, value.getJewel());
        // The phone property is stored in the bind_phone column; getAll reads it back from the
        // same column.
        bindString(stmt, 4, value.getPhone());
        bindString(stmt, 5, value.getCoverStatus());
        bindString(stmt, 6, value.getHeadStatus());
        bindString(stmt, 7, value.getHostNameStatus());
        bindString(stmt, 8, value.getName());
        stmt.bindLong(9, value.getShortId());
        bindString(stmt, 10, value.getGender());
        stmt.bindLong(11, value.getBirthday());
        bindString(stmt, 12, value.getCountry());
        bindString(stmt, 13, value.getAvatar());
        bindString(stmt, 14, value.getBio());
        // Whatever the converter returns goes through bindString, so a null result is stored as
        // SQL NULL.
        bindString(stmt, 15, __stringListConverter.fromStringList(value.getCovers()));
        stmt.bindLong(16, value.isPhoneBound() ? 1 : 0);
        stmt.bindLong(17, value.isExtBound() ? 1 : 0);
        stmt.bindLong(18, value.isVip() ? 1 : 0);
        stmt.bindLong(19, value.isLogin() ? 1 : 0);
        stmt.bindLong(20, value.getAge());
    }

    // Binds SQL NULL for a null string, so callers need no null check of their own.
    private static void bindString(SupportSQLiteStatement stmt, int index, String value) {
        if (value == null) {
            stmt.bindNull(index);
        } else {
            stmt.bindString(index, value);
        }
    }

    @Override
    public void insert(final User... users) {
        // Room check that fails when this blocking call is made inside a suspending transaction.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // All users are written in the one transaction begun above, so if any insert throws,
            // endTransaction rolls back those already written; an empty array commits nothing.
            __insertionAdapterOfUser.insert(users);
            // Only reached when no insert threw; endTransaction in finally then commits, and
            // otherwise rolls back.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void update(final User user) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The row count handle returns is dropped, so update reports no difference between a
            // changed row and a uid that was not found.
            __updateAdapterOfUser.handle(user);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        __db.assertNotSuspendingTransaction();
        // Acquired before the transaction and released in finally after endTransaction, so the
        // shared compiled statement is handed back even when the delete throws.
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
    public List<User> getAll() {
        final String _sql = "SELECT * FROM user";
        // No placeholders, so zero argument slots; the pooled query goes back through release in
        // finally.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Every index is found once by name before the loop, so the column order of SELECT *
            // does not matter; a missing column throws.
            final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
            final int _cursorIndexOfToken = CursorUtil.getColumnIndexOrThrow(_cursor, "token");
            final int _cursorIndexOfJewel = CursorUtil.getColumnIndexOrThrow(_cursor, "jewel");
            final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "bind_phone");
            final int _cursorIndexOfCoverStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "coverStatus");
            final int _cursorIndexOfHeadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "headStatus");
            final int _cursorIndexOfHostNameStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "hostNameStatus");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfShortId = CursorUtil.getColumnIndexOrThrow(_cursor, "short_id");
            final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
            final int _cursorIndexOfBirthday = CursorUtil.getColumnIndexOrThrow(_cursor, "birthday");
            final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
            final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
            final int _cursorIndexOfBio = CursorUtil.getColumnIndexOrThrow(_cursor, "bio");
            final int _cursorIndexOfCovers = CursorUtil.getColumnIndexOrThrow(_cursor, "covers");
            final int _cursorIndexOfPhoneBound = CursorUtil.getColumnIndexOrThrow(_cursor, "phone_bound");
            final int _cursorIndexOfExtBound = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_bound");
            final int _cursorIndexOfVip = CursorUtil.getColumnIndexOrThrow(_cursor, "vip");
            final int _cursorIndexOfLogin = CursorUtil.getColumnIndexOrThrow(_cursor, "login");
            final int _cursorIndexOfAge = CursorUtil.getColumnIndexOrThrow(_cursor, "age");
            // An empty table gives an empty list, never null.
            final List<User> _result = new ArrayList<User>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final User _item = new User();
                _item.setUid(_cursor.getLong(_cursorIndexOfUid));
                _item.setToken(_cursor.getString(_cursorIndexOfToken));
                _item.setJewel(_cursor.getString(_cursorIndexOfJewel));
                _item.setPhone(_cursor.getString(_cursorIndexOfPhone));
                _item.setCoverStatus(_cursor.getString(_cursorIndexOfCoverStatus));
                _item.setHeadStatus(_cursor.getString(_cursorIndexOfHeadStatus));
                _item.setHostNameStatus(_cursor.getString(_cursorIndexOfHostNameStatus));
                _item.setName(_cursor.getString(_cursorIndexOfName));
                _item.setShortId(_cursor.getLong(_cursorIndexOfShortId));
                _item.setGender(_cursor.getString(_cursorIndexOfGender));
                _item.setBirthday(_cursor.getLong(_cursorIndexOfBirthday));
                _item.setCountry(_cursor.getString(_cursorIndexOfCountry));
                _item.setAvatar(_cursor.getString(_cursorIndexOfAvatar));
                _item.setBio(_cursor.getString(_cursorIndexOfBio));
                // Reads back the text that bindUser wrote through fromStringList.
                _item.setCovers(__stringListConverter.toStringList(_cursor.getString(_cursorIndexOfCovers)));
                // Any non-zero value reads back as true, not only 1.
                _item.setPhoneBound(_cursor.getInt(_cursorIndexOfPhoneBound) != 0);
                _item.setExtBound(_cursor.getInt(_cursorIndexOfExtBound) != 0);
                _item.setVip(_cursor.getInt(_cursorIndexOfVip) != 0);
                _item.setLogin(_cursor.getInt(_cursorIndexOfLogin) != 0);
                _item.setAge(_cursor.getInt(_cursorIndexOfAge));
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
