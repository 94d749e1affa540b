/*
 * Asks for one page of contacts tied to a user id: "theirId", plus "offset" and "limit" taken
 * unchecked from the constructor.
 */
package com.selriria.dranerex.api.param;

import com.google.gson.annotations.SerializedName;

/**
 * ContactPageParam 描述：分页联系人参数
 */
public class ContactPageParam extends BaseParam {

    @SerializedName("theirId")
    private long mTid;

    @SerializedName("offset")
    private int mOffset;

    @SerializedName("limit")
    private int mLimit;

    public ContactPageParam(long tid, int offset, int limit) {
        mTid = tid;
        mOffset = offset;
        mLimit = limit;
    }
}
