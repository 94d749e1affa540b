/*
 * Carries one Google id token under "idToken", together with the common BaseParam fields.
 */
package com.selriria.dranerex.api.param;

import com.google.gson.annotations.SerializedName;

public class GoogleLoginParam extends BaseParam {
    @SerializedName("idToken")
    private String mToken;

    public GoogleLoginParam(String token) {
        mToken = token;
    }
}
