/*
 * Gson fills this from a call object whose "coverUrl", "state" and "userId" keys map to the cover
 * text, the CallState value and the user id.
 */
package com.selriria.dranerex.model;

import com.google.gson.annotations.SerializedName;

public class GuestCall {

    @SerializedName("coverUrl")
    private String mCover;

    @SerializedName("state")
    private CallState mState;

    /**
     * A missing "userId" key leaves this primitive at 0 rather than null.
     */
    @SerializedName("userId")
    private long mUid;

    public String getCover() {
        return mCover;
    }

    public CallState getState() {
        return mState;
    }

    public long getUid() {
        return mUid;
    }

    public void setCover(String mCover) {
        this.mCover = mCover;
    }

    public void setState(CallState mState) {
        this.mState = mState;
    }

    public void setUid(long mUid) {
        this.mUid = mUid;
    }
}
