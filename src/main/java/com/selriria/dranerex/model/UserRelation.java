/*
 * Pairs a user's base record with a relation record, taken from the JSON keys "user" and
 * "relation". It is a plain Gson model and does not implement Parcelable.
 */
package com.selriria.dranerex.model;

import com.google.gson.annotations.SerializedName;

public class UserRelation {

    @SerializedName("user")
    private UserBase mUser;

    @SerializedName("relation")
    private Relation mRelation;

    public Relation getRelation() {
        return mRelation;
    }

    public UserBase getUser() {
        return mUser;
    }

    public void setRelation(Relation mRelation) {
        this.mRelation = mRelation;
    }

    public void setUser(UserBase mUser) {
        this.mUser = mUser;
    }

}
