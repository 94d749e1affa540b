/*
 * Describes one banner: a title plus image, video and mango addresses from JSON, and two values
 * that are set locally, a view type and an image resource id. It implements Parcelable, and the
 * only constructor takes a Parcel, so instances come either from CREATOR or from a tool that
 * allocates objects reflectively, such as Gson.
 */
package com.selriria.dranerex.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class BannerInfo implements Parcelable {

    /**
     * IMG is 0, the default value of mViewType, so a banner whose view type was never set reads as
     * IMG.
     */
    public static final int IMG = 0;
    public static final int VIDEO = 1;
    @SerializedName("title")
    private String mTitle;
    @SerializedName("imgUrl")
    private String mImgUrl;
    @SerializedName("videoUrl")
    private String mVideoUrl;
    @SerializedName("mangoUrl")
    private String mMangoUrl;

    private int mViewType;
    private int mImageResId;

    /**
     * Reads in the same order writeToParcel writes: four strings, then mImageResId before
     * mViewType. Both ints are swapped from their declaration order, and the two methods must stay
     * in step.
     */
    protected BannerInfo(Parcel in) {
        mTitle = in.readString();
        mImgUrl = in.readString();
        mVideoUrl = in.readString();
        mMangoUrl = in.readString();
        mImageResId = in.readInt();
        mViewType = in.readInt();
    }

    public static final Creator<BannerInfo> CREATOR = new Creator<BannerInfo>() {
        @Override
        public BannerInfo createFromParcel(Parcel in) {
            return new BannerInfo(in);
        }

        @Override
        public BannerInfo[] newArray(int size) {
            return new BannerInfo[size];
        }
    };

    public String getImgUrl() {
        return mImgUrl;
    }

    public String getVideoUrl() {
        return mVideoUrl;
    }

    public int getViewType() {
        return mViewType;
    }

    public void setViewType(int viewType) {
        mViewType = viewType;
    }

    public int getImageResId() {
        return mImageResId;
    }

    public void setImageResId(int imageResId) {
        mImageResId = imageResId;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getMangoUrl() {
        return mMangoUrl;
    }

    public void setImgUrl(String imgUrl) {
        mImgUrl = imgUrl;
    }

    public void setMangoUrl(String mangoUrl) {
        mMangoUrl = mangoUrl;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public void setVideoUrl(String videoUrl) {
        mVideoUrl = videoUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mTitle);
        dest.writeString(mImgUrl);
        dest.writeString(mVideoUrl);
        dest.writeString(mMangoUrl);
        dest.writeInt(mImageResId);
        dest.writeInt(mViewType);
    }
}
