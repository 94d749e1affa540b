/*
 * Inserts one RingRecord into ring_record through Room and returns its new row id. The adapter
 * binds all nine fields as integers, sending position 1 through nullif so that an id of 0 gets a
 * key chosen by the database, and the insert runs inside its own transaction.
 */
package com.selriria.dranerex.db.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.selriria.dranerex.model.RingRecord;

/**
 * Room's implementation of RingRecordDao, in the generated form.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class RingRecordDao_Impl implements RingRecordDao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<RingRecord> __insertionAdapterOfRingRecord;

    public RingRecordDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfRingRecord = new EntityInsertionAdapter<RingRecord>(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) lets the database choose the key for a record whose id is still 0.
                return "INSERT OR ABORT INTO `ring_record` (`id`,`owner_uid`,`call_id`,`uid`,`duration`,`time`,`jewel`,`balance`,`score`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, RingRecord value) {
                stmt.bindLong(1, value.getId());
                stmt.bindLong(2, value.getOwnerUid());
                stmt.bindLong(3, value.getCallId());
                stmt.bindLong(4, value.getUid());
                stmt.bindLong(5, value.getDuration());
                stmt.bindLong(6, value.getTime());
                stmt.bindLong(7, value.getJewel());
                stmt.bindLong(8, value.getBalance());
                stmt.bindLong(9, value.getScore());
            }
        };
    }

    @Override
    public long insertAndGetId(final RingRecord record) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // insertAndReturnId gives the rowid of the row just written; for a record with id 0
            // this is the key the database picked, while the passed record itself still holds 0.
            long _result = __insertionAdapterOfRingRecord.insertAndReturnId(record);
            __db.setTransactionSuccessful();
            // The id is returned only after setTransactionSuccessful, so endTransaction in finally
            // commits; if the insert throws, nothing is returned and the transaction rolls back.
            return _result;
        } finally {
            __db.endTransaction();
        }
    }
}
