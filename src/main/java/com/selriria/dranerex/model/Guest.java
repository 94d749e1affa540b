/*
 * Gson maps a guest payload onto this holder: the "user", "call" and "relation" JSON keys fill the
 * user, call and relation objects, and "balance" stays a string exactly as received.
 */
package com.selriria.dranerex.model;

import com.google.gson.annotations.SerializedName;

public class Guest {

    /**
     * The Java field names carry an m prefix and differ from the JSON keys, so renaming a field is
     * harmless, but changing a SerializedName value changes which key is read.
     */
    @SerializedName("user")
    private UserBase mUserBase;
    @SerializedName("call")
    private GuestCall mCall;
    @SerializedName("relation")
    private Relation mRelation;

    @SerializedName("balance")
    String balance;


    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public GuestCall getCall() {
        return mCall;
    }

    public Relation getRelation() {
        return mRelation;
    }

    public UserBase getUserBase() {
        return mUserBase;
    }

    public void setCall(GuestCall mCall) {
        this.mCall = mCall;
    }

    public void setRelation(Relation mRelation) {
        this.mRelation = mRelation;
    }

    public void setUserBase(UserBase mUserBase) {
        this.mUserBase = mUserBase;
    }
}
