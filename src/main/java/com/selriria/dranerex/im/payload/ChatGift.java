/*
 * Holds a gift shown in chat, with name, count, price, icon and two text strings, mapped from JSON
 * by Gson annotations whose keys differ from the field names. Fields can therefore be renamed
 * freely, but changing a key string changes what gets parsed.
 */
package com.selriria.dranerex.im.payload;

import com.google.gson.annotations.SerializedName;

public class ChatGift {

    @SerializedName("giftName")
    private String mName;

    /**
     * count and price are long here, unlike the int count and price in AskForGift.
     */
    @SerializedName("count")
    private long mCount;

    @SerializedName("price")
    private long mPrice;

    @SerializedName("giftIcon")
    private String mIcon;

    /**
     * mText is read from the key test, and mTextInList from textInList.
     */
    @SerializedName("test")
    private String mText;

    @SerializedName("textInList")
    private String mTextInList;

    public long getCount() {
        return mCount;
    }

    public String getIcon() {
        return mIcon;
    }

    public String getName() {
        return mName;
    }

    public long getPrice() {
        return mPrice;
    }

    public String getText() {
        return mText;
    }

    public String getTextInList() {
        return mTextInList;
    }

    public void setCount(long count) {
        mCount = count;
    }

    public void setIcon(String icon) {
        mIcon = icon;
    }

    public void setName(String name) {
        mName = name;
    }

    public void setPrice(long price) {
        mPrice = price;
    }

    public void setText(String text) {
        mText = text;
    }

    public void setTextInList(String textInList) {
        mTextInList = textInList;
    }
}
