/*
 * Gson fills this from a login response: "token" is the token string, "fullUser" is the UserFull
 * record, and "messaging" is the IMSettings object that the Room entity of that type can store.
 */
package com.selriria.dranerex.model;

import com.google.gson.annotations.SerializedName;

public class LoginData {

    @SerializedName("token")
    private String mToken;

    @SerializedName("fullUser")
    private UserFull mFullUser;

    @SerializedName("messaging")
    private IMSettings mIMSettings;

    public String getToken() {
        return mToken;
    }

    public UserFull getFullUser() {
        return mFullUser;
    }

    public IMSettings getIMSettings() {
        return mIMSettings;
    }

    public void setFullUser(UserFull mFullUser) {
        this.mFullUser = mFullUser;
    }

    public void setIMSettings(IMSettings mIMSettings) {
        this.mIMSettings = mIMSettings;
    }

    public void setToken(String mToken) {
        this.mToken = mToken;
    }
}
