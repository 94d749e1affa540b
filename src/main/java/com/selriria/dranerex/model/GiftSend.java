/*
 * Gson target holding three longs read from the keys jewel, count and loopid. Unlike Gift's
 * nullable Long, mLoopId here is a primitive long, so an absent loopid reads as 0 rather than
 * null.
 */
package com.selriria.dranerex.model;

import com.google.gson.annotations.SerializedName;

public class GiftSend
{
    @SerializedName("jewel")
    private long mJewel;
    @SerializedName("count")
    private long mCount;
    @SerializedName("loopid")
    private long mLoopId;

    public long getCount()
    {
        return mCount;
    }

    public long getJewel()
    {
        return mJewel;
    }

    public long getLoopId()
    {
        return mLoopId;
    }

    public void setCount(long mCount)
    {
        this.mCount = mCount;
    }

    public void setJewel(long mJewel)
    {
        this.mJewel = mJewel;
    }

    public void setLoopId(long mLoopId)
    {
        this.mLoopId = mLoopId;
    }
}
