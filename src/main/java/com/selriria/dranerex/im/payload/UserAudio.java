/*
 * Gson-mapped audio message in which the key "audioUrl" fills mUrl, "seconds" gives the length,
 * and "textInList" holds a separate text string.
 */
package com.selriria.dranerex.im.payload;

import com.google.gson.annotations.SerializedName;

public class UserAudio {
    @SerializedName("textInList")
    private String mTextInList;
    @SerializedName("audioUrl")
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
