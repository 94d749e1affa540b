/*
 * Gson target pairing a long under key jewel with the list of Gift objects under key list; if the
 * list key is missing, getGifts returns null.
 */
package com.selriria.dranerex.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GiftList
{
    @SerializedName("jewel")
    private long mJewel;
    @SerializedName("list")
    private List<Gift> mGifts;

    public List<Gift> getGifts()
    {
        return mGifts;
    }

    public long getJewel()
    {
        return mJewel;
    }

    public void setGifts(List<Gift> mGifts)
    {
        this.mGifts = mGifts;
    }

    public void setJewel(long mJewel)
    {
        this.mJewel = mJewel;
    }
}
