/*
 * Reads call records for one owner from ring_record, each joined to the chat_user row whose id
 * equals the record's uid, sorted by time descending. getLatestInfo takes the single row of a
 * LIMIT 1 query, and getInfoPage pages with offset and limit. Both bind their arguments into a
 * pooled RoomSQLiteQuery, turn rows into objects through readInfo, and close the cursor and
 * release the query in finally. Nothing here writes, so no transaction is opened.
 */
package com.selriria.dranerex.db.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.selriria.dranerex.model.RingRecordInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Room's implementation of RingRecordInfoDao, in the generated form.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class RingRecordInfoDao_Impl implements RingRecordInfoDao {
    private final RoomDatabase __db;

    public RingRecordInfoDao_Impl(RoomDatabase __db) {
        this.__db = __db;
    }

    @Override
    public RingRecordInfo getLatestInfo(final long ownerUid) {
        // The select list must keep the nine column names that readInfo looks up, or that lookup
        // throws.
        final String _sql = "SELECT r.uid, u.name, u.avatar, u.gender, r.duration, r.time, r.jewel, r.balance, r.score "
                + "FROM ring_record r, chat_user u WHERE u.id = r.uid AND r.owner_uid = ? "
                + "ORDER BY r.time DESC LIMIT 1";
        // One argument slot for owner_uid.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        _statement.bindLong(1, ownerUid);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // No matching record makes moveToFirst false and returns null; otherwise only the
            // newest row is read.
            return _cursor.moveToFirst() ? readInfo(_cursor) : null;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<RingRecordInfo> getInfoPage(final long ownerUid, final int offset, final int limit) {
        final String _sql = "SELECT r.uid, u.name, u.avatar, u.gender, r.duration, r.time, r.jewel, r.balance, r.score "
                + "FROM ring_record r, chat_user u WHERE u.id = r.uid AND r.owner_uid = ? "
                + "ORDER BY r.time DESC LIMIT ?, ?";
        // Three slots, bound in the order the placeholders appear: owner, offset, limit.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        _statement.bindLong(1, ownerUid);
        // LIMIT ?, ? takes the offset first: offset 10 with limit 5 gives the 11th to 15th newest
        // records.
        _statement.bindLong(2, offset);
        _statement.bindLong(3, limit);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // No matching records give an empty list, never null.
            final List<RingRecordInfo> _result = new ArrayList<RingRecordInfo>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                _result.add(readInfo(_cursor));
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Finds all nine columns by name on each call and copies them into a new RingRecordInfo; name,
    // avatar and gender come from chat_user and the rest from ring_record.
    private static RingRecordInfo readInfo(Cursor _cursor) {
        final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
        final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
        final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
        final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
        final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
        final int _cursorIndexOfJewel = CursorUtil.getColumnIndexOrThrow(_cursor, "jewel");
        final int _cursorIndexOfBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "balance");
        final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
        final RingRecordInfo _item = new RingRecordInfo();
        _item.setUid(_cursor.getLong(_cursorIndexOfUid));
        _item.setName(_cursor.getString(_cursorIndexOfName));
        _item.setAvatar(_cursor.getString(_cursorIndexOfAvatar));
        _item.setGender(_cursor.getString(_cursorIndexOfGender));
        _item.setDuration(_cursor.getLong(_cursorIndexOfDuration));
        _item.setTime(_cursor.getLong(_cursorIndexOfTime));
        _item.setJewel(_cursor.getLong(_cursorIndexOfJewel));
        _item.setBalance(_cursor.getLong(_cursorIndexOfBalance));
        _item.setScore(_cursor.getLong(_cursorIndexOfScore));
        return _item;
    }
}
