/*
 * Carries a logout notice between components as a Parcelable: a type string, a content message and
 * an expiry time. writeToParcel and the Parcel constructor handle these fields in the same type,
 * content, expiry order, and that order must stay matched.
 */
package com.selriria.dranerex.model;

import android.os.Parcel;
import android.os.Parcelable;

public class LogoutInfo implements Parcelable {


    /**
     * Lists three logout kinds. mType itself is a plain String, so comparing it with these
     * constants needs a conversion, for example Type.BAN.name() gives "BAN".
     */
    public enum Type {
        AUTH,
        BAN,
        KICK,
    }

    private String mType;
    private String mContent;
    /**
     * A long with no unit stated in this class; it stays 0 when never set.
     */
    private long mExpirtTime;

    public LogoutInfo() {
    }

    protected LogoutInfo(Parcel in) {
        mType = in.readString();
        mContent = in.readString();
        mExpirtTime = in.readLong();
    }

    public static final Creator<LogoutInfo> CREATOR = new Creator<LogoutInfo>() {
        @Override
        public LogoutInfo createFromParcel(Parcel in) {
            return new LogoutInfo(in);
        }

        @Override
        public LogoutInfo[] newArray(int size) {
            return new LogoutInfo[size];
        }
    };

    public String getContent() {
        return mContent;
    }

    public long getExpirtTime() {
        return mExpirtTime;
    }

    public String getType() {
        return mType;
    }

    public void setContent(String mContent) {
        this.mContent = mContent;
    }

    public void setExpirtTime(long mExpirtTime) {
        this.mExpirtTime = mExpirtTime;
    }

    public void setType(String mType) {
        this.mType = mType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mType);
        dest.writeString(mContent);
        dest.writeLong(mExpirtTime);
    }
}
