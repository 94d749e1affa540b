package com.selriria.dranerex.im.payload;

import com.google.gson.annotations.SerializedName;

/**
 * Body of USER_TEXT. The key "texten" fills mText, as in CallText and UserChat.
 */
public class UserText {
    @SerializedName("texten")
    private String mText;

    public String getText() {
        return mText;
    }
}
