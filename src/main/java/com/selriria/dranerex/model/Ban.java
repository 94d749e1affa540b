/*
 * Holds one long, time, from the JSON key time; it is 0 if absent.
 */
package com.selriria.dranerex.model;

import com.google.gson.annotations.SerializedName;

public class Ban {
    @SerializedName("time")
    private long mTime;

    public long getTime() {
        return mTime;
    }

    public void setTime(long time) {
        mTime = time;
    }
}
