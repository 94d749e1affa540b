/*
 * Adds one "type" string, fixed at construction, to the common BaseParam fields.
 */
package com.selriria.dranerex.api.param;

import com.google.gson.annotations.SerializedName;

/**
 * 获取活动链接
 */

public class ActivityUrlParam extends BaseParam {

    @SerializedName("type")
    private String type;

    public ActivityUrlParam(String type) {
        this.type = type;
    }
}
