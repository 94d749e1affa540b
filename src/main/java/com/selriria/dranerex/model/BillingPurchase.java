/*
 * Stores one billing purchase as a Room row in table billing_purchase. It records the owner uid,
 * order and transaction ids, currency, price text and price_micros, purchase token, payload, sku,
 * a Status and a time. Room reads and writes each private column through the matching getter and
 * setter, so each column needs both. The Status enum is stored through BillingStatusConverter.
 */
package com.selriria.dranerex.model;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverters;

import com.selriria.dranerex.db.converter.BillingStatusConverter;

@Entity(tableName = "billing_purchase")
@TypeConverters({BillingStatusConverter.class})
public class BillingPurchase {
    // With autoGenerate, a row inserted while mId is 0 gets a new id from Room.
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    private long mId;
    @ColumnInfo(name = "uid")
    private long mUid;
    @ColumnInfo(name = "order_id")
    private String mOrderId;
    // The field is named mTransactionId, but the column is named tid, so queries must use tid.
    @ColumnInfo(name = "tid")
    private String mTransactionId;
    @ColumnInfo(name = "currency")
    private String mCurrency;
    @ColumnInfo(name = "price")
    private String mPrice;
    // Held as a long next to the mPrice string, so code can compare or add amounts without parsing
    // text.
    @ColumnInfo(name = "price_micros")
    private long mPriceMicros;

    @ColumnInfo(name = "token")
    private String mPurchaseToken;
    @ColumnInfo(name = "payload")
    private String mDeveloperPayload;
    @ColumnInfo(name = "sku")
    private String mSku;
    @ColumnInfo(name = "status")
    private Status mStatus;
    @ColumnInfo(name = "time")
    private long mTime;

    public String getCurrency() {
        return mCurrency;
    }

    public String getDeveloperPayload() {
        return mDeveloperPayload;
    }

    public long getId() {
        return mId;
    }

    public String getOrderId() {
        return mOrderId;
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

    public Status getStatus() {
        return mStatus;
    }

    public long getTime() {
        return mTime;
    }

    public String getTransactionId() {
        return mTransactionId;
    }

    public long getUid() {
        return mUid;
    }

    public void setCurrency(String currency) {
        mCurrency = currency;
    }

    public void setDeveloperPayload(String developerPayload) {
        mDeveloperPayload = developerPayload;
    }

    public void setId(long id) {
        mId = id;
    }

    public void setOrderId(String orderId) {
        mOrderId = orderId;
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

    public void setStatus(Status status) {
        mStatus = status;
    }

    public void setTime(long time) {
        mTime = time;
    }

    public void setTransactionId(String transactionId) {
        mTransactionId = transactionId;
    }

    public void setUid(long uid) {
        mUid = uid;
    }

    @Override
    public String toString() {
        // Leaves out mId and mTime. mStatus must be set before this is called, because its
        // toString() is called directly; the other fields are passed to String.format, which
        // prints null as "null".
        return String.format("BillingPurchase {" +
                        "uid:%d, " +
                        "orderId:%s, " +
                        "transactionId:%s, " +
                        "sku:%s, " +
                        "purchaseToken:%s, " +
                        "developerPayload:%s, " +
                        "currency:%s, " +
                        "price:%s, " +
                        "price_micros:%d, " +
                        "status:%s" +
                        "}",
                mUid, mOrderId, mTransactionId, mSku, mPurchaseToken, mDeveloperPayload, mCurrency, mPrice, mPriceMicros, mStatus.toString());
    }

    // Values are written to the status column through BillingStatusConverter. Any rename or
    // reorder must stay in step with that converter and with rows already saved.
    public enum Status {
        CREATEED, PAYED, ACKED, CONSUMED
    }
}
