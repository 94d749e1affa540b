/*
 * Sends only a target user id under "theirId", and StarLevelParam extends it.
 */
package com.selriria.dranerex.api.param;

import com.google.gson.annotations.SerializedName;

public class TargetUserParam extends BaseParam {

    @SerializedName("theirId")
    private long mTid;

    public TargetUserParam(long tid) {
        mTid = tid;
    }
}
