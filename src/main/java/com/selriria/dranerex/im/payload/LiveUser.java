/*
 * Describes a user with uid, short id, avatar, name and a list of label urls, filled from JSON by
 * Gson and able to pass through an Android Parcel. writeToParcel and the Parcel constructor handle
 * these five fields in the same order, longs first, then the two strings, then the list, so any
 * new field must be added at the same position in both.
 */
package com.selriria.dranerex.im.payload;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LiveUser implements Parcelable {

    @SerializedName("uid")
    private long mUid;

    @SerializedName("shortId")
    private long mShortId;

    @SerializedName("head")
    private String mAvatar;

    @SerializedName("name")
    private String mName;

    /**
     * getLabels returns this same list object, so a caller that changes the list also changes this
     * user.
     */
    @SerializedName("labelUrlList")
    private List<String> mLabels;

    /**
     * Public no-argument constructor for Gson and for building users in code; the Parcel
     * constructor is protected and is reached only through CREATOR.
     */
    public LiveUser() {}

    public String getAvatar() {
        return mAvatar;
    }

    public List<String> getLabels() {
        return mLabels;
    }

    public String getName() {
        return mName;
    }

    public long getShortId() {
        return mShortId;
    }

    public long getUid() {
        return mUid;
    }

    public void setAvatar(String avatar) {
        mAvatar = avatar;
    }

    public void setLabels(List<String> labels) {
        mLabels = labels;
    }

    public void setName(String name) {
        mName = name;
    }

    public void setShortId(long shortId) {
        mShortId = shortId;
    }

    public void setUid(long uid) {
        mUid = uid;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(mUid);
        dest.writeLong(mShortId);
        dest.writeString(mAvatar);
        dest.writeString(mName);
        // writeStringList writes a null list as a null marker, and createStringArrayList reads
        // that back as null, so a missing label list stays null after the round trip.
        dest.writeStringList(mLabels);
    }

    protected LiveUser(Parcel in) {
        mUid = in.readLong();
        mShortId = in.readLong();
        mAvatar = in.readString();
        mName = in.readString();
        mLabels = in.createStringArrayList();
    }

    public static final Creator<LiveUser> CREATOR = new Creator<LiveUser>() {
        @Override
        public LiveUser createFromParcel(Parcel in) {
            return new LiveUser(in);
        }

        @Override
        public LiveUser[] newArray(int size) {
            return new LiveUser[size];
        }
    };
}
