/*
 * Describes a host's call listing: cover, title, user id, price, star level, age, state, operation
 * place and end time. Gson fills it from the annotated keys, and it travels between components as
 * a Parcelable. The Parcel constructor and writeToParcel must agree on field order.
 */
package com.selriria.dranerex.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class HostCall implements Parcelable {

    @SerializedName("coverUrl")
    private String mCover;

    @SerializedName("title")
    private String mTitle;

    @SerializedName("userId")
    private long mUid;

    /**
     * Price is kept as a long exactly as received, and the class applies no unit or range check.
     */
    @SerializedName("price")
    private long mPrice;

    @SerializedName("star")
    private int mStarLevel;

    @SerializedName("age")
    private int mAge;

    @SerializedName("state")
    private CallState mState;

    @SerializedName("operationPlace")
    private String mOperationPlace;

    @SerializedName("endTime")
    private long endTime;

    /**
     * The public no-arg constructor lets code build an empty call and fill it through setters; the
     * protected constructor below serves only the CREATOR.
     */
    public HostCall() {

    }

    public String getCover() {
        return mCover;
    }

    public String getTitle() {
        return mTitle;
    }

    public long getUid() {
        return mUid;
    }

    public long getPrice() {
        return mPrice;
    }

    public int getStarLevel() {
        return mStarLevel;
    }

    public int getAge() {
        return mAge;
    }

    public CallState getState() {
        return mState;
    }

    public String getOperationPlace() {
        return mOperationPlace;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setCover(String mCover) {
        this.mCover = mCover;
    }

    public void setTitle(String mTitle) {
        this.mTitle = mTitle;
    }

    public void setUid(long mUid) {
        this.mUid = mUid;
    }

    public void setPrice(long mPrice) {
        this.mPrice = mPrice;
    }

    public void setStarLevel(int mStarLevel) {
        this.mStarLevel = mStarLevel;
    }

    public void setAge(int mAge) {
        this.mAge = mAge;
    }

    public void setState(CallState mState) {
        this.mState = mState;
    }

    public void setOperationPlace(String mOperationPlace) {
        this.mOperationPlace = mOperationPlace;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes cover, title, uid, price, star level, age and operation place, in that order. The
     * Parcel constructor must read in exactly this order, since a swap would shift every later
     * value into the wrong field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mCover);
        dest.writeString(mTitle);
        dest.writeLong(mUid);
        dest.writeLong(mPrice);
        dest.writeInt(mStarLevel);
        dest.writeInt(mAge);
        dest.writeString(mOperationPlace);
    }

    /**
     * Fields not read here keep their Java defaults, so after unparceling mState is null and
     * endTime is 0.
     */
    protected HostCall(Parcel in) {
        mCover = in.readString();
        mTitle = in.readString();
        mUid = in.readLong();
        mPrice = in.readLong();
        mStarLevel = in.readInt();
        mAge = in.readInt();
        mOperationPlace = in.readString();
    }

    public static final Creator<HostCall> CREATOR = new Creator<HostCall>() {
        @Override
        public HostCall createFromParcel(Parcel in) {
            return new HostCall(in);
        }

        @Override
        public HostCall[] newArray(int size) {
            return new HostCall[size];
        }
    };
}
