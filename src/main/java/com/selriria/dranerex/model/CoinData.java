/*
 * Gson target for a long under key balance and the list of Coin entries under key data; if the
 * data key is absent, getCoins returns null.
 */
package com.selriria.dranerex.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CoinData {

    @SerializedName("balance")
    private long mBalance;
    @SerializedName("data")
    private List<Coin> mCoins;

    public long getBalance() {
        return mBalance;
    }

    public List<Coin> getCoins() {
        return mCoins;
    }

    public void setBalance(long mBalance) {
        this.mBalance = mBalance;
    }

    public void setCoins(List<Coin> mCoins) {
        this.mCoins = mCoins;
    }
}
