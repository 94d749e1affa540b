/*
 * Call ring data filled by Gson from "state", "callId", "price" and "vip", and Parcelable for
 * passing through Android components. The only constructor takes a Parcel, so Gson creates
 * instances without running any constructor. Only callId, price and vip go through the Parcel, and
 * mState is not written. As a result, an instance rebuilt from a Parcel starts with a null state.
 */
package com.selriria.dranerex.im.payload;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class UserRing implements Parcelable {

    public enum State {
        WAITING,
        CONNECTING,
        COMPLETE
    }

    @SerializedName("state")
    private State mState;
    @SerializedName("callId")
    private long mCallId;
    @SerializedName("price")
    private long mPrice;
    @SerializedName("vip")
    private boolean mVip;

    /**
     * Reads in the same order writeToParcel writes (callId, price, then vip as a byte), so a new
     * field must be added at the same position in both methods.
     */
    protected UserRing(Parcel in) {
        mCallId = in.readLong();
        mPrice = in.readLong();
        // vip travels as a single byte, and any nonzero value reads as true.
        mVip = in.readByte() != 0;
    }

    public long getCallId() {
        return mCallId;
    }

    public long getPrice() {
        return mPrice;
    }

    public State getState() {
        return mState;
    }

    public boolean isVip() {
        return mVip;
    }

    public void setCallId(long callId) {
        mCallId = callId;
    }

    public void setPrice(long price) {
        mPrice = price;
    }

    public void setState(State state) {
        mState = state;
    }

    public void setVip(boolean vip) {
        mVip = vip;
    }

    public static final Creator<UserRing> CREATOR = new Creator<UserRing>() {
        @Override
        public UserRing createFromParcel(Parcel in) {
            return new UserRing(in);
        }

        @Override
        public UserRing[] newArray(int size) {
            return new UserRing[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(mCallId);
        dest.writeLong(mPrice);
        // Writes 1 for true and 0 for false, matching the != 0 test in the Parcel constructor.
        dest.writeByte((byte) (mVip ? 1 : 0));
    }
}
