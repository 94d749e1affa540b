/*
 * A request parameter with a single field, which Gson writes under the key "channel".
 */
package com.selriria.dranerex.api.param;

import com.google.gson.annotations.SerializedName;

/**
 * 获取开屏广告，按主渠道
 */
public class AdvParam extends BaseParam {

    @SerializedName("channel")
    private String mChannel;

    public AdvParam(String channel) {
        mChannel = channel;
    }
}
