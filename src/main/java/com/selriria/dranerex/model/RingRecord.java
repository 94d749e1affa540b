/*
 * Room entity for the "ring_record" table, one row per record with nine long columns including a
 * generated key. Each private field has a plain getter and setter, and Room uses this pair to read
 * and write the field.
 */
package com.selriria.dranerex.model;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "ring_record")
public class RingRecord {

    /**
     * autoGenerate lets SQLite assign the key on insert. Room treats a primitive id of 0 as unset,
     * so inserting a record whose id is still 0 gets the next row id.
     */
    @ColumnInfo(name = "id")
    @PrimaryKey(autoGenerate = true)
    private long mId;

    /**
     * Primitive long columns default to 0 when their setter is never called, so an unset value
     * cannot be told apart from a stored 0.
     */
    @ColumnInfo(name = "owner_uid")
    private long mOwnerUid;

    @ColumnInfo(name = "call_id")
    private long mCallId;

    @ColumnInfo(name = "uid")
    private long mUid;

    @ColumnInfo(name = "duration")
    private long mDuration;

    @ColumnInfo(name = "time")
    private long mTime;

    @ColumnInfo(name = "jewel")
    private long mJewel;

    @ColumnInfo(name = "balance")
    private long mBalance;

    @ColumnInfo(name = "score")
    private long mScore;

    public long getBalance() {
        return mBalance;
    }

    public long getCallId() {
        return mCallId;
    }

    public long getDuration() {
        return mDuration;
    }

    public long getId() {
        return mId;
    }

    public long getJewel() {
        return mJewel;
    }

    public long getOwnerUid() {
        return mOwnerUid;
    }

    public long getScore() {
        return mScore;
    }

    public long getTime() {
        return mTime;
    }

    public long getUid() {
        return mUid;
    }

    public void setBalance(long mBalance) {
        this.mBalance = mBalance;
    }

    public void setCallId(long mCallId) {
        this.mCallId = mCallId;
    }

    public void setDuration(long mDuration) {
        this.mDuration = mDuration;
    }

    public void setId(long mId) {
        this.mId = mId;
    }

    public void setJewel(long mJewel) {
        this.mJewel = mJewel;
    }

    public void setOwnerUid(long mOwnerUid) {
        this.mOwnerUid = mOwnerUid;
    }

    public void setScore(long mScore) {
        this.mScore = mScore;
    }

    public void setTime(long mTime) {
        this.mTime = mTime;
    }

    public void setUid(long mUid) {
        this.mUid = mUid;
    }
}
