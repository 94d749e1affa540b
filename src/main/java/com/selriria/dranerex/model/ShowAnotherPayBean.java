package com.selriria.dranerex.model;

import com.google.gson.annotations.SerializedName;

/**
 * Whether the "pay with another method" entry is shown.
 */
public class ShowAnotherPayBean {

    @SerializedName("show")
    private boolean mShow;

    public boolean isShow() {
        return mShow;
    }
}
