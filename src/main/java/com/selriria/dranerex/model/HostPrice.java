/*
 * Holds three prices as longs, mapped by Gson from "imagePrice", "videoPrice" and "callPrice". The
 * photo field reads the "imagePrice" key.
 */
package com.selriria.dranerex.model;

import com.google.gson.annotations.SerializedName;

public class HostPrice {

    /**
     * A price key missing from the JSON leaves its value at 0.
     */
    @SerializedName("imagePrice")
    private long mPhotoPrice;

    @SerializedName("videoPrice")
    private long mVideoPrice;

    @SerializedName("callPrice")
    private long mCallPrice;

    public long getCallPrice() {
        return mCallPrice;
    }

    public long getPhotoPrice() {
        return mPhotoPrice;
    }

    public long getVideoPrice() {
        return mVideoPrice;
    }

    public void setCallPrice(long mCallPrice) {
        this.mCallPrice = mCallPrice;
    }

    public void setPhotoPrice(long mPhotoPrice) {
        this.mPhotoPrice = mPhotoPrice;
    }

    public void setVideoPrice(long mVideoPrice) {
        this.mVideoPrice = mVideoPrice;
    }

}
