/*
 * Plain mutable holder for one order's details: identifiers, state, creation time, price, product
 * name, payment route and four flags. It has no logic. Each getter returns its field as stored and
 * each setter overwrites it, so a field never set stays null, 0 or false.
 */
package com.selriria.dranerex.model;

public class OrderDetail {
    private String orderNo; //订单id
    private String state;  //支付状态
    private long createTime;  //时间戳
    private String markCurrency;  //货币
    /**
     * Kept as an int, whereas OrderList and OrderStatus hold markPrice as a String, so values
     * copied between these classes need a conversion.
     */
    private int markPrice;  //价格
    private String name;   //商品名称
    private String payCode; //支付方式编号
    private String payGateWay; //支付网关
    private String payMethod;
    private String payMethodName;  //支付方式名称
    private String payMethodType;  //支付类型
    /**
     * The four flags stay false until set. The accessors for isShowDialog and isFirstRecharge drop
     * the field's is prefix, while isVip is read through isIsVip and written through setIsVip.
     */
    private boolean isVip;
    private boolean isShowDialog;
    private boolean isFirstRecharge;
    private boolean sub;

    public long getCreateTime() {
        return createTime;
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

    public String getOrderNo() {
        return orderNo;
    }

    public String getPayCode() {
        return payCode;
    }

    public String getPayGateWay() {
        return payGateWay;
    }

    public String getPayMethod() {
        return payMethod;
    }

    public String getPayMethodName() {
        return payMethodName;
    }

    public String getPayMethodType() {
        return payMethodType;
    }

    public String getState() {
        return state;
    }

    public boolean isIsVip() {
        return isVip;
    }

    public boolean isShowDialog() {
        return isShowDialog;
    }

    public boolean isFirstRecharge() {
        return isFirstRecharge;
    }

    public boolean isSub() {
        return sub;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    /**
     * Assigns through the bare field name because the parameter name differs from the field;
     * setShowDialog does the same.
     */
    public void setFirstRecharge(boolean firstRecharge) {
        isFirstRecharge = firstRecharge;
    }

    public void setIsVip(boolean isVip) {
        this.isVip = isVip;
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

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setPayCode(String payCode) {
        this.payCode = payCode;
    }

    public void setPayGateWay(String payGateWay) {
        this.payGateWay = payGateWay;
    }

    public void setPayMethod(String payMethod) {
        this.payMethod = payMethod;
    }

    public void setPayMethodName(String payMethodName) {
        this.payMethodName = payMethodName;
    }

    public void setPayMethodType(String payMethodType) {
        this.payMethodType = payMethodType;
    }

    public void setShowDialog(boolean showDialog) {
        isShowDialog = showDialog;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setSub(boolean sub) {
        this.sub = sub;
    }
}
