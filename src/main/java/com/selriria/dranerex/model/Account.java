/*
 * Holds three long counters, bean, jewel and score, filled by Gson from JSON keys with those
 * names. Each one stays 0 when its key is absent.
 */
package com.selriria.dranerex.model;

import com.google.gson.annotations.SerializedName;

public class Account {

    @SerializedName("bean")
    private long mBean;
    @SerializedName("jewel")
    private long mJewel;
    @SerializedName("score")
    private long mScore;

    public long getBean() {
        return mBean;
    }

    public long getJewel() {
        return mJewel;
    }

    public long getScore() {
        return mScore;
    }

    public void setBean(long bean) {
        mBean = bean;
    }

    public void setJewel(long jewel) {
        mJewel = jewel;
    }

    public void setScore(long score) {
        mScore = score;
    }
}
