/*
 * Describes one VIP plan entry: id, name, icon URL and icon type, display currency and price as
 * strings, and a month count, all decoded by Gson. It also carries an mSelected flag that is set
 * only through setSelected. All eight fields, mSelected included, go through the Parcel in
 * declaration order, and the Parcel constructor reads them back in that order.
 */
package com.selriria.dranerex.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Vip implements Parcelable{

    @SerializedName("vipId")
    private int mId;

    @SerializedName("name")
    private String mName;

    @SerializedName("iconUrl")
    private String mIcon;

    @SerializedName("iconType")
    private String mIconType;

    /**
     * Currency and price are kept as strings, so this class does no arithmetic on them and any
     * number parsing happens at the caller.
     */
    @SerializedName("markCurrency")
    private String mMarkCurrency;

    @SerializedName("markPrice")
    private String mMarkPrice;

    @SerializedName("month")
    private int mMonth;

    private boolean mSelected;

    public String getIcon() {
        return mIcon;
    }

    public int getId() {
        return mId;
    }

    public String getMarkCurrency() {
        return mMarkCurrency;
    }

    public String getMarkPrice() {
        return mMarkPrice;
    }

    public int getMonth() {
        return mMonth;
    }

    public String getName() {
        return mName;
    }

    public String getmIconType() {
        return mIconType;
    }

    public boolean isSelected() {
        return mSelected;
    }

    public void setIcon(String mIcon) {
        this.mIcon = mIcon;
    }

    public void setId(int mId) {
        this.mId = mId;
    }

    public void setMarkCurrency(String mMarkCurrency) {
        this.mMarkCurrency = mMarkCurrency;
    }

    public void setMarkPrice(String mMarkPrice) {
        this.mMarkPrice = mMarkPrice;
    }

    public void setMonth(int mMonth) {
        this.mMonth = mMonth;
    }

    public void setName(String mName) {
        this.mName = mName;
    }

    public void setSelected(boolean mSelected) {
        this.mSelected = mSelected;
    }

    public void setmIconType(String iconType) {
        this.mIconType = iconType;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order is id, name, icon, icon type, currency, price, month and the selected byte; each
        // read in the Parcel constructor consumes the same position.
        dest.writeInt(mId);
        dest.writeString(mName);
        dest.writeString(mIcon);
        dest.writeString(mIconType);
        dest.writeString(mMarkCurrency);
        dest.writeString(mMarkPrice);
        dest.writeInt(mMonth);
        // mSelected is written as 1 or 0, and the reader treats any non-zero byte as true.
        dest.writeByte((byte) (mSelected ? 1 : 0));
    }

    protected Vip(Parcel in) {
        mId = in.readInt();
        mName = in.readString();
        mIcon = in.readString();
        mIconType = in.readString();
        mMarkCurrency = in.readString();
        mMarkPrice = in.readString();
        mMonth = in.readInt();
        mSelected = in.readByte() != 0;
    }

    /**
     * CREATOR rebuilds a Vip from a Parcel through the protected constructor; newArray only
     * allocates slots.
     */
    public static final Creator<Vip> CREATOR = new Creator<Vip>() {
        @Override
        public Vip createFromParcel(Parcel in) {
            return new Vip(in);
        }

        @Override
        public Vip[] newArray(int size) {
            return new Vip[size];
        }
    };
}
