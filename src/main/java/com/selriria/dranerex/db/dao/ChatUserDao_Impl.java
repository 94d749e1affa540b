/*
 * Stores, updates, removes and reads ChatUser rows in chat_user through Room. insert and update
 * share bindUser to fill positions 1 to 4, delete binds only the id, and getById and getPage both
 * turn rows into objects with readUser. Each write runs inside its own transaction on the shared
 * database, so a batch of users either commits whole or rolls back. Reads hand back their pooled
 * query and close the cursor in finally.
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

import com.selriria.dranerex.model.ChatUser;

import java.util.ArrayList;
import java.util.List;

/**
 * Room's implementation of ChatUserDao, in the generated form. Each SQL string must mean the same
 * as the query annotated on the interface.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ChatUserDao_Impl implements ChatUserDao {
    // Database handed in by the caller, used by every method for transactions and queries.
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<ChatUser> __insertionAdapterOfChatUser;

    private final EntityDeletionOrUpdateAdapter<ChatUser> __deletionAdapterOfChatUser;

    private final EntityDeletionOrUpdateAdapter<ChatUser> __updateAdapterOfChatUser;

    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public ChatUserDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfChatUser = new EntityInsertionAdapter<ChatUser>(__db) {
            @Override
            public String createQuery() {
                // OR REPLACE: a stored row that clashes with the new one on a key is removed
                // before the new row is written.
                return "INSERT OR REPLACE INTO `chat_user` (`id`,`name`,`avatar`,`gender`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ChatUser value) {
                bindUser(stmt, value);
            }
        };
        this.__deletionAdapterOfChatUser = new EntityDeletionOrUpdateAdapter<ChatUser>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `chat_user` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ChatUser value) {
                // Only the id is bound, so the other fields of a passed user do not affect which
                // row is deleted.
                stmt.bindLong(1, value.getId());
            }
        };
        this.__updateAdapterOfChatUser = new EntityDeletionOrUpdateAdapter<ChatUser>(__db) {
            @Override
            public String createQuery() {
                // SET rewrites id with the same value that position 5 binds to the WHERE clause,
                // so the key stays unchanged. A user with no stored row matches nothing and raises
                // no error.
                return "UPDATE OR ABORT `chat_user` SET `id` = ?,`name` = ?,`avatar` = ?,`gender` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ChatUser value) {
                bindUser(stmt, value);
                // Position 5 is the WHERE id placeholder and comes after the four SET values.
                stmt.bindLong(5, value.getId());
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM chat_user";
                return _query;
            }
        };
    }

    /**
     * Binds positions 1 to 4 in the column order id, name, avatar, gender.
     */
    private static void bindUser(SupportSQLiteStatement stmt, ChatUser value) {
        stmt.bindLong(1, value.getId());
        // Null name, avatar or gender is stored as SQL NULL rather than passed to bindString.
        if (value.getName() == null) {
            stmt.bindNull(2);
        } else {
            stmt.bindString(2, value.getName());
        }
        if (value.getAvatar() == null) {
            stmt.bindNull(3);
        } else {
            stmt.bindString(3, value.getAvatar());
        }
        if (value.getGender() == null) {
            stmt.bindNull(4);
        } else {
            stmt.bindString(4, value.getGender());
        }
    }

    @Override
    public void insert(final ChatUser... users) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // All users go through the one transaction begun above, so if any insert throws,
            // endTransaction rolls back those already written. An empty array commits nothing.
            __insertionAdapterOfChatUser.insert(users);
            // Only reached when no insert threw; endTransaction in finally then commits, and
            // otherwise rolls back.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(final ChatUser... users) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // handleMultiple's count of deleted rows is dropped, so users with no stored row are
            // passed over without error.
            __deletionAdapterOfChatUser.handleMultiple(users);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void update(final ChatUser... users) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __updateAdapterOfChatUser.handleMultiple(users);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        __db.assertNotSuspendingTransaction();
        // The shared statement is acquired before the transaction and released in finally after
        // endTransaction, so it is handed back for reuse even when the delete throws.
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
    public ChatUser getById(final long id) {
        final String _sql = "SELECT * FROM chat_user WHERE id = ?";
        // One argument slot for the single placeholder; the query comes from Room's pool and goes
        // back through release in finally.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        _statement.bindLong(1, id);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // An empty result makes moveToFirst false and returns null; otherwise only the first
            // row is read.
            return _cursor.moveToFirst() ? readUser(_cursor) : null;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<ChatUser> getPage(final int offset, final int limit) {
        final String _sql = "SELECT * FROM chat_user LIMIT ?, ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        // SQLite reads LIMIT a, b as offset a then limit b: offset 20 with limit 10 returns the
        // 21st to 30th rows.
        _statement.bindLong(1, offset);
        _statement.bindLong(2, limit);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // getCount only sizes the list; no rows give an empty list, never null.
            final List<ChatUser> _result = new ArrayList<ChatUser>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                _result.add(readUser(_cursor));
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Reads the user at the cursor's row. shortId is not stored, so it stays 0.
     */
    private static ChatUser readUser(Cursor _cursor) {
        // Columns are found by name, not by position, so a cursor lacking one of the four throws.
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
        final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
        final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
        final ChatUser _item = new ChatUser();
        _item.setId(_cursor.getLong(_cursorIndexOfId));
        _item.setName(_cursor.getString(_cursorIndexOfName));
        _item.setAvatar(_cursor.getString(_cursorIndexOfAvatar));
        _item.setGender(_cursor.getString(_cursorIndexOfGender));
        return _item;
    }
}
