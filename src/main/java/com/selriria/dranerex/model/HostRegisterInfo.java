/*
 * Collects a host's sign-up data: bio, birthday, country and invite codes, SMS code, cover,
 * avatar, username, phone, price, label and a list of video files. It starts empty, is filled
 * through setters, and is carried between components as a Parcelable. writeToParcel and the Parcel
 * constructor handle the same eleven scalar values in the same order.
 */
package com.selriria.dranerex.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.selriria.dranerex.api.param.UploadAlbumParam;

import java.util.List;

public class HostRegisterInfo implements Parcelable {
    /**
     * The video list is held in memory only and is not among the values written to or read from a
     * Parcel.
     */
    private List<UploadAlbumParam.File> mVideo;
    private String mBio;
    private long mBirthday;
    private String mCountryCode;
    private String mInviteCode;
    private String mSMSCode;
    private String mCover;
    private String mAvatar;
    private String mUsername;
    private String mPhone;
    /**
     * Price is an int here, while HostCall keeps its price as a long.
     */
    private int mPrice;
    private String label;

    /**
     * Starts every field at its Java default so the data can be filled step by step through
     * setters.
     */
    public HostRegisterInfo() {

    }

    /**
     * Reads eleven values in the order writeToParcel writes them: bio, birthday, country code,
     * invite code, SMS code, cover, avatar, username, phone, price, label. Parcel stores no names,
     * so adding or moving a field on one side alone shifts every later value. mVideo is not read
     * here, so it is null after unparceling.
     */
    protected HostRegisterInfo(Parcel in) {
        mBio = in.readString();
        mBirthday = in.readLong();
        mCountryCode = in.readString();
        mInviteCode = in.readString();
        mSMSCode = in.readString();
        mCover = in.readString();
        mAvatar = in.readString();
        mUsername = in.readString();
        mPhone = in.readString();
        mPrice = in.readInt();
        label = in.readString();
    }

    public static final Creator<HostRegisterInfo> CREATOR = new Creator<HostRegisterInfo>() {
        @Override
        public HostRegisterInfo createFromParcel(Parcel in) {
            return new HostRegisterInfo(in);
        }

        @Override
        public HostRegisterInfo[] newArray(int size) {
            return new HostRegisterInfo[size];
        }
    };

    public String getAvatar() {
        return mAvatar;
    }

    public String getBio() {
        return mBio;
    }

    public long getBirthday() {
        return mBirthday;
    }

    public String getCountryCode() {
        return mCountryCode;
    }

    public String getCover() {
        return mCover;
    }

    public String getInviteCode() {
        return mInviteCode;
    }

    public String getLabel() {
        return label;
    }

    public String getPhone() {
        return mPhone;
    }

    public int getPrice() {
        return mPrice;
    }

    public String getSMSCode() {
        return mSMSCode;
    }

    public String getUsername() {
        return mUsername;
    }

    /**
     * Unlike the other accessors, this getter and its setter keep the field's m prefix in their
     * names, so callers must use getmVideo and setmVideo exactly.
     */
    public List<UploadAlbumParam.File> getmVideo() {
        return mVideo;
    }

    public void setAvatar(String mAvatar) {
        this.mAvatar = mAvatar;
    }

    public void setBio(String mBio) {
        this.mBio = mBio;
    }

    public void setBirthday(long mBirthday) {
        this.mBirthday = mBirthday;
    }

    public void setCountryCode(String mCountryCode) {
        this.mCountryCode = mCountryCode;
    }

    public void setCover(String mCover) {
        this.mCover = mCover;
    }

    public void setInviteCode(String mInviteCode) {
        this.mInviteCode = mInviteCode;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setPhone(String mPhone) {
        this.mPhone = mPhone;
    }

    public void setPrice(int mPrice) {
        this.mPrice = mPrice;
    }

    public void setSMSCode(String mSMSCode) {
        this.mSMSCode = mSMSCode;
    }

    public void setUsername(String mUsername) {
        this.mUsername = mUsername;
    }

    public void setmVideo(List<UploadAlbumParam.File> mVideo) {
        this.mVideo = mVideo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes in the same order the Parcel constructor reads. The long birthday must stay paired
     * with readLong and the int price with readInt, or the byte layout shifts.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mBio);
        dest.writeLong(mBirthday);
        dest.writeString(mCountryCode);
        dest.writeString(mInviteCode);
        dest.writeString(mSMSCode);
        dest.writeString(mCover);
        dest.writeString(mAvatar);
        dest.writeString(mUsername);
        dest.writeString(mPhone);
        dest.writeInt(mPrice);
        dest.writeString(label);
    }
}
