/*
 * Gson binds key callId to a long call id and key channelToken to a nested RtcConfig object, so
 * here the JSON key and the Java type name differ.
 */
package com.selriria.dranerex.model;

import com.google.gson.annotations.SerializedName;

/**
 *
 * 拨号成功返回的数据
 */
public class DialData {

    @SerializedName("callId")
    private long mCallId;
    @SerializedName("channelToken")
    private RtcConfig mRtcConfig;

    public long getCallId() {
        return mCallId;
    }

    public RtcConfig getRtcConfig() {
        return mRtcConfig;
    }

    public void setCallId(long mCallId) {
        this.mCallId = mCallId;
    }

    public void setRtcConfig(RtcConfig mRtcConfig) {
        this.mRtcConfig = mRtcConfig;
    }

}
