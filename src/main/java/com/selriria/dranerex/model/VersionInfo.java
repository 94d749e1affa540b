/*
 * Holds the result of an app version check: a download URL, force and update flags, tip text, an
 * int read from "isGplayUpload" and an official URL. The public no-argument constructor lets code
 * build one directly, while the Parcel constructor and CREATOR rebuild one from a Parcel. Parcel
 * writes and reads follow the same six-field order.
 */
package com.selriria.dranerex.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class VersionInfo implements Parcelable {

    @SerializedName("downloadUrl")
    private String mDownloadUrl;

    @SerializedName("force")
    private boolean mForce;

    @SerializedName("update")
    private boolean mUpdate;

    @SerializedName("updateTips")
    private String mUpdateTips;

    /**
     * Kept as an int rather than a boolean, so callers compare its numeric value; a missing key
     * leaves 0.
     */
    @SerializedName("isGplayUpload")
    private int mIsGplayUpload;

    @SerializedName("officialUrl")
    private String mOfficialUrl;

    public String getDownloadUrl() {
        return mDownloadUrl;
    }

    public String getUpdateTips() {
        return mUpdateTips;
    }

    public int getmIsGplayUpload() {
        return mIsGplayUpload;
    }

    public String getmOfficialUrl() {
        return mOfficialUrl;
    }

    public boolean isForce() {
        return mForce;
    }

    public boolean isUpdate() {
        return mUpdate;
    }

    public void setDownloadUrl(String mDownloadUrl) {
        this.mDownloadUrl = mDownloadUrl;
    }

    public void setForce(boolean mForce) {
        this.mForce = mForce;
    }

    public void setUpdate(boolean mUpdate) {
        this.mUpdate = mUpdate;
    }

    public void setUpdateTips(String mUpdateTips) {
        this.mUpdateTips = mUpdateTips;
    }

    public void setmIsGplayUpload(int mIsGplayUpload) {
        this.mIsGplayUpload = mIsGplayUpload;
    }

    public void setmOfficialUrl(String mOfficialUrl) {
        this.mOfficialUrl = mOfficialUrl;
    }


    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order is download URL, force, update, tips, the int flag and then the official URL; the
        // Parcel constructor reads it back in the same sequence.
        dest.writeString(mDownloadUrl);
        // Each boolean goes out as a single byte (1 or 0) and is read back as non-zero meaning
        // true.
        dest.writeByte((byte) (mForce ? 1 : 0));
        dest.writeByte((byte) (mUpdate ? 1 : 0));
        dest.writeString(mUpdateTips);

        dest.writeInt(mIsGplayUpload);
        dest.writeString(mOfficialUrl);
    }



    /**
     * Leaves every field at its Java default: null strings, false flags and 0 for the int.
     */
    public VersionInfo() {
    }

    protected VersionInfo(Parcel in) {
        mDownloadUrl = in.readString();
        mForce = in.readByte() != 0;
        mUpdate = in.readByte() != 0;
        mUpdateTips = in.readString();

        mIsGplayUpload = in.readInt();
        mOfficialUrl = in.readString();
    }

    /**
     * createFromParcel hands the Parcel to the protected constructor, and newArray returns an
     * array of nulls with the requested size.
     */
    public static final Creator<VersionInfo> CREATOR = new Creator<VersionInfo>() {
        @Override
        public VersionInfo createFromParcel(Parcel in) {
            return new VersionInfo(in);
        }

        @Override
        public VersionInfo[] newArray(int size) {
            return new VersionInfo[size];
        }
    };
}
