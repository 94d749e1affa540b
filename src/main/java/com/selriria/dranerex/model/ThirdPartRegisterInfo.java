/*
 * Holds three strings, a register token, an avatar and a username, and passes them between Android
 * components as a Parcelable. An instance can be built empty and then filled through the setters.
 */
package com.selriria.dranerex.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ThirdPartRegisterInfo implements Parcelable {

    private String mRegisterToken;
    private String mAvatar;
    private String mUsername;

    public static final Creator<ThirdPartRegisterInfo> CREATOR = new Creator<ThirdPartRegisterInfo>() {
        @Override
        public ThirdPartRegisterInfo createFromParcel(Parcel in) {
            return new ThirdPartRegisterInfo(in);
        }

        @Override
        public ThirdPartRegisterInfo[] newArray(int size) {
            return new ThirdPartRegisterInfo[size];
        }
    };

    public String getAvatar() {
        return mAvatar;
    }

    public String getRegisterToken() {
        return mRegisterToken;
    }

    public String getUsername() {
        return mUsername;
    }

    public void setAvatar(String mAvatar) {
        this.mAvatar = mAvatar;
    }

    public void setRegisterToken(String mRegisterToken) {
        this.mRegisterToken = mRegisterToken;
    }

    public void setUsername(String mUsername) {
        this.mUsername = mUsername;
    }

    /**
     * The public no-arg constructor leaves all three fields null until setters run. A null string
     * written with writeString comes back as null from readString.
     */
    public ThirdPartRegisterInfo() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order token, avatar, username must match the reads in the Parcel constructor
        // exactly, because the values are read back by position.
        dest.writeString(mRegisterToken);
        dest.writeString(mAvatar);
        dest.writeString(mUsername);
    }

    protected ThirdPartRegisterInfo(Parcel in) {
        mRegisterToken = in.readString();
        mAvatar = in.readString();
        mUsername = in.readString();
    }
}
