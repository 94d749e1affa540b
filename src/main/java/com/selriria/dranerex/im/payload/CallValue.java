/*
 * Holds gift and ticket score counts read from JSON plus a duration string, and can be passed
 * through an Android Parcel.
 */
package com.selriria.dranerex.im.payload;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class CallValue implements Parcelable {

    @SerializedName("giftScoreCount")
    private long mGiftScoreCount;

    @SerializedName("ticketScoreCount")
    private long mTicketScoreCount;

    /**
     * mDuration has no SerializedName, so Gson matches it under its own field name, mDuration; it
     * is also public, so callers can bypass the accessors.
     */
    public String mDuration;

    public String getDuration() {
        return mDuration;
    }

    public long getGiftScoreCount() {
        return mGiftScoreCount;
    }

    public long getTicketScoreCount() {
        return mTicketScoreCount;
    }

    public void setDuration(String duration) {
        mDuration = duration;
    }

    public void setGiftScoreCount(long giftScoreCount) {
        mGiftScoreCount = giftScoreCount;
    }

    public void setTicketScoreCount(long ticketScoreCount) {
        mTicketScoreCount = ticketScoreCount;
    }

    /**
     * The explicit no-argument constructor is needed because declaring the Parcel constructor
     * removes the implicit default one.
     */
    public CallValue() {}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order, long, long, then string, must match the reads in the Parcel constructor
        // exactly, or values land in the wrong fields.
        dest.writeLong(mGiftScoreCount);
        dest.writeLong(mTicketScoreCount);
        dest.writeString(mDuration);
    }

    protected CallValue(Parcel in) {
        mGiftScoreCount = in.readLong();
        mTicketScoreCount = in.readLong();
        mDuration = in.readString();
    }

    public static final Creator<CallValue> CREATOR = new Creator<CallValue>() {
        @Override
        public CallValue createFromParcel(Parcel in) {
            return new CallValue(in);
        }

        @Override
        public CallValue[] newArray(int size) {
            return new CallValue[size];
        }
    };
}
