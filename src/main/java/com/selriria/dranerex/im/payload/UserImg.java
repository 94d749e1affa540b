/*
 * Gson-mapped image message in which "imgUrl" fills mUrl and "textInList" holds a text string, the
 * same key used by the audio and video payloads.
 */
package com.selriria.dranerex.im.payload;

import com.google.gson.annotations.SerializedName;

public class UserImg {
    @SerializedName("textInList")
    private String mTextInList;
    @SerializedName("imgUrl")
    private String mUrl;

    public String getTextInList() {
        return mTextInList;
    }

    public String getUrl() {
        return mUrl;
    }

    public void setTextInList(String textInList) {
        mTextInList = textInList;
    }

    public void setUrl(String url) {
        mUrl = url;
    }
}
