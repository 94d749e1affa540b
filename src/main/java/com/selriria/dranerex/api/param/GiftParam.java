/*
 * Names a call for a gift, optionally with a guest user.
 */
package com.selriria.dranerex.api.param;

import com.google.gson.annotations.SerializedName;

/**
 * GiftParam 描述：送礼物参数
 */
public class GiftParam extends BaseParam {

    @SerializedName("callId")
    private Long mCallId;

    /**
     * This is a boxed Long, so the one-argument constructor leaves it null instead of 0.
     */
    @SerializedName("guestUserId")
    private Long mGuestUserId;

    public GiftParam(Long callId) {
        mCallId = callId;
    }

    public GiftParam(Long callId, Long guestUserId) {
        mCallId = callId;
        mGuestUserId = guestUserId;
    }
}
