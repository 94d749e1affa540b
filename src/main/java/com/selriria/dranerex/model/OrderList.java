/*
 * Mutable holder for one row of an order list: creation time, charge id, currency, price, product
 * name and state, each with a plain getter and setter and no checks.
 */
package com.selriria.dranerex.model;

public class OrderList {
    private long createTime;
    /**
     * chargeId and markPrice are Strings here, while OrderStatus keeps chargeId as an int and
     * OrderDetail keeps markPrice as an int.
     */
    private String chargeId;
    private String markCurrency;
    private String markPrice;
    private String name;
    private String state;

    public String getChargeId() {
        return chargeId;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getMarkCurrency() {
        return markCurrency;
    }

    public String getMarkPrice() {
        return markPrice;
    }

    public String getName() {
        return name;
    }

    public String getState() {
        return state;
    }

    public void setChargeId(String chargeId) {
        this.chargeId = chargeId;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setMarkCurrency(String markCurrency) {
        this.markCurrency = markCurrency;
    }

    public void setMarkPrice(String markPrice) {
        this.markPrice = markPrice;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setState(String state) {
        this.state = state;
    }
}
