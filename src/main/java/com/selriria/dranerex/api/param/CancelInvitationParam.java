/*
 * Carries one live id under the key "lid", together with the common BaseParam fields.
 */
package com.selriria.dranerex.api.param;

import com.google.gson.annotations.SerializedName;

/**
 * CancelInvitationParam 描述：取消邀请
 */
public class CancelInvitationParam extends BaseParam {
    @SerializedName("lid")
    private long mLiveId;

    public CancelInvitationParam(long liveId) {
        mLiveId = liveId;
    }
}
