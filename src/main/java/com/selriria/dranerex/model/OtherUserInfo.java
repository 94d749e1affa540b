/*
 * Read-only Gson model of another user's profile fields, filled from the JSON keys in the
 * annotations.
 */
package com.selriria.dranerex.model;

import com.google.gson.annotations.SerializedName;

/**
 * The chat partner's profile card: avatar url, name, country and age.
 */
public class OtherUserInfo {

    @SerializedName("url")
    private String mUrl;

    @SerializedName("name")
    private String mName;

    /**
     * The key is "countries", but it holds a single string.
     */
    @SerializedName("countries")
    private String mCountries;

    /**
     * The age is an int, so a missing age reads as 0 rather than null.
     */
    @SerializedName("age")
    private int mAge;

    public String getUrl() {
        return mUrl;
    }

    public String getName() {
        return mName;
    }

    public String getCountries() {
        return mCountries;
    }

    public int getAge() {
        return mAge;
    }
}
