/*
 * Plain holder for first-recharge offer data: name, mark currency, icon, mark price, start time,
 * total time, amount and a firstUrl string, with standard getters and setters. It has no
 * @SerializedName annotations, so Gson would match JSON keys to these exact field names.
 */
package com.selriria.dranerex.model;

public class FirstRechargeBean {

    private String name;
    private String markCurrency;
    private String icon;
    /**
     * markPrice, totalTime and amount are ints while startTime is a long, so values above
     * 2147483647 do not fit the int fields.
     */
    private int markPrice;
    private long startTime;
    private int totalTime;
    private int amount;
    private String firstUrl;

    public int getAmount() {
        return amount;
    }

    public String getFirstUrl() {
        return firstUrl;
    }

    public String getIcon() {
        return icon;
    }

    public String getMarkCurrency() {
        return markCurrency;
    }

    public int getMarkPrice() {
        return markPrice;
    }

    public String getName() {
        return name;
    }

    public long getStartTime() {
        return startTime;
    }

    public int getTotalTime() {
        return totalTime;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setFirstUrl(String firstUrl) {
        this.firstUrl = firstUrl;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setMarkCurrency(String markCurrency) {
        this.markCurrency = markCurrency;
    }

    public void setMarkPrice(int markPrice) {
        this.markPrice = markPrice;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setTotalTime(int totalTime) {
        this.totalTime = totalTime;
    }
}
