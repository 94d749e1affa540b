/*
 * Carries a user's birthday and two binding flags, decoded from the JSON keys "birthday",
 * "bindPhone" and "bindExt", and parcels them in that same order. Each boolean crosses the Parcel
 * as one byte, 1 for true and 0 for false. On the way back any non-zero byte reads as true.
 */
package com.selriria.dranerex.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class UserPrivacy implements Parcelable {

    /**
     * A primitive long, so a missing JSON key leaves 0.
     */
    @SerializedName("birthday")
    private long mBirthday;


    @SerializedName("bindPhone")
    private boolean mPhoneBound;
    @SerializedName("bindExt")
    private boolean mExtBound;

    public long getBirthday() {
        return mBirthday;
    }

    public boolean isExtBound() {
        return mExtBound;
    }

    public boolean isPhoneBound() {
        return mPhoneBound;
    }

    public void setBirthday(long mBirthday) {
        this.mBirthday = mBirthday;
    }

    public void setExtBound(boolean mExtBound) {
        this.mExtBound = mExtBound;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order of birthday, phone flag and extension flag must match the three reads in
        // the Parcel constructor.
        dest.writeLong(mBirthday);
        dest.writeByte((byte) (mPhoneBound ? 1 : 0));
        dest.writeByte((byte) (mExtBound ? 1 : 0));
    }

    protected UserPrivacy(Parcel in) {
        mBirthday = in.readLong();
        mPhoneBound = in.readByte() != 0;
        mExtBound = in.readByte() != 0;
    }

    public static final Creator<UserPrivacy> CREATOR = new Creator<UserPrivacy>() {
        @Override
        public UserPrivacy createFromParcel(Parcel in) {
            return new UserPrivacy(in);
        }

        @Override
        public UserPrivacy[] newArray(int size) {
            return new UserPrivacy[size];
        }
    };
}
