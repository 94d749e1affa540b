/*
 * Starts a charge order. It holds catalog code, country code, contact email and mobile, entry
 * type, pan and a street address, all fixed in the constructor and sent with the BaseParam fields.
 */
package com.selriria.dranerex.api.param;

import com.google.gson.annotations.SerializedName;

/**
 * CreateChargeOrderParam 描述：发起充值订单
 */
public class CreateChargeOrderParam extends BaseParam {

    @SerializedName("countryCode")
    private String mCountryCode;

    @SerializedName("catalogCode")
    private String mCatalogCode;

    @SerializedName("email")
    private String email;

    @SerializedName("mobile")
    private String mobile;

    @SerializedName("enterType")
    private String enterType;

    @SerializedName("pan")
    private String pan;
    
    /**
     * The field is named roomno but goes out under the key "number".
     */
    @SerializedName("number")
    private String roomno;

    @SerializedName("street")
    private String street;

    @SerializedName("city")
    private String city;


    /**
     * The first two arguments are the catalog code and then the country code, the reverse of the
     * field order, so callers must keep that order.
     */
    public CreateChargeOrderParam(String catalogCode, String countryCode,
                                  String email, String mobile,
                                  String enterType,  String pan,
                                  String roomno, String street,String city) {
        mCatalogCode = catalogCode;
        mCountryCode = countryCode;

        this.email= email;
        this.mobile= mobile;
        this.enterType = enterType;
        this.pan=pan;

        this.roomno = roomno;
        this.street = street;
        this.city = city;
    }
}
