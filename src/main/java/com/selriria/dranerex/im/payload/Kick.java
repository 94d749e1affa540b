/*
 * Carries a single clientId string from JSON, read and written through one getter and setter.
 */
package com.selriria.dranerex.im.payload;

import com.google.gson.annotations.SerializedName;

public class Kick {

    @SerializedName("clientId")
    private String mClientId;

    public String getClientId() {
        return mClientId;
    }

    public void setClientId(String clientId) {
        mClientId = clientId;
    }
}
