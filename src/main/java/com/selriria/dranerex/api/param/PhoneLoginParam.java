/*
 * Holds the country code, phone number and SMS code for a phone login request, and Gson writes
 * each field under its annotated key.
 */
package com.selriria.dranerex.api.param;

import com.google.gson.annotations.SerializedName;

public class PhoneLoginParam extends BaseParam {

    @SerializedName("contryCode")
    private String mCountryCode;
    @SerializedName("phoneNumber")
    private String mPhone;
    @SerializedName("smsCode")
    private String mSMSCode;

    public PhoneLoginParam(String countryCode, String phone, String smsCode) {
        mCountryCode = countryCode;
        mPhone = phone;
        mSMSCode = smsCode;
    }
}
