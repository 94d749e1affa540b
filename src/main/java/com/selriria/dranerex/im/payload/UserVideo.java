/*
 * Gson-mapped video message shaped like the audio payload, in which "videoUrl" fills mUrl,
 * "seconds" gives the length, and "textInList" holds a text string.
 */
package com.selriria.dranerex.im.payload;

import com.google.gson.annotations.SerializedName;

public class UserVideo {
    @SerializedName("textInList")
    private String mTextInList;
    @SerializedName("videoUrl")
    private String mUrl;
    @SerializedName("seconds")
    private long mSeconds;

    public long getSeconds() {
        return mSeconds;
    }

    public String getTextInList() {
        return mTextInList;
    }

    public String getUrl() {
        return mUrl;
    }

    public void setSeconds(long seconds) {
        mSeconds = seconds;
    }

    public void setTextInList(String textInList) {
        mTextInList = textInList;
    }

    public void setUrl(String url) {
        mUrl = url;
    }
}
