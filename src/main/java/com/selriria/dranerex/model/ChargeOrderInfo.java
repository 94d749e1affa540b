/*
 * Holds the order details for a charge, as read by Gson: a payment url and a callback url, a
 * package name, two order ids, an amount as text, a txnToken, two class names, an mId and a
 * redirect url. Only url and callBackUrl are private; the rest have package access, so code in
 * this package can read or change them without the getters.
 */
package com.selriria.dranerex.model;

import com.google.gson.annotations.SerializedName;

public class ChargeOrderInfo {
    @SerializedName("url")
    private String url;

    @SerializedName("callBackUrl")
    private String callBackUrl;

    @SerializedName("packageName")
    String  packageName;

    @SerializedName("myOrderId")
    String myOrderId;

    @SerializedName("orderId")
    String orderId;

    /**
     * Amount is kept as a String, not a number, so callers must parse it before doing any
     * arithmetic.
     */
    @SerializedName("amount")
    String amount;

    @SerializedName("txnToken")
    String txnToken;

    @SerializedName("classNameOne")
    String classNameOne;


    /**
     * Here the JSON key itself is mId, so the m is part of the data name rather than the field
     * prefix used elsewhere; the accessors are getmId and setmId.
     */
    @SerializedName("mId")
    String mId;

    @SerializedName("classNameTwo")
    String classNameTwo;

    @SerializedName("redirectUrl")
    String redirectUrl;


    public String getUrl() {
        return url;
    }

    public String getCallBackUrl() {
        return callBackUrl;
    }

    public String getAmount() {
        return amount;
    }

    public String getClassNameOne() {
        return classNameOne;
    }

    public String getClassNameTwo() {
        return classNameTwo;
    }

    public String getMyOrderId() {
        return myOrderId;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public String getTxnToken() {
        return txnToken;
    }

    public String getmId() {
        return mId;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setCallBackUrl(String callBackUrl) {
        this.callBackUrl = callBackUrl;
    }

    public void setClassNameOne(String classNameOne) {
        this.classNameOne = classNameOne;
    }

    public void setClassNameTwo(String classNameTwo) {
        this.classNameTwo = classNameTwo;
    }

    public void setMyOrderId(String myOrderId) {
        this.myOrderId = myOrderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }

    public void setTxnToken(String txnToken) {
        this.txnToken = txnToken;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setmId(String mId) {
        this.mId = mId;
    }
}
