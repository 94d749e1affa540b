/*
 * Reports a completed purchase. It has no constructor of its own, so the caller builds it empty,
 * which still fills the BaseParam fields. The caller then sets the product id, price text, price
 * in micros, currency, transaction id and purchase token through setters before sending.
 */
package com.selriria.dranerex.api.param;

import com.google.gson.annotations.SerializedName;

/**
 * BillingPurchaseAckParam 描述：
 * 谷歌支付信息上传
 */
public class BillingPurchaseAckParam extends BaseParam {
    @SerializedName("productId")
    private String mSku;

    @SerializedName("price")
    private String mPrice;

    /**
     * Kept as a whole long, separate from the price string; the setter stores any long as given.
     */
    @SerializedName("price_micros")
    private long mPriceMicros;

    @SerializedName("currency")
    private String mCurrency;

    /**
     * Any field left unset stays null, or 0 for mPriceMicros.
     */
    @SerializedName("transactionId")
    private String mTransactionId;

    @SerializedName("purchaseToken")
    private String mPurchaseToken;

    public String getCurrency() {
        return mCurrency;
    }

    public String getPrice() {
        return mPrice;
    }

    public long getPriceMicros() {
        return mPriceMicros;
    }

    public String getPurchaseToken() {
        return mPurchaseToken;
    }

    public String getSku() {
        return mSku;
    }

    public String getTransactionId() {
        return mTransactionId;
    }

    public void setCurrency(String currency) {
        mCurrency = currency;
    }

    public void setPrice(String price) {
        mPrice = price;
    }

    public void setPriceMicros(long priceMicros) {
        mPriceMicros = priceMicros;
    }

    public void setPurchaseToken(String purchaseToken) {
        mPurchaseToken = purchaseToken;
    }

    public void setSku(String sku) {
        mSku = sku;
    }

    public void setTransactionId(String transactionId) {
        mTransactionId = transactionId;
    }
}
