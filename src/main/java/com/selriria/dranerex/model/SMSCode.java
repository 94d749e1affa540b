/*
 * Wraps one string that Gson fills from the JSON key "smsCode"; it stays null when that key is
 * absent.
 */
package com.selriria.dranerex.model;

import com.google.gson.annotations.SerializedName;

public class SMSCode {

    @SerializedName("smsCode")
    private String mSMSCode;

    public String getSMSCode() {
        return mSMSCode;
    }

    public void setSMSCode(String mSMSCode) {
        this.mSMSCode = mSMSCode;
    }
}
