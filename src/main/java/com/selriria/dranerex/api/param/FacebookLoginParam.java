/*
 * Carries one Facebook access token as "accessToken", together with the common BaseParam fields.
 */
package com.selriria.dranerex.api.param;

import com.google.gson.annotations.SerializedName;

/**
 * FacebookLoginParam 描述： Facebook 登录参数
 */
public class FacebookLoginParam extends BaseParam {
    @SerializedName("accessToken")
    private String mToken;

    public FacebookLoginParam(String token) {
        mToken = token;
    }
}
