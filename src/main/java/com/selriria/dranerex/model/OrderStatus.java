/*
 * Flat, mutable record of one order's full status, with twenty-nine fields covering amounts,
 * currencies, timing, catalog and device details, and the payment gateway and method. It declares
 * no constructor, so the implicit no-argument one builds an empty record in which every field
 * starts null or 0 until a setter runs. Getters return fields unchanged, with no parsing between
 * the string and number forms of related values.
 */
package com.selriria.dranerex.model;

public class OrderStatus {
    /**
     * amount is an int while amountUnitInTrade is a separate String; the two are stored
     * independently and nothing here ties one to the other.
     */
    private int amount;
    private String amountUnitInTrade;
    /**
     * Held as a String rather than a boolean, so a caller must compare its text; an unset value is
     * null, not false.
     */
    private String isRefund;
    private String discount;
    private String state;
    /**
     * updateTime and createTime are longs, so they can hold values beyond the int range used by
     * the other numeric fields.
     */
    private long updateTime;
    private String from;
    private long createTime;
    private int awardAmount;
    private String remark;
    private int catalogId;
    private int userId;
    private String imei;
    private String name;
    private String transId;
    private String payUrl;
    /**
     * price is an int and markPrice a String, and currency and markCurrency are separate Strings.
     * The two price and currency pairs can therefore differ, and neither is derived from the
     * other.
     */
    private int price;
    private String markCurrency;
    private String markPrice;
    private String currency;
    /**
     * An int here, while OrderList stores chargeId as a String; moving a value between them needs
     * a parse, which fails on non-numeric text.
     */
    private int chargeId;
    private String catalogCode;
    /**
     * osType and version are plain ints with no range check, so their setters accept any int,
     * including negatives.
     */
    private int osType;
    private String channel;
    private int version;
    private String ip;
    private String payGateway;
    /**
     * payGateway and payGatewayNo are distinct fields. payGateway is spelled with a lower-case w,
     * unlike OrderDetail's payGateWay, which matters wherever field names are matched as text.
     */
    private String payGatewayNo;
    private String payMethod;

    public int getAmount() {
        return amount;
    }

    public String getAmountUnitInTrade() {
        return amountUnitInTrade;
    }

    public int getAwardAmount() {
        return awardAmount;
    }

    public String getCatalogCode() {
        return catalogCode;
    }

    public int getCatalogId() {
        return catalogId;
    }

    public String getChannel() {
        return channel;
    }

    public int getChargeId() {
        return chargeId;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getCurrency() {
        return currency;
    }

    public String getDiscount() {
        return discount;
    }

    public String getFrom() {
        return from;
    }

    public String getImei() {
        return imei;
    }

    public String getIp() {
        return ip;
    }

    public String getIsRefund() {
        return isRefund;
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

    public int getOsType() {
        return osType;
    }

    public String getPayGateway() {
        return payGateway;
    }

    public String getPayGatewayNo() {
        return payGatewayNo;
    }

    public String getPayMethod() {
        return payMethod;
    }

    public String getPayUrl() {
        return payUrl;
    }

    public int getPrice() {
        return price;
    }

    public String getRemark() {
        return remark;
    }

    public String getState() {
        return state;
    }

    public String getTransId() {
        return transId;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public int getUserId() {
        return userId;
    }

    public int getVersion() {
        return version;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setAmountUnitInTrade(String amountUnitInTrade) {
        this.amountUnitInTrade = amountUnitInTrade;
    }

    public void setAwardAmount(int awardAmount) {
        this.awardAmount = awardAmount;
    }

    public void setCatalogCode(String catalogCode) {
        this.catalogCode = catalogCode;
    }

    public void setCatalogId(int catalogId) {
        this.catalogId = catalogId;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setChargeId(int chargeId) {
        this.chargeId = chargeId;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setIsRefund(String isRefund) {
        this.isRefund = isRefund;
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

    public void setOsType(int osType) {
        this.osType = osType;
    }

    public void setPayGateway(String payGateway) {
        this.payGateway = payGateway;
    }

    public void setPayGatewayNo(String payGatewayNo) {
        this.payGatewayNo = payGatewayNo;
    }

    public void setPayMethod(String payMethod) {
        this.payMethod = payMethod;
    }

    public void setPayUrl(String payUrl) {
        this.payUrl = payUrl;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setTransId(String transId) {
        this.transId = transId;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setVersion(int version) {
        this.version = version;
    }
}
