/*
 * Adds only a country code, under the key "countryCode", to the common BaseParam fields.
 */
package com.selriria.dranerex.api.param;

import com.google.gson.annotations.SerializedName;

/**
 * CountryCodeParam 描述：只含有国家代码的参数
 */
public class CountryCodeParam extends BaseParam {

    @SerializedName("countryCode")
    private String mCountryCode;

    public CountryCodeParam(String countryCode) {
        mCountryCode = countryCode;
    }
}
