/*
 * Holds country code, phone number and SMS code for checking a code. It uses the same "contryCode"
 * and "phoneNumber" keys as CheckRegisterParam.
 */
package com.selriria.dranerex.api.param;

import com.google.gson.annotations.SerializedName;

/**
 * CheckSMSParam 描述：验证短信验证码
 */
public class CheckSMSParam extends BaseParam {

    @SerializedName("contryCode")
    private String mCountryCode;

    @SerializedName("phoneNumber")
    private String mPhone;

    @SerializedName("smsCode")
    private String mSMSCode;

    public CheckSMSParam(String countryCode, String phone, String SMSCode) {
        mCountryCode = countryCode;
        mPhone = phone;
        mSMSCode = SMSCode;
    }
}
