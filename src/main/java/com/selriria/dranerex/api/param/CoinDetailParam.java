/*
 * Holds an amount and a price, both long, and a boolean sent as "google", all fixed at
 * construction on top of BaseParam.
 */
package com.selriria.dranerex.api.param;

import com.google.gson.annotations.SerializedName;

public class CoinDetailParam extends BaseParam {

    @SerializedName("amount")
    private long mAmount;

    @SerializedName("price")
    private long mPrice;

    @SerializedName("google")
    private boolean mGoogle;

    public CoinDetailParam(long amount, long price, boolean google) {
        mAmount = amount;
        mPrice = price;
        mGoogle = google;
    }
}
