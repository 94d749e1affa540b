/*
 * A read-only layer over the ring-record-info DAO from the shared database, returning either a
 * user's newest record or a page of their records chosen by offset and count.
 */
package com.selriria.dranerex.repository;

import com.selriria.dranerex.db.DatabaseProvider;
import com.selriria.dranerex.db.dao.RingRecordInfoDao;
import com.selriria.dranerex.model.RingRecordInfo;

import java.util.List;

public class RingRecordInfoRepo {

    private RingRecordInfoDao mDao
            = DatabaseProvider.getDatabase().getRingRecordInfoDao();

    public RingRecordInfo loadLatestRingRecordInfo(long uid) {
        return mDao.getLatestInfo(uid);
    }

    public List<RingRecordInfo> loadRingRecordInfos(long uid, int offset, int count) {
        return mDao.getInfoPage(uid, offset, count);
    }

}
