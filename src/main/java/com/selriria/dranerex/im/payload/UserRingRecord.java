/*
 * Gson-mapped record of one call: its id, two ChatUser participants built from nested JSON
 * objects, score and jewel counts, and a length. Some keys differ from their fields; "idalUser"
 * fills mIdialUser, which getIdialUser returns, and "timeMillis" fills mDuration.
 */
package com.selriria.dranerex.im.payload;

import com.selriria.dranerex.model.ChatUser;
import com.google.gson.annotations.SerializedName;

public class UserRingRecord {
    @SerializedName("callId")
    private long mCallId;
    /**
     * The JSON key is spelled "idalUser" while the field and accessors use "Idial", so the key
     * must stay as written for Gson to fill this field, and it stays null when the key is absent.
     */
    @SerializedName("idalUser")
    private ChatUser mIdialUser;
    @SerializedName("dialUser")
    private ChatUser mDialUser;
    @SerializedName("score")
    private long mScore;
    @SerializedName("jewel")
    private long mJewel;
    /**
     * Taken directly from "timeMillis" as a long with no unit conversion, and 0 when absent.
     */
    @SerializedName("timeMillis")
    private long mDuration;

    public long getCallId() {
        return mCallId;
    }

    public ChatUser getDialUser() {
        return mDialUser;
    }

    public long getDuration() {
        return mDuration;
    }

    public ChatUser getIdialUser() {
        return mIdialUser;
    }

    public long getJewel() {
        return mJewel;
    }

    public long getScore() {
        return mScore;
    }

    public void setCallId(long callId) {
        mCallId = callId;
    }

    public void setDialUser(ChatUser dialUser) {
        mDialUser = dialUser;
    }

    public void setDuration(long duration) {
        mDuration = duration;
    }

    public void setIdialUser(ChatUser idialUser) {
        mIdialUser = idialUser;
    }

    public void setJewel(long jewel) {
        mJewel = jewel;
    }

    public void setScore(long score) {
        mScore = score;
    }
}
