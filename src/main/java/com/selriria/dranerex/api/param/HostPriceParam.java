/*
 * Names one host by its long id under "hostId".
 */
package com.selriria.dranerex.api.param;

import com.google.gson.annotations.SerializedName;

public class HostPriceParam extends BaseParam {
    @SerializedName("hostId")
    private long mHostId;

    public HostPriceParam(long hostId) {
        mHostId = hostId;
    }
}
