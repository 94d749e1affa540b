/*
 * Holds a host phone login: country code, phone number, SMS code, invite code and country, all set
 * in the constructor and sent with the BaseParam fields.
 */
package com.selriria.dranerex.api.param;

import com.google.gson.annotations.SerializedName;

public class HostPhoneLoginParam extends BaseParam {

    @SerializedName("contryCode")
    private String mCountryCode;

    @SerializedName("phoneNumber")
    private String mPhone;

    @SerializedName("smsCode")
    private String mSMSCode;

    // 邀请码
    @SerializedName("inviteCode")
    private String mInviteCode;

    /**
     * Sent as "country", separately from the "contryCode" value above, so both go out.
     */
    @SerializedName("country")
    private String mCountry;

    public HostPhoneLoginParam(String countryCode, String phone, String SMSCode, String inviteCode,String country) {
        mCountryCode = countryCode;
        mPhone = phone;
        mSMSCode = SMSCode;
        mInviteCode = inviteCode;
        mCountry = country;
    }
}
