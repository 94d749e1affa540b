/*
 * Requests detail for one VIP id, with a boolean sent under "google".
 */
package com.selriria.dranerex.api.param;

import com.google.gson.annotations.SerializedName;

public class VipDetailParam extends BaseParam {

    @SerializedName("vipId")
    private int mVipId;

    @SerializedName("google")
    private boolean mGoogle;

    public VipDetailParam(int vipId, boolean google) {
        mVipId = vipId;
        mGoogle = google;
    }
}
