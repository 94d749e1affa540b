/*
 * Request parameters for a push-token upload: Gson writes the user id as "uid" and the token as
 * "firebaseToken".
 */
package com.selriria.dranerex.api.param;

import com.google.gson.annotations.SerializedName;

/**
 * 上传 Firebase 推送 token
 */
public class UploadFirBaseTokenParam extends BaseParam {

    @SerializedName("uid")
    private String mUid;

    @SerializedName("firebaseToken")
    private String mToken;

    public UploadFirBaseTokenParam(String uid, String token) {
        mUid = uid;
        mToken = token;
    }
}
