/*
 * Gson target for a first-recharge offer: name, icon, mark price, amount, start time and total
 * time, each read from a JSON key of the same name without the m prefix. The accessors keep the m
 * in their names, such as getmAmount and setmAmount, so callers must use those spellings.
 */
package com.selriria.dranerex.model;

import com.google.gson.annotations.SerializedName;

public class FirstRecharge {
    @SerializedName("name")
    private String mName;
    /**
     * markPrice is a long here, unlike the int markPrice in FirstRechargeBean, so values beyond
     * int range fit in this class.
     */
    @SerializedName("markPrice")
    private long mMarkPrice;
    @SerializedName("icon")
    private String mIcon;
    @SerializedName("startTime")
    private long mStartTime;
    @SerializedName("totalTime")
    private long mTotalTime;
    @SerializedName("amount")
    private long mAmount;

    public long getmAmount() {
        return mAmount;
    }

    public String getmIcon() {
        return mIcon;
    }

    public long getmMarkPrice() {
        return mMarkPrice;
    }

    public String getmName() {
        return mName;
    }

    public long getmStartTime() {
        return mStartTime;
    }

    public long getmTotalTime() {
        return mTotalTime;
    }

    public void setmAmount(long mAmount) {
        this.mAmount = mAmount;
    }

    public void setmIcon(String mIcon) {
        this.mIcon = mIcon;
    }

    public void setmMarkPrice(long mMarkPrice) {
        this.mMarkPrice = mMarkPrice;
    }

    public void setmName(String mName) {
        this.mName = mName;
    }

    public void setmStartTime(long mStartTime) {
        this.mStartTime = mStartTime;
    }

    public void setmTotalTime(long mTotalTime) {
        this.mTotalTime = mTotalTime;
    }
}
