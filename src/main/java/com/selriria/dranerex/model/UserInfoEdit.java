/*
 * Mutable holder for the values of a profile edit: avatar, bio, birthday, country, cover list and
 * username. It has no Gson annotations and is not Parcelable. The birthday is a boxed Long, so it
 * can hold null, unlike the primitive long birthday in UserPrivacy.
 */
package com.selriria.dranerex.model;

import java.util.List;

public class UserInfoEdit {

    private String mAvatar;
    private String mBio;
    private Long mBirthday;
    private String mCountry;
    /**
     * The list is stored by reference, so later changes to the caller's list show up through
     * getCovers.
     */
    private List<String> mCovers;
    private String mUsername;

    public String getAvatar() {
        return mAvatar;
    }

    public String getBio() {
        return mBio;
    }

    public Long getBirthday() {
        return mBirthday;
    }

    public String getCountry() {
        return mCountry;
    }

    public List<String> getCovers() {
        return mCovers;
    }

    public String getUsername() {
        return mUsername;
    }

    public void setAvatar(String mAvatar) {
        this.mAvatar = mAvatar;
    }

    public void setBio(String mBio) {
        this.mBio = mBio;
    }

    public void setBirthday(Long mBirthday) {
        this.mBirthday = mBirthday;
    }

    public void setCountry(String mCountry) {
        this.mCountry = mCountry;
    }

    public void setCovers(List<String> mCovers) {
        this.mCovers = mCovers;
    }

    public void setUsername(String mUsername) {
        this.mUsername = mUsername;
    }
}
