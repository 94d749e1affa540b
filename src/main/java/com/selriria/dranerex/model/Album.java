/*
 * Describes one album item: an id, plain and original image addresses with their dispose variants,
 * a type, a status, a file name and an isVideoPay flag, all mapped from JSON by Gson. Album
 * implements Parcelable, so it can be passed between Android components. writeToParcel and the
 * Parcel constructor must handle the fields in the same order. mFilePath belongs to the device
 * side rather than the server payload.
 */
package com.selriria.dranerex.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Album implements Parcelable {
    /**
     * Plain string constants; nothing in this class compares them with mType or mStatus.
     */
    public static final String AUDIT = "AUDIT";
    public static final String PASS = "PASS";
    public static final String PHOTO = "PHOTO";
    public static final String REJECT = "REJECT";
    public static final String VIDEO = "VIDEO";
    @SerializedName("id")
    private long mId;
    @SerializedName("url")
    private String mUrl;
    @SerializedName("disposeUrl")
    private String mDisposeUrl;
    @SerializedName("originalImageUrl")
    private String mOriginalImageUrl;
    @SerializedName("originalImageDisposeUrl")
    private String mOriginalImageDisposeUrl;
    @SerializedName("type")
    private String mType;
    @SerializedName("status")
    private String mStatus;
    @SerializedName("filename")
    private String mFilename;

    /**
     * Starts as an empty string rather than null. Gson keeps this default when the JSON has no
     * mFilePath key, because the public no-arg constructor runs the initialiser. It still travels
     * through the parcel like the other fields.
     */
    private String mFilePath = "";

    @SerializedName("isVideoPay")
    private int isVideoPay;

    public String getDisposeUrl() {
        return mDisposeUrl;
    }

    public String getFilePath() {
        return mFilePath;
    }

    public String getFilename() {
        return mFilename;
    }

    public long getId() {
        return mId;
    }

    public int getIsVideoPay() {
        return isVideoPay;
    }

    public String getStatus() {
        return mStatus;
    }

    public String getType() {
        return mType;
    }

    public String getUrl() {
        return mUrl;
    }

    public String getmOriginalImageDisposeUrl() {
        return mOriginalImageDisposeUrl;
    }

    public String getmOriginalImageUrl() {
        return mOriginalImageUrl;
    }

    public void setDisposeUrl(String disposeUrl) {
        mDisposeUrl = disposeUrl;
    }

    public void setFilePath(String filePath) {
        mFilePath = filePath;
    }

    public void setFilename(String filename) {
        mFilename = filename;
    }

    public void setId(long id) {
        mId = id;
    }

    public void setIsVideoPay(int isVideoPay) {
        this.isVideoPay = isVideoPay;
    }

    public void setStatus(String status) {
        mStatus = status;
    }

    public void setType(String type) {
        mType = type;
    }

    public void setUrl(String url) {
        mUrl = url;
    }

    public void setmOriginalImageDisposeUrl(String mOriginalImageDisposeUrl) {
        this.mOriginalImageDisposeUrl = mOriginalImageDisposeUrl;
    }

    public void setmOriginalImageUrl(String mOriginalImageUrl) {
        this.mOriginalImageUrl = mOriginalImageUrl;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes mOriginalImageUrl before mDisposeUrl, which differs from the order the fields are
        // declared in. The Parcel constructor reads in this same order, and if one side is changed
        // alone, every later string lands in the wrong field.
        dest.writeLong(this.mId);
        dest.writeString(this.mUrl);
        dest.writeString(this.mOriginalImageUrl);
        dest.writeString(this.mDisposeUrl);
        dest.writeString(this.mOriginalImageDisposeUrl);
        dest.writeString(this.mType);
        dest.writeString(this.mStatus);
        dest.writeString(this.mFilename);
        dest.writeString(this.mFilePath);
        dest.writeInt(this.isVideoPay);
    }

    /**
     * Leaves every field at its default, with mFilePath as an empty string, for code or Gson that
     * builds an Album directly.
     */
    public Album() {
    }

    /**
     * Reads fields back in exactly the sequence writeToParcel wrote them: id, five strings, file
     * name, file path, then the isVideoPay int.
     */
    protected Album(Parcel in) {
        this.mId = in.readLong();
        this.mUrl = in.readString();
        this.mOriginalImageUrl = in.readString();
        this.mDisposeUrl = in.readString();
        this.mOriginalImageDisposeUrl = in.readString();
        this.mType = in.readString();
        this.mStatus = in.readString();
        this.mFilename = in.readString();
        this.mFilePath = in.readString();
        this.isVideoPay = in.readInt();
    }

    /**
     * Android's Parcelable contract needs this CREATOR to rebuild Album instances. newArray
     * returns an array of nulls of the requested size.
     */
    public static final Creator<Album> CREATOR = new Creator<Album>() {
        @Override
        public Album createFromParcel(Parcel source) {
            return new Album(source);
        }

        @Override
        public Album[] newArray(int size) {
            return new Album[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
