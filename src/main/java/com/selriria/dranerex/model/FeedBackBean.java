package com.selriria.dranerex.model;

import com.google.gson.annotations.SerializedName;

/**
 * A feedback channel: an "EMAIL" entry carries the address, a "SERVICE" entry the customer
 * service page.
 */
public class FeedBackBean {

    @SerializedName("type")
    private String mType;

    @SerializedName("url")
    private String mUrl;

    public String getType() {
        return mType;
    }

    public String getUrl() {
        return mUrl;
    }
}
