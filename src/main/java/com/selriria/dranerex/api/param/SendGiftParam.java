/*
 * Describes a gift sent during a call: the gift id, count, call id, recipient id and an optional
 * loop id.
 */
package com.selriria.dranerex.api.param;

import com.google.gson.annotations.SerializedName;

public class SendGiftParam extends BaseParam {

    @SerializedName("gcode")
    private long mGid;

    @SerializedName("count")
    private long mCount;

    @SerializedName("callId")
    private long mCallId;

    @SerializedName("theirId")
    private long mTid;

    /**
     * The boxed Long lets the loop id be null, unlike the primitive ids beside it.
     */
    @SerializedName("loopid")
    private Long mLoopId;

    /**
     * The argument order (gid, callId, tid, loopid, count) differs from the field order, so
     * callers must pass the count last.
     */
    public SendGiftParam(long gid, long callId, long tid, Long loopid, long count) {
        mGid = gid;
        mCallId = callId;
        mTid = tid;
        mLoopId = loopid;
        mCount = count;
    }
}
