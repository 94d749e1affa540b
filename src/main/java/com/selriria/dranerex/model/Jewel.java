/*
 * Gson maps the "jewel" key to a long count and "enter" to a boolean flag; missing keys leave 0
 * and false.
 */
package com.selriria.dranerex.model;

import com.google.gson.annotations.SerializedName;

public class Jewel {

    @SerializedName("jewel")
    private long mJewel;
    @SerializedName("enter")
    boolean enter;

    public long getJewel() {
        return mJewel;
    }

    public boolean isEnter() {
        return enter;
    }

    public void setEnter(boolean enter) {
        this.enter = enter;
    }

    public void setJewel(long mJewel) {
        this.mJewel = mJewel;
    }
}
