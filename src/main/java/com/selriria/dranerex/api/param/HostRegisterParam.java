/*
 * Collects host registration data through setters after a no-argument construction, which still
 * runs BaseParam. It holds phone login fields, a label, an invite code, a profile name, bio,
 * birthday, head and cover images, and a list of UploadAlbumParam.File entries. The getters return
 * the same values, so the object can be built step by step and read back before sending.
 */
package com.selriria.dranerex.api.param;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HostRegisterParam extends BaseParam {

    @SerializedName("contryCode")
    private String mCountryCode;

    @SerializedName("phoneNumber")
    private String mPhone;

    @SerializedName("smsCode")
    private String mSMSCode;

    @SerializedName("label")
    private String mLabel;

    @SerializedName("inviteCode")
    private String mInviteCode;

    @SerializedName("name")
    private String mUsername;

    @SerializedName("bio")
    private String mBio;

    /**
     * This is a primitive long, so an unset birthday goes out as 0.
     */
    @SerializedName("birthday")
    private long mBirthday;

    @SerializedName("head")
    private String mAvatar;

    @SerializedName("coverUrl")
    private String mCover;

    /**
     * The list is stored by reference and written under "files"; its getter and setter keep the
     * field's own mvideo naming.
     */
    @SerializedName("files")
    private List<UploadAlbumParam.File> mvideo;

    public String getAvatar() {
        return mAvatar;
    }

    public String getBio() {
        return mBio;
    }

    public long getBirthday() {
        return mBirthday;
    }

    public String getCountryCode() {
        return mCountryCode;
    }

    public String getCover() {
        return mCover;
    }

    public String getInviteCode() {
        return mInviteCode;
    }

    public String getLabel() {
        return mLabel;
    }

    /**
     * Returns the stored list itself, so changes made through it show up in the request.
     */
    public List<UploadAlbumParam.File> getMvideo() {
        return mvideo;
    }

    public String getPhone() {
        return mPhone;
    }

    public String getSMSCode() {
        return mSMSCode;
    }

    public String getUsername() {
        return mUsername;
    }

    public void setAvatar(String avatar) {
        mAvatar = avatar;
    }

    public void setBio(String bio) {
        mBio = bio;
    }

    public void setBirthday(long birthday) {
        mBirthday = birthday;
    }

    public void setCountryCode(String countryCode) {
        mCountryCode = countryCode;
    }

    public void setCover(String cover) {
        mCover = cover;
    }

    public void setInviteCode(String inviteCode) {
        mInviteCode = inviteCode;
    }

    public void setLabel(String label) {
        mLabel = label;
    }

    public void setMvideo(List<UploadAlbumParam.File> mvideo) {
        this.mvideo = mvideo;
    }

    public void setPhone(String phone) {
        mPhone = phone;
    }

    public void setSMSCode(String SMSCode) {
        mSMSCode = SMSCode;
    }

    public void setUsername(String username) {
        mUsername = username;
    }
}
