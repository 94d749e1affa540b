/*
 * Plain mutable holder for one payment option: an award amount, pay code, gateway, icon, method
 * name and method type, plus the selected, sub and show-dialog flags. It has no annotations and is
 * not Parcelable. Every getter returns its field as stored, and every setter overwrites it with no
 * checks.
 */
package com.selriria.dranerex.model;

public class VipPayMethod {

    /**
     * A primitive int, so it reads 0 until setAwardAmount is called.
     */
    private int awardAmount;

    private String payCode;

    private String payGateway;

    private String payIcon;

    private String payMethod;

    private String payMethodType;

    /**
     * The three boolean fields default to false until their setters are called.
     */
    private boolean mSelected;

    private boolean sub;

    /**
     * The field itself is named isShowDialog; isShowDialog() reads it and setShowDialog writes it.
     */
    private boolean isShowDialog;

    public int getAwardAmount() {
        return awardAmount;
    }

    public String getPayCode() {
        return payCode;
    }

    public String getPayGateway() {
        return payGateway;
    }

    public String getPayIcon() {
        return payIcon;
    }

    public String getPayMethod() {
        return payMethod;
    }

    public String getPayMethodType() {
        return payMethodType;
    }

    public boolean isSelected() {
        return mSelected;
    }

    public boolean isShowDialog() {
        return isShowDialog;
    }

    public boolean isSub() {
        return sub;
    }

    public void setAwardAmount(int awardAmount) {
        this.awardAmount = awardAmount;
    }

    public void setPayCode(String payCode) {
        this.payCode = payCode;
    }

    public void setPayGateway(String payGateway) {
        this.payGateway = payGateway;
    }

    public void setPayIcon(String payIcon) {
        this.payIcon = payIcon;
    }

    public void setPayMethod(String payMethod) {
        this.payMethod = payMethod;
    }

    public void setPayMethodType(String payMethodType) {
        this.payMethodType = payMethodType;
    }

    public void setSelected(boolean mSelected) {
        this.mSelected = mSelected;
    }

    public void setShowDialog(boolean showDialog) {
        isShowDialog = showDialog;
    }

    public void setSub(boolean sub) {
        this.sub = sub;
    }
}
