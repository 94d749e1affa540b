/*
 * Summarises a finished call as read by Gson: call income, gift income, call length, guest and
 * host avatar addresses, and the host user id. All values default to 0 or null when their keys are
 * missing.
 */
package com.selriria.dranerex.model;

import com.google.gson.annotations.SerializedName;

public class CallFinishedInfo {
    @SerializedName("callIncome")
    private long mCallRevenue;
    @SerializedName("giftIncome")
    private long mGiftRevenue;
    /**
     * The JSON key callTimeMillis fills mDuration, so the value is in milliseconds; for example,
     * 90000 means a call of 90 seconds.
     */
    @SerializedName("callTimeMillis")
    private long mDuration;

    @SerializedName("guestHead")
    private String mGuestHead;

    /**
     * The JSON key hostHead fills mHostAvatar. The getters and setters for the two head fields
     * carry an m in their names, such as getmHostAvatar.
     */
    @SerializedName("hostHead")
    private String mHostAvatar;

    @SerializedName("hostUserId")
    private long mHostUid;

    public long getCallRevenue() {
        return mCallRevenue;
    }

    public long getDuration() {
        return mDuration;
    }

    public long getGiftRevenue() {
        return mGiftRevenue;
    }

    public long getHostUid() {
        return mHostUid;
    }

    public String getmGuestHead() {
        return mGuestHead;
    }

    public String getmHostAvatar() {
        return mHostAvatar;
    }

    public void setCallRevenue(long callRevenue) {
        mCallRevenue = callRevenue;
    }

    public void setDuration(long duration) {
        mDuration = duration;
    }

    public void setGiftRevenue(long giftRevenue) {
        mGiftRevenue = giftRevenue;
    }

    public void setHostUid(long hostUid) {
        mHostUid = hostUid;
    }

    public void setmGuestHead(String mGuestHead) {
        this.mGuestHead = mGuestHead;
    }

    public void setmHostAvatar(String mHostAvatar) {
        this.mHostAvatar = mHostAvatar;
    }
}
