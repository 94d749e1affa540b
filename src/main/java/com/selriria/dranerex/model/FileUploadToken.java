/*
 * Holds what is needed to upload one file and reach it afterwards: a content type, an upload URL,
 * a download URL and a file name. Gson reads these values, and the object can be passed as a
 * Parcelable. The only declared constructor takes a Parcel and is protected, so instances come
 * from Gson or from CREATOR, not from direct construction outside the package.
 */
package com.selriria.dranerex.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

//上传文件token
public class FileUploadToken implements Parcelable
{
    @SerializedName("contentType")
    private String mContentType;

    //上传文件链接
    @SerializedName("uploadUrl")
    private String mUploadUrl;

    @SerializedName("downloadUrl")
    private String mDownloadUrl;

    @SerializedName("filename")
    private String mFilename;

    /**
     * Reads four strings in the order writeToParcel writes them: content type, upload URL,
     * download URL, file name; writeString and readString carry null values too.
     */
    protected FileUploadToken(Parcel in)
    {
        mContentType = in.readString();
        mUploadUrl = in.readString();
        mDownloadUrl = in.readString();
        mFilename = in.readString();
    }

    public String getContentType()
    {
        return mContentType;
    }

    public String getDownloadUrl()
    {
        return mDownloadUrl;
    }

    public String getFilename()
    {
        return mFilename;
    }

    public String getUploadUrl()
    {
        return mUploadUrl;
    }

    public void setContentType(String mContentType)
    {
        this.mContentType = mContentType;
    }

    public void setDownloadUrl(String mDownloadUrl)
    {
        this.mDownloadUrl = mDownloadUrl;
    }

    public void setFilename(String mFilename)
    {
        this.mFilename = mFilename;
    }

    public void setUploadUrl(String mUploadUrl)
    {
        this.mUploadUrl = mUploadUrl;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(mContentType);
        dest.writeString(mUploadUrl);
        dest.writeString(mDownloadUrl);
        dest.writeString(mFilename);
    }

    /**
     * CREATOR is the public static field Android looks up to rebuild the object on the receiving
     * side.
     */
    public static final Creator<FileUploadToken> CREATOR = new Creator<FileUploadToken>()
    {
        @Override
        public FileUploadToken createFromParcel(Parcel in)
        {
            return new FileUploadToken(in);
        }

        @Override
        public FileUploadToken[] newArray(int size)
        {
            return new FileUploadToken[size];
        }
    };
}
