/*
 * Names one private item to buy by its long id, sent as "privateId".
 */
package com.selriria.dranerex.api.param;

import com.google.gson.annotations.SerializedName;

/**
 * PayHostPrivacyParam 描述：购买主播私照参数
 */
public class PayHostPrivacyParam extends BaseParam {

    @SerializedName("privateId")
    private long mPrivacyId;

    public PayHostPrivacyParam(long privacyId) {
        mPrivacyId = privacyId;
    }
}
