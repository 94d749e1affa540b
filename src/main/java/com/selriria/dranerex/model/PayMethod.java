/*
 * Gson-mapped payment option holding a code, an icon and a type, each as a String with a getter
 * and setter.
 */
package com.selriria.dranerex.model;

import com.google.gson.annotations.SerializedName;

public class PayMethod {
    @SerializedName("payCode")
    private String mPayCode;

    @SerializedName("payIcon")
    private String mPayIcon;

    /**
     * Bound to the JSON key payMethodType, so getPayMethod and setPayMethod read and write that
     * key's value.
     */
    @SerializedName("payMethodType")
    private String mPayMethod;

    public String getPayCode() {
        return mPayCode;
    }

    public String getPayIcon() {
        return mPayIcon;
    }

    public String getPayMethod() {
        return mPayMethod;
    }

    public void setPayCode(String payCode) {
        mPayCode = payCode;
    }

    public void setPayIcon(String payIcon) {
        mPayIcon = payIcon;
    }

    public void setPayMethod(String payMethod) {
        mPayMethod = payMethod;
    }
}
