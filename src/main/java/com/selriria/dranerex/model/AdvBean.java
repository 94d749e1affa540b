/*
 * Gson model of the advert's type and pictures, read only through getters.
 */
package com.selriria.dranerex.model;

import com.google.gson.annotations.SerializedName;

/**
 * The opening-page advert. Only a "PHOTO" type is shown.
 */
public class AdvBean {

    /**
     * Gson leaves this null when the key is absent, so a comparison against the expected type
     * fails.
     */
    @SerializedName("type")
    private String mType;

    @SerializedName("picture")
    private String mPicture;

    @SerializedName("defaultPicture")
    private String mDefaultPicture;

    public String getType() {
        return mType;
    }

    public String getPicture() {
        return mPicture;
    }

    public String getDefaultPicture() {
        return mDefaultPicture;
    }
}
