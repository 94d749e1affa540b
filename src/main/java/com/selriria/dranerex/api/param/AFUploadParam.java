/*
 * Carries a channel string and an AppsFlyer id on top of the BaseParam fields; neither field has
 * @SerializedName, so their keys follow the Gson naming policy, by default the field names.
 */
package com.selriria.dranerex.api.param;

/**
 * 上报渠道信息
 */
public class AFUploadParam extends BaseParam {
    private String channel;
    private String appsflyerId;

    public AFUploadParam(String channel, String appsflyerId) {
        this.channel = channel;
        this.appsflyerId = appsflyerId;
    }

    public String getAppsflyerId() {
        return appsflyerId;
    }

    public String getChannel() {
        return channel;
    }

    public void setAppsflyerId(String appsflyerId) {
        this.appsflyerId = appsflyerId;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }
}
