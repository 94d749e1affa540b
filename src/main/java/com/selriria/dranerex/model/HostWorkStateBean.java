/*
 * Gson model of one boolean from the "onoff" key; a missing key reads as false.
 */
package com.selriria.dranerex.model;

import com.google.gson.annotations.SerializedName;

/**
 * 主播工作状态：true 为在线
 */
public class HostWorkStateBean {

    @SerializedName("onoff")
    private boolean mOnoff;

    public boolean isOnoff() {
        return mOnoff;
    }
}
