/*
 * Generic paging body: offset and limit, taken from the constructor without range checks and sent
 * with the BaseParam fields.
 */
package com.selriria.dranerex.api.param;

import com.google.gson.annotations.SerializedName;

/**
 * PageParam 描述：分页参数
 */
public class PageParam extends BaseParam{

    @SerializedName("offset")
    private int mOffset;

    @SerializedName("limit")
    private int mLimit;

    public PageParam(int offset , int limit) {
        mOffset = offset;
        mLimit = limit;
    }
}
