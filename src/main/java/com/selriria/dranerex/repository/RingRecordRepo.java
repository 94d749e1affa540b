/*
 * Stores one ring record through the DAO from the shared database; save ignores the id that the
 * insert returns.
 */
package com.selriria.dranerex.repository;

import com.selriria.dranerex.db.DatabaseProvider;
import com.selriria.dranerex.db.dao.RingRecordDao;
import com.selriria.dranerex.model.RingRecord;

public class RingRecordRepo {

    private RingRecordDao mDao
            = DatabaseProvider.getDatabase().getRingRecordDao();

    public void save(RingRecord record) {
        mDao.insertAndGetId(record);
    }

}
