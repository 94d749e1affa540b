/*
 * Groups four nested objects that Gson builds from the "user", "detail", "privacy" and "relation"
 * keys of one JSON object. A key missing from the JSON leaves its field null, so each getter's
 * result needs a null check before use.
 */
package com.selriria.dranerex.model;

import com.google.gson.annotations.SerializedName;

public class UserFull {

    @SerializedName("user")
    private UserBase mUserBase;

    @SerializedName("detail")
    private UserDetail mUserDetail;

    @SerializedName("privacy")
    private UserPrivacy mUserPrivacy;

    @SerializedName("relation")
    private Relation mRelation;

    public Relation getRelation() {
        return mRelation;
    }

    public UserBase getUserBase() {
        return mUserBase;
    }

    public UserDetail getUserDetail() {
        return mUserDetail;
    }

    public UserPrivacy getUserPrivacy() {
        return mUserPrivacy;
    }

    public void setRelation(Relation mRelation) {
        this.mRelation = mRelation;
    }

    public void setUserBase(UserBase mUserBase) {
        this.mUserBase = mUserBase;
    }

    public void setUserDetail(UserDetail mUserDetail) {
        this.mUserDetail = mUserDetail;
    }

    public void setUserPrivacy(UserPrivacy mUserPrivacy) {
        this.mUserPrivacy = mUserPrivacy;
    }
}
