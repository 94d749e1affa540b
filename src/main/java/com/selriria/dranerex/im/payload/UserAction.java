/*
 * Gson-mapped action text with two string variants read from the keys "texten" and "textin", plus
 * an int highlight; the setters store values without checks.
 */
package com.selriria.dranerex.im.payload;

import com.google.gson.annotations.SerializedName;

public class UserAction {
    @SerializedName("texten")
    private String mText;
    @SerializedName("textin")
    private String mTextI18n;
    @SerializedName("highlight")
    private int mHighlight;

    public int getHighlight() {
        return mHighlight;
    }

    public String getText() {
        return mText;
    }

    public String getTextI18n() {
        return mTextI18n;
    }

    public void setHighlight(int highlight) {
        mHighlight = highlight;
    }

    public void setText(String text) {
        mText = text;
    }

    public void setTextI18n(String textI18n) {
        mTextI18n = textI18n;
    }
}
