/*
 * Plain holder pairing a long balance with a user id kept as a String, with no persistence or
 * serialization annotations.
 */
package com.selriria.dranerex.model;

public class RingRecordBean {

    private long balance;
    private String userId;

    public long getBalance() {
        return balance;
    }

    public String getUserId() {
        return userId;
    }

    public void setBalance(long balance) {
        this.balance = balance;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
