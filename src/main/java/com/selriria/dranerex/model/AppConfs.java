/*
 * Holds app settings read by Gson: a chatLevelGe level, four on-off switches for Facebook, Google,
 * phone and IMEI options, and four counts for private and public photos and videos. Values are
 * only stored and returned; no logic combines them.
 */
package com.selriria.dranerex.model;

import com.google.gson.annotations.SerializedName;

public class AppConfs {
    @SerializedName("chatLevelGe")
    private int mCanChatLevel;
    /**
     * The four show flags start as true. Because the implicit no-arg constructor runs these
     * initialisers, a flag stays true unless the JSON carries its key.
     */
    @SerializedName("facebook")
    private boolean mShowFacebook = true;
    @SerializedName("google")
    private boolean mShowGoogle = true;
    @SerializedName("phone")
    private boolean mShowPhone = true;
    /**
     * The extra parentheses around "imei" change nothing; the key is still imei.
     */
    @SerializedName(("imei"))
    private boolean mShowImei = true;


    /**
     * The counts have no initialiser, so each one reads 0 when its key is missing.
     */
    @SerializedName("privatePhotoCount")
    private int privatePhotoCount;
    @SerializedName("privateVideoCount")
    private int privateVideoCount;
    @SerializedName("publicPhotoCount")
    private int publicPhotoCount;
    @SerializedName("publicVideoCount")
    private int publicVideoCount;



    public int getCanChatLevel() {
        return mCanChatLevel;
    }

    public int getPrivatePhotoCount() {
        return privatePhotoCount;
    }

    public int getPrivateVideoCount() {
        return privateVideoCount;
    }

    public int getPublicPhotoCount() {
        return publicPhotoCount;
    }

    public int getPublicVideoCount() {
        return publicVideoCount;
    }

    /**
     * The IMEI flag is read through ismShowImei, while the other three flags use showFacebook,
     * showGoogle and showPhone below.
     */
    public boolean ismShowImei() {
        return mShowImei;
    }

    public void setCanChatLevel(int canChatLevel) {
        mCanChatLevel = canChatLevel;
    }

    public void setPrivatePhotoCount(int privatePhotoCount) {
        this.privatePhotoCount = privatePhotoCount;
    }

    public void setPrivateVideoCount(int privateVideoCount) {
        this.privateVideoCount = privateVideoCount;
    }

    public void setPublicPhotoCount(int publicPhotoCount) {
        this.publicPhotoCount = publicPhotoCount;
    }

    public void setPublicVideoCount(int publicVideoCount) {
        this.publicVideoCount = publicVideoCount;
    }

    public void setShowFacebook(boolean showFacebook) {
        mShowFacebook = showFacebook;
    }

    public void setShowGoogle(boolean showGoogle) {
        mShowGoogle = showGoogle;
    }

    public void setShowPhone(boolean showPhone) {
        mShowPhone = showPhone;
    }

    public void setmShowImei(boolean mShowImei) {
        this.mShowImei = mShowImei;
    }

    public boolean showFacebook() {
        return mShowFacebook;
    }

    public boolean showGoogle() {
        return mShowGoogle;
    }

    public boolean showPhone() {
        return mShowPhone;
    }
}
