/*
 * Holds a row read back by a Room query rather than forming a table, since it has no @Entity; Room
 * fills each field by matching a result column name to its @ColumnInfo name. The uid, duration,
 * time, jewel, balance and score names are the same as columns of ring_record. The avatar, name
 * and gender columns must also be supplied by the same query result.
 */
package com.selriria.dranerex.model;

import androidx.room.ColumnInfo;

public class RingRecordInfo {

    /**
     * When the query result has no column of a given name, Room leaves that field unset. A String
     * then stays null and a long stays 0.
     */
    @ColumnInfo(name = "avatar")
    private String mAvatar;

    @ColumnInfo(name = "uid")
    private long mUid;

    @ColumnInfo(name = "duration")
    private long mDuration;

    @ColumnInfo(name = "time")
    private long mTime;

    @ColumnInfo(name = "jewel")
    private long mJewel;

    @ColumnInfo(name = "name")
    private String mName;

    @ColumnInfo(name = "gender")
    private String mGender;

    @ColumnInfo(name = "balance")
    private long mBalance;

    @ColumnInfo(name = "score")
    private long mScore;

    public String getAvatar() {
        return mAvatar;
    }

    public long getBalance() {
        return mBalance;
    }

    public long getDuration() {
        return mDuration;
    }

    public String getGender() {
        return mGender;
    }

    public long getJewel() {
        return mJewel;
    }

    public String getName() {
        return mName;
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

    public void setAvatar(String mAvatar) {
        this.mAvatar = mAvatar;
    }

    public void setBalance(long mBalance) {
        this.mBalance = mBalance;
    }

    public void setDuration(long mDuration) {
        this.mDuration = mDuration;
    }

    public void setGender(String mGender) {
        this.mGender = mGender;
    }

    public void setJewel(long mJewel) {
        this.mJewel = mJewel;
    }

    public void setName(String mName) {
        this.mName = mName;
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
