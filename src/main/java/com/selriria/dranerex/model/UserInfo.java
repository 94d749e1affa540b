/*
 * Gathers one user's profile parts, which Gson decodes from the nested JSON objects "detail",
 * "privacy", "user", "relation" and "hostUserDetail", plus follow and fan counts, a jewel count
 * and the "number" string. The class is Parcelable, so the whole tree can pass through an Intent
 * or Bundle. Nested objects are written with writeParcelable, which records the class name before
 * the contents, so each nested type must itself be Parcelable. The reader then finds that type
 * through the class loader passed to readParcelable.
 */
package com.selriria.dranerex.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class UserInfo implements Parcelable{

    @SerializedName("detail")
    private UserDetail mUserDetail;

    @SerializedName("jewel")
    private long mJewel;

    /**
     * The JSON key "number" lands in mPhoneNum and is read back through getmPhoneNum.
     */
    @SerializedName("number")
    private String mPhoneNum;

    @SerializedName("privacy")
    private UserPrivacy mUserPrivacy;

    @SerializedName("followCount")
    private long mFollowCount;

    @SerializedName("fansCount")
    private long mFansCount;

    @SerializedName("user")
    private UserBase mUserBase;

    @SerializedName("relation")
    private Relation mRelation;

    @SerializedName("hostUserDetail")
    private UserHost mUserHost;

    public long getFansCount() {
        return mFansCount;
    }

    public long getFollowCount() {
        return mFollowCount;
    }

    public long getJewel() {
        return mJewel;
    }

    public Relation getRelation() {
        return mRelation;
    }

    public UserBase getUserBase() {
        return mUserBase;
    }

    public UserDetail getUserDetail() {
        return mUserDetail;
    }

    public UserHost getUserHost() {
        return mUserHost;
    }

    public UserPrivacy getUserPrivacy() {
        return mUserPrivacy;
    }

    public String getmPhoneNum() {
        return mPhoneNum;
    }

    public void setFansCount(long mFansCount) {
        this.mFansCount = mFansCount;
    }

    public void setFollowCount(long mFollowCount) {
        this.mFollowCount = mFollowCount;
    }

    public void setJewel(long mJewel) {
        this.mJewel = mJewel;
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

    public void setUserHost(UserHost mUserHost) {
        this.mUserHost = mUserHost;
    }

    public void setUserPrivacy(UserPrivacy mUserPrivacy) {
        this.mUserPrivacy = mUserPrivacy;
    }

    public void setmPhoneNum(String mPhoneNum) {
        this.mPhoneNum = mPhoneNum;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel order is the three longs, then five nested objects, then the phone string. This
        // differs from the field declaration order, and only the order shared with the Parcel
        // constructor matters.
        dest.writeLong(mFansCount);
        dest.writeLong(mFollowCount);
        dest.writeLong(mJewel);
        // writeParcelable writes a null marker for a missing nested object, and readParcelable
        // returns null for it, so absent parts survive the round trip as null.
        dest.writeParcelable(mRelation, flags);
        dest.writeParcelable(mUserBase, flags);
        dest.writeParcelable(mUserDetail, flags);
        dest.writeParcelable(mUserHost, flags);
        dest.writeParcelable(mUserPrivacy, flags);
        dest.writeString(mPhoneNum);

    }

    protected UserInfo(Parcel in) {
        mFansCount = in.readLong();
        mFollowCount = in.readLong();
        mJewel = in.readLong();
        // Each readParcelable call consumes the next nested entry, so these lines must stay in the
        // same sequence as the writes.
        mRelation = in.readParcelable(Relation.class.getClassLoader());
        mUserBase = in.readParcelable(UserBase.class.getClassLoader());
        mUserDetail = in.readParcelable(UserDetail.class.getClassLoader());
        mUserHost = in.readParcelable(UserDetail.class.getClassLoader());
        mUserPrivacy = in.readParcelable(UserPrivacy.class.getClassLoader());
        mPhoneNum = in.readString();

    }

    /**
     * Android uses CREATOR to rebuild a UserInfo, for example when reading it back out of a
     * Bundle.
     */
    public static final Creator<UserInfo> CREATOR = new Creator<UserInfo>() {
        @Override
        public UserInfo createFromParcel(Parcel in) {
            return new UserInfo(in);
        }

        @Override
        public UserInfo[] newArray(int size) {
            return new UserInfo[size];
        }
    };
}
