package com.selriria.dranerex.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;

import com.selriria.dranerex.model.RingRecord;

/**
 * Room access to the ring_record table.
 */
@Dao
public interface RingRecordDao {

    /**
     * Returns the row id of the new record.
     */
    @Insert
    long insertAndGetId(RingRecord record);
}
