/*
 * Request parameter that Gson serializes with the order id under "orderId"; it has no getters.
 */
package com.selriria.dranerex.model;

import com.google.gson.annotations.SerializedName;
import com.selriria.dranerex.api.param.BaseParam;

/**
 * 查询订单详情
 */
public class OrderDetailParam extends BaseParam {

    @SerializedName("orderId")
    private String mOrderId;

    public OrderDetailParam(String orderId) {
        mOrderId = orderId;
    }
}
