/*
 * Edits a user profile: name, bio, birthday, country, head image, a list of photo URLs under
 * "photoList" and a cover URL. It can be built empty and filled through setters, or filled at once
 * by the seven-argument constructor.
 */
package com.selriria.dranerex.api.param;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * ModifyUserInfoParam 描述：修改用户信息参数
 */
public class ModifyUserInfoParam extends BaseParam {

    @SerializedName("name")
    private String mUsername;

    @SerializedName("bio")
    private String mBio;

    /**
     * This is a boxed Long, so it stays null until set; getBirthday unboxes it and so needs the
     * full constructor or setBirthday first.
     */
    @SerializedName("birthday")
    private Long mBirthday;

    @SerializedName("country")
    private String mCountry;

    @SerializedName("head")
    private String mAvatar;

    @SerializedName("photoList")
    private List<String> mCovers;

    /**
     * Package-private, unlike the other fields, so classes in this package can set it directly.
     */
    @SerializedName("coverUrl")
    String mCoverUrl;

    public ModifyUserInfoParam() {}

    /**
     * The arguments come as bio, birthday, country, avatar, username, covers and cover URL, an
     * order unlike the field order.
     */
    public ModifyUserInfoParam(String bio , long birthday,  String country,String mAvatar,String username , List<String> covers,String coverUrl) {
        mBio = bio;
        this.mBirthday = birthday;
        mCountry = country;
        this.mAvatar = mAvatar;
        mUsername = username;
        mCovers = covers;
        mCoverUrl = coverUrl;
    }

    public String getAvatar() {
        return mAvatar;
    }

    public String getBio() {
        return mBio;
    }

    public long getBirthday() {
        return mBirthday;
    }

    public String getCountry() {
        return mCountry;
    }

    public String getCoverUrl() {
        return mCoverUrl;
    }

    public List<String> getCovers() {
        return mCovers;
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

    public void setCountry(String country) {
        mCountry = country;
    }

    public void setCoverUrl(String coverUrl) {
        mCoverUrl = coverUrl;
    }

    public void setCovers(List<String> covers) {
        mCovers = covers;
    }

    public void setUsername(String username) {
        mUsername = username;
    }
}
