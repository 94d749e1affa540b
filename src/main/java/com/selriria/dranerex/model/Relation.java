/*
 * Three Gson-mapped flags (fan, follow and black) that can also be passed as a Parcel. The public
 * no-argument constructor leaves every flag false, and the Parcel constructor restores saved
 * values. Both parcel methods use one byte per flag in the same fan, follow, black order.
 */
package com.selriria.dranerex.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Relation implements Parcelable {
    public static final Creator<Relation> CREATOR = new Creator<Relation>() {
        @Override
        public Relation createFromParcel(Parcel in) {
            return new Relation(in);
        }

        @Override
        public Relation[] newArray(int size) {
            return new Relation[size];
        }
    };
    @SerializedName("fan")
    private boolean mFan;
    @SerializedName("follow")
    private boolean mFollow;
    @SerializedName("black")
    private boolean mBlack;

    public Relation() {
    }

    /**
     * The readers are named after the flags, with no is or get prefix.
     */
    public boolean black() {
        return mBlack;
    }

    public boolean fan() {
        return mFan;
    }

    public boolean follow() {
        return mFollow;
    }

    public void setBlack(boolean black) {
        mBlack = black;
    }

    public void setFan(boolean fan) {
        mFan = fan;
    }

    public void setFollow(boolean follow) {
        mFollow = follow;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (mFan ? 1 : 0));
        dest.writeByte((byte) (mFollow ? 1 : 0));
        dest.writeByte((byte) (mBlack ? 1 : 0));
    }

    /**
     * Declared after writeToParcel but reads the three bytes in the same order; any nonzero byte
     * becomes true.
     */
    protected Relation(Parcel in) {
        mFan = in.readByte() != 0;
        mFollow = in.readByte() != 0;
        mBlack = in.readByte() != 0;
    }
}
