/*
 * Maps the JSON keys texten and textin, through Gson annotations, onto a plain text and a
 * localized text with direct getters and setters.
 */
package com.selriria.dranerex.im.payload;

import com.google.gson.annotations.SerializedName;

public class CallText {

    @SerializedName("texten")
    private String mText;

    //本地化文本
    @SerializedName("textin")
    private String mTextI18n;

    public String getText() {
        return mText;
    }

    public String getTextI18n() {
        return mTextI18n;
    }

    public void setText(String text) {
        mText = text;
    }

    public void setTextI18n(String textI18n) {
        mTextI18n = textI18n;
    }

}
