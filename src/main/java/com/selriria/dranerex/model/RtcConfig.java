/*
 * Carries four strings: Gson reads them from JSON using the @SerializedName keys, and Android
 * components pass them along as a Parcelable. writeToParcel and the Parcel constructor must keep
 * the same field order, because a Parcel stores values by position, not by name.
 */
package com.selriria.dranerex.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class RtcConfig implements Parcelable {

    /**
     * CREATOR is the static field Android looks up to rebuild instances from a Parcel; it simply
     * delegates to the Parcel constructor.
     */
    public static final Creator<RtcConfig> CREATOR = new Creator<RtcConfig>() {
        @Override
        public RtcConfig createFromParcel(Parcel in) {
            return new RtcConfig(in);
        }

        @Override
        public RtcConfig[] newArray(int size) {
            return new RtcConfig[size];
        }
    };

    @SerializedName("appid")
    private String mAppId;

    @SerializedName("channel")
    private String mChannel;

    @SerializedName("token")
    private String mToken;

    @SerializedName("username")
    private String mUsername;

    /**
     * Reads in the same order writeToParcel writes: appid, channel, token, username. Swapping two
     * reads would silently swap their values.
     */
    protected RtcConfig(Parcel in) {
        mAppId = in.readString();
        mChannel = in.readString();
        mToken = in.readString();
        mUsername = in.readString();
    }

    public String getAppId() {
        return mAppId;
    }

    public String getChannel() {
        return mChannel;
    }

    public String getToken() {
        return mToken;
    }

    public String getUsername() {
        return mUsername;
    }

    public void setAppId(String mAppId) {
        this.mAppId = mAppId;
    }

    public void setChannel(String mChannel) {
        this.mChannel = mChannel;
    }

    public void setToken(String mToken) {
        this.mToken = mToken;
    }

    public void setUsername(String mUsername) {
        this.mUsername = mUsername;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mAppId);
        dest.writeString(mChannel);
        dest.writeString(mToken);
        dest.writeString(mUsername);
    }
}
