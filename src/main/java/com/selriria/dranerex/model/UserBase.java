/*
 * Carries a user's basic profile, filled by Gson from JSON keys that partly differ from the field
 * names, and passed between Android components as a Parcelable. writeToParcel and the Parcel
 * constructor are a pair: they must list the same values in the same order, because a Parcel is
 * read back by position.
 */
package com.selriria.dranerex.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class UserBase implements Parcelable {

    public static final Creator<UserBase> CREATOR = new Creator<UserBase>() {
        @Override
        public UserBase createFromParcel(Parcel in) {
            return new UserBase(in);
        }

        @Override
        public UserBase[] newArray(int size) {
            return new UserBase[size];
        }
    };

    @SerializedName("country")
    private String mCountry;

    @SerializedName("gender")
    private String mGender;

    @SerializedName("head")
    private String mAvatar;

    @SerializedName("name")
    private String mName;

    @SerializedName("shortId")
    private long mShortId;

    @SerializedName("userId")
    private long mUid;

    @SerializedName("vip")
    private boolean mVip;

    @SerializedName("age")
    private int mAge;

    @SerializedName("vipEndTime")
    private long vipEndTime;

    public int getAge() {
        return mAge;
    }

    public long getVipEndTime() {
        return vipEndTime;
    }

    public void setVipEndTime(long vipEndTime) {
        this.vipEndTime = vipEndTime;
    }

    public String getAvatar() {
        return mAvatar;
    }

    public String getCountry() {
        return mCountry;
    }

    public String getGender() {
        return mGender;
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

    public boolean isVip() {
        return mVip;
    }

    public void setVip(boolean mVip) {
        this.mVip = mVip;
    }

    public void setAge(int mAge) {
        this.mAge = mAge;
    }

    public void setAvatar(String mAvatar) {
        this.mAvatar = mAvatar;
    }

    public void setCountry(String mCountry) {
        this.mCountry = mCountry;
    }

    public void setGender(String mGender) {
        this.mGender = mGender;
    }

    public void setName(String mName) {
        this.mName = mName;
    }

    public void setShortId(long mShortId) {
        this.mShortId = mShortId;
    }

    public void setUid(long mUid) {
        this.mUid = mUid;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mCountry);
        dest.writeString(mGender);
        dest.writeString(mAvatar);
        dest.writeString(mName);
        dest.writeLong(mShortId);
        dest.writeLong(mUid);
        // vip is written as one byte, 0x01 for true and 0x00 for false. The reader treats any
        // nonzero byte as true, so true round-trips as true.
        dest.writeByte((byte) (mVip ? 0x01 : 0x00));
        dest.writeInt(mAge);
    }

    /**
     * The empty constructor lets code build an instance and fill it with setters. Until then the
     * strings are null and the numbers are 0.
     */
    public UserBase() {
    }

    protected UserBase(Parcel in) {
        mCountry = in.readString();
        mGender = in.readString();
        mAvatar = in.readString();
        mName = in.readString();
        // Each read uses the reader matching the written type. Reading a long where an int was
        // written would shift every value after it.
        mShortId = in.readLong();
        mUid = in.readLong();
        mVip = in.readByte() != 0x00;
        mAge = in.readInt();
    }
}
