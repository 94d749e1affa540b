/*
 * Paging query for gifts sent by one user, with "theirId", "limit" and "offset". It does not
 * extend BaseParam, so no common fields are added.
 */
package com.selriria.dranerex.api.param;

import com.google.gson.annotations.SerializedName;

/**
 * GiftSentParam 描述：查询送出礼物参数
 */
public class GiftSentParam {

    @SerializedName("theirId")
    private long mTid;

    @SerializedName("limit")
    private int mLimit;

    @SerializedName("offset")
    private int mOffset;

    public GiftSentParam(long tid, int limit, int offset) {
        mTid = tid;
        mLimit = limit;
        mOffset = offset;
    }
}
