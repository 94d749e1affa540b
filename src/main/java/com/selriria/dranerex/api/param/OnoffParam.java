/*
 * Switches the online state for a user id, with an optional call id.
 */
package com.selriria.dranerex.api.param;

import com.google.gson.annotations.SerializedName;

/**
 * OnoffParam 描述：修改在线状态
 */
public class OnoffParam extends BaseParam {

    @SerializedName("onoff")
    private boolean mOnoff;

    @SerializedName("theirId")
    private long mUid;

    @SerializedName("callId")
    private long mRoomId;

    /**
     * This form leaves mRoomId at 0, which is still sent as "callId".
     */
    public OnoffParam(boolean onoff, long uid) {
        mOnoff = onoff;
        mUid = uid;
    }

    public OnoffParam(boolean onoff, long uid, long roomId) {
        mOnoff = onoff;
        mUid = uid;
        mRoomId = roomId;
    }
}
