/*
 * Retrofit endpoints for buying coins and VIP: listing packages and their pay methods, creating H5
 * orders, querying order status, acknowledging Google Play in-app purchases and reading charge
 * history. Coin and VIP flows use parallel paths, and the VIP ones add a /vip segment. Reads and
 * order creation return LiveData. The two acknowledgement methods return Call, so the caller
 * controls when they run and can retry them through clone().
 */
package com.selriria.dranerex.service2;

import androidx.lifecycle.LiveData;

import com.selriria.dranerex.api.param.BaseParam;
import com.selriria.dranerex.api.param.BillingPurchaseAckParam;
import com.selriria.dranerex.api.param.CoinDetailParam;
import com.selriria.dranerex.api.param.CreateChargeOrderParam;
import com.selriria.dranerex.api.param.OrderstatusParam;
import com.selriria.dranerex.api.param.PageParam;
import com.selriria.dranerex.api.param.VipDetailParam;
import com.selriria.dranerex.api.response.BaseResponse;
import com.selriria.dranerex.model.ChargeOrderInfo;
import com.selriria.dranerex.model.CoinData;
import com.selriria.dranerex.model.CoinPayMethod;
import com.selriria.dranerex.model.OrderDetail;
import com.selriria.dranerex.model.OrderDetailParam;
import com.selriria.dranerex.model.OrderList;
import com.selriria.dranerex.model.OrderStatus;
import com.selriria.dranerex.model.Vip;
import com.selriria.dranerex.model.VipPayMethod;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ChargeApi {
    @POST("/charge/list")
    LiveData<BaseResponse<CoinData>> getCoinList(@Body BaseParam param);

    @POST("/charge/create/h5")
    LiveData<BaseResponse<ChargeOrderInfo>> createChargeOrder(@Body CreateChargeOrderParam param);

    @POST("/charge/list/detail")
    LiveData<BaseResponse<List<CoinPayMethod>>> getCoinPayMethods(@Body CoinDetailParam param);

    @POST("/charge/records/charge/status")
    LiveData<BaseResponse<List<OrderStatus>>> getChargeOrderStatus(@Body OrderstatusParam param);

    @POST("/charge/ack/googleplayiap")
    Call<BaseResponse> ackPurchase(@Body BillingPurchaseAckParam param);

    /**
     * Unlike the coin acknowledgement above, this path has no leading slash, so Retrofit resolves
     * it relative to the base URL's path rather than the host root.
     */
    @POST("charge/ack/googleplayiap/vip")
    Call<BaseResponse> ackVipPurchase(@Body BillingPurchaseAckParam param);

    @POST("/charge/list/vip")
    LiveData<BaseResponse<List<Vip>>> getVipList(@Body BaseParam param);

    @POST("/charge/create/h5/vip")
    LiveData<BaseResponse<ChargeOrderInfo>> createVipChargeOrder(@Body CreateChargeOrderParam param);

    @POST("/charge/list/vip/detail")
    LiveData<BaseResponse<List<VipPayMethod>>> getVipPayMethods(@Body VipDetailParam param);

    /**
     * Charge history is paged through PageParam. getOrderDetail then reads a single record using
     * OrderDetailParam, which is imported from the model package rather than api.param.
     */
    @POST("/charge/list/records")
    LiveData<BaseResponse<List<OrderList>>> getChargeRecords(@Body PageParam param);

    @POST("/charge/get/records")
    LiveData<BaseResponse<OrderDetail>>     getOrderDetail(@Body OrderDetailParam param);
}
