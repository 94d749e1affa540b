/*
 * Pairs an order id with a from value. Both are set by the only constructor and can be replaced
 * later through setters, and neither is checked for null.
 */
package com.selriria.dranerex.model;

public class OrderLoadList {
    private String orderId;
    private String from;

    public OrderLoadList(String orderId, String from) {
        this.orderId = orderId;
        this.from = from;
    }

    public String getFrom() {
        return from;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
