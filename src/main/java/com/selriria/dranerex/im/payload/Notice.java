package com.selriria.dranerex.im.payload;

import com.google.gson.annotations.SerializedName;

/**
 * texten maps to mText and textin to mTextI18n. Only dranerexUrl and imgUrl keep their own names as
 * keys.
 */
public class Notice {

    @SerializedName("dranerexUrl")
    private String mDranerexUrl;

    @SerializedName("texten")
    private String mText;

    //本地化文本
    @SerializedName("textin")
    private String mTextI18n;

    //图片
    @SerializedName("imgUrl")
    private String mImgUrl;

    public String getDranerexUrl() {
        return mDranerexUrl;
    }

    public String getImgUrl() {
        return mImgUrl;
    }

    public String getText() {
        return mText;
    }

    public String getTextI18n() {
        return mTextI18n;
    }

    public void setDranerexUrl(String dranerexUrl) {
        mDranerexUrl = dranerexUrl;
    }

    public void setImgUrl(String imgUrl) {
        mImgUrl = imgUrl;
    }

    public void setText(String text) {
        mText = text;
    }

    public void setTextI18n(String textI18n) {
        mTextI18n = textI18n;
    }
}
