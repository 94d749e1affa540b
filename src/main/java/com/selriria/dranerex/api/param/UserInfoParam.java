/*
 * Sends a user id under "theirId", the same key TargetUserParam uses, although this field is named
 * mUid.
 */
package com.selriria.dranerex.api.param;

import com.google.gson.annotations.SerializedName;

public class UserInfoParam extends BaseParam {

    @SerializedName("theirId")
    private long mUid;

    public UserInfoParam(long uid) {
        mUid = uid;
    }
}
