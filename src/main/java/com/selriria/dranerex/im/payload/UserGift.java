/*
 * Gson-mapped gift event in three groups: the text and sender shown with it, the gift itself
 * (code, name, icon, price, count), and animation data read from keys that start with "ani".
 * Several Java names differ from their JSON keys; for example, "sendUserHead" fills mSenderAvatar
 * and "aniUrl" fills mWebpUrl. A field can be renamed without changing the wire format only while
 * its SerializedName stays the same.
 */
package com.selriria.dranerex.im.payload;

import com.google.gson.annotations.SerializedName;

public class UserGift {
    @SerializedName("texten")
    private String mText;
    @SerializedName("textin")
    private String mTextI18n;
    @SerializedName("style")
    private int mStyle;
    /**
     * Filled from the key "sendUserHead", not from any key named "avatar".
     */
    @SerializedName("sendUserHead")
    private String mSenderAvatar;
    @SerializedName("sendUserName")
    private String mSenderName;

    /**
     * Numeric fields default to 0 when the JSON omits them, so a missing count or price reads the
     * same as an explicit 0.
     */
    @SerializedName("count")
    private long mCount;
    @SerializedName("gcode")
    private long mGcode;
    @SerializedName("icon")
    private String mIcon;
    @SerializedName("name")
    private String mName;
    @SerializedName("price")
    private long mPrice;

    /**
     * The animation fields come from the "ani" keys: aniMillis as a long, aniUrl as a string, and
     * the width and height below as ints.
     */
    @SerializedName("aniMillis")
    private long mWebpMills;
    @SerializedName("aniUrl")
    private String mWebpUrl;
    @SerializedName("aniWidth")
    private int mWebpWidth;
    @SerializedName("aniHeight")
    private int mWebpHeight;
    /**
     * loopCount and loopId are read from their own keys and are 0 when absent.
     */
    @SerializedName("loopCount")
    private int mLoopCount;
    @SerializedName("loopId")
    private int mLoopId;

    public long getCount() {
        return mCount;
    }

    public long getGcode() {
        return mGcode;
    }

    public String getIcon() {
        return mIcon;
    }

    public int getLoopCount() {
        return mLoopCount;
    }

    public int getLoopId() {
        return mLoopId;
    }

    public String getName() {
        return mName;
    }

    public long getPrice() {
        return mPrice;
    }

    public String getSenderAvatar() {
        return mSenderAvatar;
    }

    public String getSenderName() {
        return mSenderName;
    }

    public int getStyle() {
        return mStyle;
    }

    public String getText() {
        return mText;
    }

    public String getTextI18n() {
        return mTextI18n;
    }

    public int getWebpHeight() {
        return mWebpHeight;
    }

    public long getWebpMills() {
        return mWebpMills;
    }

    public String getWebpUrl() {
        return mWebpUrl;
    }

    public int getWebpWidth() {
        return mWebpWidth;
    }

    public void setCount(long count) {
        mCount = count;
    }

    public void setGcode(long gcode) {
        mGcode = gcode;
    }

    public void setIcon(String icon) {
        mIcon = icon;
    }

    public void setLoopCount(int loopCount) {
        mLoopCount = loopCount;
    }

    public void setLoopId(int loopId) {
        mLoopId = loopId;
    }

    public void setName(String name) {
        mName = name;
    }

    public void setPrice(long price) {
        mPrice = price;
    }

    public void setSenderAvatar(String senderAvatar) {
        mSenderAvatar = senderAvatar;
    }

    public void setSenderName(String senderName) {
        mSenderName = senderName;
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

    public void setWebpHeight(int webpHeight) {
        mWebpHeight = webpHeight;
    }

    public void setWebpMills(long webpMills) {
        mWebpMills = webpMills;
    }

    public void setWebpUrl(String webpUrl) {
        mWebpUrl = webpUrl;
    }

    public void setWebpWidth(int webpWidth) {
        mWebpWidth = webpWidth;
    }
}
