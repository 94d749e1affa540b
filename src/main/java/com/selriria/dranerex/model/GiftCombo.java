/*
 * Adapts a received UserGift into a BaseGiftBean item; the constructor copies the sender name,
 * avatar, gift code, icon and loop count. The user id comes from the separate blindDateUid
 * argument, not from the UserGift. The constructor never fills giftName, so it stays null until
 * setGiftName is called. The three overridden getters give the base type the user id, gift id and
 * stay time.
 */
package com.selriria.dranerex.model;

import com.selriria.dranerex.im.payload.UserGift;
import com.zhangyf.gift.bean.BaseGiftBean;

public class GiftCombo extends BaseGiftBean {
    private long userId;
    private String userName;
    private String avatar;
    private long giftId;
    private String giftImg;
    private String giftName;
    /**
     * The stay time defaults to 3500 and changes only through setTheGiftStay; the constructor
     * overwrites giftSendSize's initial value of 1 with the loop count.
     */
    private long   giftStayTime = 3500;
    private long   giftSendSize = 1;

    public GiftCombo(UserGift userGift, long blindDateUid) {
        this.userId = blindDateUid;
        this.userName = userGift.getSenderName();
        this.avatar = userGift.getSenderAvatar();
        this.giftId = userGift.getGcode();
        this.giftImg = userGift.getIcon();
        this.giftSendSize = userGift.getLoopCount();
    }

    public String getUserName() {
        return userName;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getGiftImg() {
        return giftImg;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setGiftImg(String giftImg) {
        this.giftImg = giftImg;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    @Override
    public long getTheUserId() {
        return userId;
    }

    @Override
    public long getTheGiftId() {
        return giftId;
    }

    @Override
    public long getTheGiftStay() {
        return giftStayTime;
    }

    public long getTheSendGiftSize() {
        return giftSendSize;
    }

    public void setTheUserId(long userId) {
        this.userId = userId;
    }

    public void setTheGiftId(long giftId) {
        this.giftId = giftId;
    }

    public void setTheGiftStay(long giftStayTime) {
        this.giftStayTime = giftStayTime;
    }

    public void setTheSendGiftSize(long giftSendSize) {
        this.giftSendSize = giftSendSize;
    }
}
