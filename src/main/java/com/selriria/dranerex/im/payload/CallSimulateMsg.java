/*
 * Carries a state and a price, both kept as strings, mapped from JSON by Gson annotations and able
 * to cross Android Parcel boundaries. writeToParcel writes state then price, and the Parcel
 * constructor reads them back in that same order, so the two must change together.
 */
package com.selriria.dranerex.im.payload;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class CallSimulateMsg implements Parcelable {

    @SerializedName("state")
    private String state;

    @SerializedName("price")
    private String price;

    public String getPrice() {
        return price;
    }

    public String getState() {
        return state;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setState(String state) {
        this.state = state;
    }

    protected CallSimulateMsg(Parcel in) {
        state = in.readString();
        price = in.readString();
    }

    /**
     * CREATOR is the static field the Parcelable contract looks up to rebuild single instances and
     * arrays.
     */
    public static final Creator<CallSimulateMsg> CREATOR = new Creator<CallSimulateMsg>() {
        @Override
        public CallSimulateMsg createFromParcel(Parcel in) {
            return new CallSimulateMsg(in);
        }

        @Override
        public CallSimulateMsg[] newArray(int size) {
            return new CallSimulateMsg[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(state);
        dest.writeString(price);
    }
}
