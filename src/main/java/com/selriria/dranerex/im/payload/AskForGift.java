/*
 * Holds a gift request as a plain mutable bean: gcode, name, icon, price and count, the asking
 * user's name and head, two text strings, a style value, and animation url, millis, height and
 * width. Each field has one getter and one setter that read or write it directly, with no checks
 * or conversion. Fields never set keep Java defaults, null for the strings and zero for the
 * numbers, so readers must handle both.
 */
package com.selriria.dranerex.im.payload;

public class AskForGift {
    /**
     * texten and textin are stored separately, and neither getter falls back to the other when its
     * own value is null.
     */
    private String texten;
    private String textin;
    private int count;
    /**
     * gcode is the only long here; every other number is an int, so only gcode keeps 64-bit range
     * through its setter and getter.
     */
    private long gcode;
    private int price;
    private String icon;
    private String askUserName;
    private int style;
    private String aniUrl;
    private int aniMillis;
    private String name;
    private int aniHeight;
    private int aniWidth;
    private String askUserHead;


    public int getAniHeight() {
        return aniHeight;
    }

    public int getAniMillis() {
        return aniMillis;
    }

    public String getAniUrl() {
        return aniUrl;
    }

    public int getAniWidth() {
        return aniWidth;
    }

    public String getAskUserHead() {
        return askUserHead;
    }

    public String getAskUserName() {
        return askUserName;
    }

    public int getCount() {
        return count;
    }

    public long getGcode() {
        return gcode;
    }

    public String getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public int getPrice() {
        return price;
    }

    public int getStyle() {
        return style;
    }

    public String getTexten() {
        return texten;
    }

    public String getTextin() {
        return textin;
    }

    public void setAniHeight(int aniHeight) {
        this.aniHeight = aniHeight;
    }

    public void setAniMillis(int aniMillis) {
        this.aniMillis = aniMillis;
    }

    public void setAniUrl(String aniUrl) {
        this.aniUrl = aniUrl;
    }

    public void setAniWidth(int aniWidth) {
        this.aniWidth = aniWidth;
    }

    public void setAskUserHead(String askUserHead) {
        this.askUserHead = askUserHead;
    }

    public void setAskUserName(String askUserName) {
        this.askUserName = askUserName;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setGcode(long gcode) {
        this.gcode = gcode;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public void setTexten(String texten) {
        this.texten = texten;
    }

    public void setTextin(String textin) {
        this.textin = textin;
    }
}
