/*
 * Sends a list of order ids under the singular key "orderId"; the constructor stores the list
 * reference it is given.
 */
package com.selriria.dranerex.api.param;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * OrderstatusParam 描述：查询指定订单的状态
 */
public class OrderstatusParam extends BaseParam {

    @SerializedName("orderId")
    private List<String> orderId;

    public OrderstatusParam(List<String> orderId) {
        this.orderId = orderId;
    }
}
