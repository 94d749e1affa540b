/*
 * Gson-mapped chat line holding the sender's name from "userName", two text variants from "texten"
 * and "textin", and an int "style"; there is no logic beyond getters and setters.
 */
package com.selriria.dranerex.im.payload;

import com.google.gson.annotations.SerializedName;

public class UserChat {
    @SerializedName("userName")
    private String mUserName;
    @SerializedName("texten")
    private String mText;
    @SerializedName("textin")
    private String mTextI18n;
    @SerializedName("style")
    private int mStyle;

    public int getStyle() {
        return mStyle;
    }

    public String getText() {
        return mText;
    }

    public String getTextI18n() {
        return mTextI18n;
    }

    public String getUserName() {
        return mUserName;
    }

    public void setStyle(int style) {
        mStyle = style;
    }

    public void setText(String text) {
        mText = text;
    }

    public void setTextI18n(String textI18n) {
        mTextI18n = textI18n;
    }

    public void setUserName(String userName) {
        mUserName = userName;
    }
}
