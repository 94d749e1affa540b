package com.selriria.dranerex.db.dao;

import androidx.room.Dao;
import androidx.room.Query;

import com.selriria.dranerex.model.RingRecordInfo;

import java.util.List;

/**
 * Call records of one owner joined with the other party from chat_user, newest first. Records
 * whose user is not in chat_user are left out.
 */
@Dao
public interface RingRecordInfoDao {

    /**
     * Null when the owner has no record.
     */
    @Query("SELECT r.uid, u.name, u.avatar, u.gender, r.duration, r.time, r.jewel, r.balance, r.score "
            + "FROM ring_record r, chat_user u WHERE u.id = r.uid AND r.owner_uid = :ownerUid "
            + "ORDER BY r.time DESC LIMIT 1")
    RingRecordInfo getLatestInfo(long ownerUid);

    /**
     * Skips offset records and returns up to limit records.
     */
    @Query("SELECT r.uid, u.name, u.avatar, u.gender, r.duration, r.time, r.jewel, r.balance, r.score "
            + "FROM ring_record r, chat_user u WHERE u.id = r.uid AND r.owner_uid = :ownerUid "
            + "ORDER BY r.time DESC LIMIT :offset, :limit")
    List<RingRecordInfo> getInfoPage(long ownerUid, int offset, int limit);
}
