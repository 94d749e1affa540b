/*
 * Holds a host's profile record as Gson decodes it from JSON, where each @SerializedName gives the
 * JSON key for its field, and lets it travel between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor must move the same fields in the same order, because a
 * Parcel is a flat stream that is read back by position. CREATOR is the hook Android calls to
 * rebuild the object from that stream. Getters and setters store and return plain references with
 * no checks, so a returned album list is the same list object the host holds.
 */
package com.selriria.dranerex.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class UserHost implements Parcelable {

    /**
     * Read from the JSON key "price" into a primitive long, so a missing key leaves 0 rather than
     * null.
     */
    @SerializedName("price")
    private long mPrice;
    @SerializedName("star")
    private int mStarLevel;
    /**
     * The album lists stay null when the JSON has no matching key, and callers must check for that
     * before iterating.
     */
    @SerializedName("userPrivates")
    private ArrayList<Album> mPrivateAlbums;
    @SerializedName("userPublics")
    private ArrayList<Album> mPublicAlbums;
    @SerializedName("state")
    private CallState mState;
    @SerializedName("coverUrl")
    private String mCoverUrl;
    @SerializedName("originalImageCoverUrl")
    private String mOriginalImageCoverUrl;
    @SerializedName("headStatus")
    private String mHeadStatus;
    @SerializedName("coverStatus")
    String mCoverStatus;
    @SerializedName("hostNameStatus")
    String mHostNameStatus;

    @SerializedName("auditHead")
    String auditHead;

    @SerializedName("auditCover")
    String auditCover;

    @SerializedName("auditName")
    String auditName;

    //主播认证id
    @SerializedName("hostAuditId")
    String hostAuditId;

    public String getAuditCover() {
        return auditCover;
    }

    public String getAuditHead() {
        return auditHead;
    }

    public String getAuditName() {
        return auditName;
    }

    public String getCoverStatus() {
        return mCoverStatus;
    }

    public String getCoverUrl() {
        return mCoverUrl;
    }

    public String getHeadStatus() {
        return mHeadStatus;
    }

    public String getHostAuditId() {
        return hostAuditId;
    }

    public String getHostNameStatus() {
        return mHostNameStatus;
    }

    public long getPrice() {
        return mPrice;
    }

    public ArrayList<Album> getPrivateAlbums() {
        return mPrivateAlbums;
    }

    public ArrayList<Album> getPublicAlbums() {
        return mPublicAlbums;
    }

    public int getStarLevel() {
        return mStarLevel;
    }

    public CallState getState() {
        return mState;
    }

    public String getmOriginalImageCoverUrl() {
        return mOriginalImageCoverUrl;
    }

    public void setAuditCover(String auditCover) {
        this.auditCover = auditCover;
    }

    public void setAuditHead(String auditHead) {
        this.auditHead = auditHead;
    }

    public void setAuditName(String auditName) {
        this.auditName = auditName;
    }

    public void setCoverStatus(String mCoverStatus) {
        this.mCoverStatus = mCoverStatus;
    }

    public void setCoverUrl(String mCoverUrl) {
        this.mCoverUrl = mCoverUrl;
    }

    public void setHeadStatus(String mHeadStatus) {
        this.mHeadStatus = mHeadStatus;
    }

    public void setHostAuditId(String hostAuditId) {
        this.hostAuditId = hostAuditId;
    }

    public void setHostNameStatus(String mHostNameStatus) {
        this.mHostNameStatus = mHostNameStatus;
    }

    public void setPrice(long mPrice) {
        this.mPrice = mPrice;
    }

    public void setPrivateAlbums(ArrayList<Album> mPrivateAlbums) {
        this.mPrivateAlbums = mPrivateAlbums;
    }

    public void setPublicAlbums(ArrayList<Album> mPublicAlbums) {
        this.mPublicAlbums = mPublicAlbums;
    }

    public void setStarLevel(int mStarLevel) {
        this.mStarLevel = mStarLevel;
    }

    public void setState(CallState mState) {
        this.mState = mState;
    }

    public void setmOriginalImageCoverUrl(String mOriginalImageCoverUrl) {
        this.mOriginalImageCoverUrl = mOriginalImageCoverUrl;
    }

    @Override
    public int describeContents() {
        // Returns 0 because none of the written fields is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is price, star level, private albums, public albums, cover URL, three status
        // strings and then four audit strings. The Parcel constructor reads in exactly this order,
        // so any field added here needs a matching read at the same position there.
        dest.writeLong(mPrice);
        dest.writeInt(mStarLevel);
        // writeTypedList writes a length followed by each Album. A null list is written as a
        // marker that createTypedArrayList turns back into null.
        dest.writeTypedList(mPrivateAlbums);
        dest.writeTypedList(mPublicAlbums);
        dest.writeString(mCoverUrl);

        dest.writeString(mHeadStatus);
        dest.writeString(mCoverStatus);
        dest.writeString(mHostNameStatus);

        dest.writeString(auditHead);
        dest.writeString(auditCover);
        dest.writeString(auditName);
        dest.writeString(hostAuditId);
    }

    /**
     * Protected so that outside code builds instances from a Parcel through CREATOR; each read
     * must mirror the matching write in writeToParcel.
     */
    protected UserHost(Parcel in) {
        mPrice = in.readLong();
        mStarLevel = in.readInt();
        // Album.CREATOR rebuilds each element of the list, so Album must stay a Parcelable with a
        // CREATOR.
        mPrivateAlbums = in.createTypedArrayList(Album.CREATOR);
        mPublicAlbums = in.createTypedArrayList(Album.CREATOR);
        mCoverUrl = in.readString();

        mHeadStatus = in.readString();
        mCoverStatus = in.readString();
        mHostNameStatus = in.readString();

        auditHead = in.readString();
        auditCover = in.readString();
        auditName = in.readString();
        hostAuditId = in.readString();
    }

    /**
     * newArray only allocates an array of the given size with every slot null; createFromParcel
     * does the actual decoding.
     */
    public static final Creator<UserHost> CREATOR = new Creator<UserHost>() {
        @Override
        public UserHost createFromParcel(Parcel in) {
            return new UserHost(in);
        }

        @Override
        public UserHost[] newArray(int size) {
            return new UserHost[size];
        }
    };
}
