package com.selriria.dranerex.model;

/**
 * Mutable description of one payment option: an int award amount, code, gateway, icon, method and
 * method-type strings, a flag named for showing a dialog, and a selection flag. It has no
 * constructor or annotations, so every field starts at zero, null or false until a setter runs.
 */
public class CoinPayMethod {
    private int awardAmount;
    private String payCode;
    private String payGateWay;
    private String payIcon;
    private String payMethod;
    private String payMethodType;
    private boolean isShowDialog;
    private boolean mSelected;

    public int getAwardAmount() {
        return awardAmount;
    }

    public String getPayCode() {
        return payCode;
    }

    public String getPayGateWay() {
        return payGateWay;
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

    public boolean isShowDialog() {
        return isShowDialog;
    }

    /**
     * The accessors for mSelected keep the m prefix in their names, ismSelected and setmSelected,
     * unlike the other accessors here.
     */
    public boolean ismSelected() {
        return mSelected;
    }

    public void setAwardAmount(int awardAmount) {
        this.awardAmount = awardAmount;
    }

    public void setPayCode(String payCode) {
        this.payCode = payCode;
    }

    public void setPayGateWay(String payGateWay) {
        this.payGateWay = payGateWay;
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

    /**
     * The setter is named setShowDialog while the field and its getter are both named
     * isShowDialog.
     */
    public void setShowDialog(boolean showDialog) {
        isShowDialog = showDialog;
    }

    public void setmSelected(boolean mSelected) {
        this.mSelected = mSelected;
    }
}
