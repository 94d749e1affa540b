/*
 * Paging query for gifts received by one user. Unlike most params here it does not extend
 * BaseParam, so it carries no version, device or session fields.
 */
package com.selriria.dranerex.api.param;

import com.google.gson.annotations.SerializedName;

/**
 * GiftReceivedParam 描述：查询收到礼物参数
 */
public class GiftReceivedParam {

    @SerializedName("theirId")
    private long mTid;

    @SerializedName("limit")
    private int mLimit;

    @SerializedName("offset")
    private int mOffset;

    public GiftReceivedParam(long tid, int limit, int offset) {
        mTid = tid;
        mLimit = limit;
        mOffset = offset;
    }
}
