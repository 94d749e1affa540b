/*
 * One price option that Gson fills from JSON and that can also travel as a Parcel. Six fields come
 * from named JSON keys. mSelected has no @SerializedName, so Gson matches it only by its own field
 * name, yet it is parceled with the rest. The Parcel constructor and writeToParcel must keep the
 * same field order.
 */
package com.selriria.dranerex.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Price implements Parcelable {
    public static final Creator<Price> CREATOR = new Creator<Price>() {
        @Override
        public Price createFromParcel(Parcel in) {
            return new Price(in);
        }

        @Override
        public Price[] newArray(int size) {
            return new Price[size];
        }
    };
    @SerializedName("code")
    private int mCode;
    @SerializedName("days")
    private int mDays;
    @SerializedName("jewel")
    private int mJewel;
    /**
     * Filled from discountInPercent and exposed through getDiscount and setDiscount.
     */
    @SerializedName("discountInPercent")
    private int mDiscount;
    @SerializedName("multiple")
    private int mMultiple;
    @SerializedName("valid")
    private boolean mValid;
    private boolean mSelected;

    /**
     * Reads five ints in the order code, days, jewel, discount and multiple, then two bytes for
     * valid and selected; any nonzero byte becomes true.
     */
    protected Price(Parcel in) {
        mCode = in.readInt();
        mDays = in.readInt();
        mJewel = in.readInt();
        mDiscount = in.readInt();
        mMultiple = in.readInt();
        mValid = in.readByte() != 0;
        mSelected = in.readByte() != 0;
    }

    public int getCode() {
        return mCode;
    }

    public int getDays() {
        return mDays;
    }

    public int getDiscount() {
        return mDiscount;
    }

    public int getJewel() {
        return mJewel;
    }

    public int getMultiple() {
        return mMultiple;
    }

    /**
     * selected() and valid() are the boolean readers; neither field has an is or get accessor.
     */
    public boolean selected() {
        return mSelected;
    }

    public void setCode(int code) {
        mCode = code;
    }

    public void setDays(int days) {
        mDays = days;
    }

    public void setDiscount(int discount) {
        mDiscount = discount;
    }

    public void setJewel(int jewel) {
        mJewel = jewel;
    }

    public void setMultiple(int multiple) {
        mMultiple = multiple;
    }

    public void setSelected(boolean selected) {
        mSelected = selected;
    }

    public void setValid(boolean valid) {
        mValid = valid;
    }

    public boolean valid() {
        return mValid;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mCode);
        dest.writeInt(mDays);
        dest.writeInt(mJewel);
        dest.writeInt(mDiscount);
        dest.writeInt(mMultiple);
        // Each boolean is written as one byte, 1 or 0, with valid before selected, matching the
        // constructor.
        dest.writeByte((byte) (mValid ? 1 : 0));
        dest.writeByte((byte) (mSelected ? 1 : 0));
    }
}
