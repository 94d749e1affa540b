/*
 * Bundles a host's call, relation and user data, filled by Gson from the "call", "relation" and
 * "user" keys and passed between Android components as a Parcelable. writeToParcel writes the
 * three nested Parcelables in call, relation, user order, and the Parcel constructor reads them
 * back in that same order. The two methods must change together, because a Parcel stores no field
 * names.
 */
package com.selriria.dranerex.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Host implements Parcelable {

    @SerializedName("call")
    private HostCall mCall;

    @SerializedName("relation")
    private Relation mRelation;

    @SerializedName("user")
    private UserBase mUserBase;


    /**
     * Each read uses the nested type's own class loader so the Parcel can rebuild that type, and a
     * field written as null reads back as null.
     */
    protected Host(Parcel in) {
        mCall = in.readParcelable(HostCall.class.getClassLoader());
        mRelation = in.readParcelable(Relation.class.getClassLoader());
        mUserBase = in.readParcelable(UserBase.class.getClassLoader());
    }

    /**
     * The Android runtime calls this to rebuild Host objects and arrays of them when unparceling.
     */
    public static final Creator<Host> CREATOR = new Creator<Host>() {
        @Override
        public Host createFromParcel(Parcel in) {
            return new Host(in);
        }

        @Override
        public Host[] newArray(int size) {
            return new Host[size];
        }
    };

    public HostCall getCall() {
        return mCall;
    }

    public Relation getRelation() {
        return mRelation;
    }

    public UserBase getUserBase() {
        return mUserBase;
    }

    public void setCall(HostCall mCall) {
        this.mCall = mCall;
    }

    public void setRelation(Relation mRelation) {
        this.mRelation = mRelation;
    }

    public void setUserBase(UserBase mUserBase) {
        this.mUserBase = mUserBase;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(mCall, flags);
        dest.writeParcelable(mRelation, flags);
        dest.writeParcelable(mUserBase, flags);
    }
}
