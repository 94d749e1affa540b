/*
 * Carries the country code and phone number for an SMS code request, using the same JSON keys that
 * PhoneLoginParam uses.
 */
package com.selriria.dranerex.api.param;

import com.google.gson.annotations.SerializedName;

public class SMSParam extends BaseParam {

    @SerializedName("contryCode")
    private String mCountryCode;

    @SerializedName("phoneNumber")
    private String mPhone;

    public SMSParam(String countryCode, String phone) {
        mCountryCode = countryCode;
        mPhone = phone;
    }
}
