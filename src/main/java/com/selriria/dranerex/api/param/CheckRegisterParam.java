/*
 * Holds a country code and phone number. The country code key is spelled "contryCode", and that
 * exact string is what the request carries.
 */
package com.selriria.dranerex.api.param;

import com.google.gson.annotations.SerializedName;

/**
 * CheckRegisterParam 描述：检查用户是否被注册
 */
public class CheckRegisterParam extends BaseParam {

    @SerializedName("contryCode")
    private String mCountryCode;

    @SerializedName("phoneNumber")
    private String mPhone;

    public CheckRegisterParam(String countryCode, String phone) {
        mCountryCode = countryCode;
        mPhone = phone;
    }
}
