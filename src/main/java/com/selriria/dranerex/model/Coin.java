/*
 * Holds an amount, icon URL, currency, price and icon type, read by Gson from the JSON keys
 * amount, iconUrl, markCurrency, markPrice and iconType, plus a local selection flag. It can be
 * passed between Android components as a Parcelable. writeToParcel and the Parcel constructor must
 * keep the same field order because a Parcel gives values back by position. CREATOR is how Android
 * rebuilds instances.
 */
package com.selriria.dranerex.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Coin implements Parcelable
{
    @SerializedName("amount")
    private long        mAmount;
    @SerializedName("iconUrl")
    private String      mIcon;
    @SerializedName("markCurrency")
    private String      mCurrency;
    @SerializedName("markPrice")
    private long        mPrice;
    private boolean     mSelected;
    @SerializedName("iconType")
    private String iconType;

    /**
     * Reads the fields in exactly the order writeToParcel wrote them; reordering one side without
     * the other shifts every later value.
     */
    public Coin(Parcel in)
    {
        mAmount = in.readLong();
        mIcon = in.readString();
        mCurrency = in.readString();
        mPrice = in.readLong();
        // The boolean travels as one byte, and any nonzero byte reads back as true.
        mSelected = in.readByte() != 0;
        iconType = in.readString();
    }

    public long getAmount()
    {
        return mAmount;
    }

    public String getCurrency()
    {
        return mCurrency;
    }

    public String getIcon()
    {
        return mIcon;
    }

    public String getIconType() {
        return iconType;
    }

    public long getPrice()
    {
        return mPrice;
    }

    public boolean isSelected()
    {
        return mSelected;
    }

    public void setAmount(long mAmount)
    {
        this.mAmount = mAmount;
    }

    public void setCurrency(String mCurrency)
    {
        this.mCurrency = mCurrency;
    }

    public void setIcon(String mIcon)
    {
        this.mIcon = mIcon;
    }

    public void setIconType(String iconType) {
        this.iconType = iconType;
    }

    public void setPrice(long mPrice)
    {
        this.mPrice = mPrice;
    }

    public void setSelected(boolean mSelected)
    {
        this.mSelected = mSelected;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeLong(mAmount);
        dest.writeString(mIcon);
        dest.writeString(mCurrency);
        dest.writeLong(mPrice);
        dest.writeByte((byte) (mSelected ? 1 : 0));
        dest.writeString(iconType);
    }

    public static final Parcelable.Creator<Coin> CREATOR = new Parcelable.Creator<Coin>()
    {
        @Override
        public Coin createFromParcel(Parcel in)
        {
            return new Coin(in);
        }

        @Override
        public Coin[] newArray(int size)
        {
            return new Coin[size];
        }
    };
}
