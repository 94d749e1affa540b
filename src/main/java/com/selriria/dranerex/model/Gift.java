/*
 * One gift as Gson reads it from the keys gcode, name, desc, icon, jewel, count and multiple, plus
 * three local fields: mIsBag, mLoopId and isSelect. It can be passed between components as a
 * Parcelable. writeToParcel and the Parcel constructor move all ten fields in the same order.
 * Booleans go as one byte each, and the nullable mLoopId goes as a presence byte followed by a
 * long only when present.
 */
package com.selriria.dranerex.model;

import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.RequiresApi;

import com.google.gson.annotations.SerializedName;

public class Gift implements Parcelable
{
    @SerializedName("gcode")
    private long mGid;
    @SerializedName("name")
    private String mName;
    @SerializedName("desc")
    private String mDescription;
    @SerializedName("icon")
    private String mIconUrl;
    @SerializedName("jewel")
    private int mPrice;
    @SerializedName("count")
    private long mCount; // 要送出的礼物个数
    @SerializedName("multiple")
    private boolean mShowQuicklySendView; // 是否显示快速送礼浮层
    private boolean mIsBag;
    /**
     * A boxed Long lets null mean no loop id, which is why parcelling needs a marker byte before
     * it.
     */
    private Long mLoopId;

    private boolean isSelect;

    /**
     * Reads the fields in the same order that writeToParcel writes them.
     */
    protected Gift(Parcel in)
    {
        mGid = in.readLong();
        mName = in.readString();
        mDescription = in.readString();
        mIconUrl = in.readString();
        mPrice = in.readInt();
        mCount = in.readLong();
        mShowQuicklySendView = in.readByte() != 0;
        mIsBag = in.readByte() != 0;
        // A zero marker means writeToParcel saw null and wrote no long; reading a long anyway
        // would read past the bytes written for isSelect.
        if (in.readByte() == 0)
        {
            mLoopId = null;
        }
        else
        {
            mLoopId = in.readLong();
        }
        isSelect = in.readByte() != 0;
    }

    public long getCount()
    {
        return mCount;
    }

    public String getDescription()
    {
        return mDescription;
    }

    public long getGid()
    {
        return mGid;
    }

    public String getIconUrl()
    {
        return mIconUrl;
    }

    public Long getLoopId()
    {
        return mLoopId;
    }

    public String getName()
    {
        return mName;
    }

    public int getPrice()
    {
        return mPrice;
    }

    public boolean isBag()
    {
        return mIsBag;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setBag(boolean mIsBag)
    {
        this.mIsBag = mIsBag;
    }

    public void setCount(long mCount)
    {
        this.mCount = mCount;
    }

    public void setDescription(String mDescription)
    {
        this.mDescription = mDescription;
    }

    public void setGid(long mGid)
    {
        this.mGid = mGid;
    }

    public void setIconUrl(String mIconUrl)
    {
        this.mIconUrl = mIconUrl;
    }

    public void setLoopId(Long mLoopId)
    {
        this.mLoopId = mLoopId;
    }

    public void setName(String mName)
    {
        this.mName = mName;
    }

    public void setPrice(int mPrice)
    {
        this.mPrice = mPrice;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setShowQuicklySendView(boolean mShowQuicklySendView)
    {
        this.mShowQuicklySendView = mShowQuicklySendView;
    }

    /**
     * Returns mShowQuicklySendView; unlike the other getters, its name has no get or is prefix.
     */
    public boolean showQuicklySendView()
    {
        return mShowQuicklySendView;
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.Q)
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeLong(mGid);
        dest.writeString(mName);
        dest.writeString(mDescription);
        dest.writeString(mIconUrl);
        dest.writeInt(mPrice);
        dest.writeLong(mCount);
        dest.writeByte((byte) (mShowQuicklySendView ? 1 : 0));
        dest.writeByte((byte) (mIsBag ? 1 : 0));
        // For example, a null mLoopId writes only byte 0, while mLoopId 42 writes byte 1 and then
        // long 42; the constructor mirrors both branches.
        if (mLoopId == null)
        {
            dest.writeByte((byte) 0);
        }
        else
        {
            dest.writeByte((byte) 1);
            dest.writeLong(mLoopId);
        }
        dest.writeByte((byte) (isSelect ? 1 : 0));
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    public static final Creator<Gift> CREATOR = new Creator<Gift>()
    {
        // Calls the Parcel constructor.
        @Override
        public Gift createFromParcel(Parcel in)
        {
            return new Gift(in);
        }

        @Override
        public Gift[] newArray(int size)
        {
            return new Gift[size];
        }
    };
}
