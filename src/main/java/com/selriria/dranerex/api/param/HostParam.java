/*
 * Asks for a page of hosts filtered by a label id, with offset, limit and label fixed at
 * construction.
 */
package com.selriria.dranerex.api.param;

import com.google.gson.annotations.SerializedName;

public class HostParam extends BaseParam {
    @SerializedName("offset")
    private int mOffset;

    @SerializedName("limit")
    private int mLimit;

    @SerializedName("labelId")
    private String mLabelId;

    public HostParam(int offset, int limit, String labelId) {
        mOffset = offset;
        mLimit = limit;
        mLabelId = labelId;
    }
}
