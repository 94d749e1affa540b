/*
 * Names one anchor by id, sent as "theirId" alongside the common BaseParam fields.
 */
package com.selriria.dranerex.api.param;

import com.google.gson.annotations.SerializedName;

/**
 * 查询指定主播的信息
 */
public class AnchorParam extends BaseParam {

    @SerializedName("theirId")
    private long mTid;

    public AnchorParam(long tid) {
        mTid = tid;
    }
}
