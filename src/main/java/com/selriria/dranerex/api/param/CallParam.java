/*
 * Identifies one call by its id, sent as "callId" with the common BaseParam fields.
 */
package com.selriria.dranerex.api.param;

import com.google.gson.annotations.SerializedName;

/**
 * CallParam 描述：CallId参数
 */
public class CallParam extends BaseParam {

    @SerializedName("callId")
    private long mCallId;

    public CallParam(long callId) {
        mCallId = callId;
    }
}
