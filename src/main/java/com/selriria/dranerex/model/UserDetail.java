/*
 * Holds a user's age, bio and a list of strings that Gson fills from the JSON key "photoList". It
 * travels as a Parcelable, written and read in the order age, bio, list.
 */
package com.selriria.dranerex.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UserDetail implements Parcelable {

    public static final Creator<UserDetail> CREATOR = new Creator<UserDetail>() {
        @Override
        public UserDetail createFromParcel(Parcel in) {
            return new UserDetail(in);
        }

        @Override
        public UserDetail[] newArray(int size) {
            return new UserDetail[size];
        }
    };

    @SerializedName("age")
    private int mAge;

    @SerializedName("bio")
    private String mBio;

    @SerializedName("photoList")
    private List<String> mCovers;

    public int getAge() {
        return mAge;
    }

    public String getBio() {
        return mBio;
    }

    public List<String> getCovers() {
        return mCovers;
    }

    public void setAge(int mAge) {
        this.mAge = mAge;
    }

    public void setBio(String mBio) {
        this.mBio = mBio;
    }

    public void setCovers(List<String> mCovers) {
        this.mCovers = mCovers;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mAge);
        dest.writeString(mBio);
        // A null list is written as a length of -1, and createStringArrayList turns that back into
        // null. Null and an empty list therefore stay distinct after a round trip.
        dest.writeStringList(mCovers);
    }

    protected UserDetail(Parcel in) {
        mAge = in.readInt();
        mBio = in.readString();
        mCovers = in.createStringArrayList();
    }
}
