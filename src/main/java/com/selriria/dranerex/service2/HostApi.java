/*
 * Retrofit endpoints for the host side: going online and offline, querying work state, registering
 * by SMS code, uploading public or private album entries, guest and revenue listings, private
 * price, and a first-recharge query. Every method returns LiveData and posts a body through the
 * configured converter.
 */
package com.selriria.dranerex.service2;

import androidx.lifecycle.LiveData;

import com.selriria.dranerex.api.param.BaseParam;
import com.selriria.dranerex.api.param.HostPriceParam;
import com.selriria.dranerex.api.param.HostRegisterParam;
import com.selriria.dranerex.api.param.PageParam;
import com.selriria.dranerex.api.param.UploadAlbumParam;
import com.selriria.dranerex.api.response.BaseResponse;
import com.selriria.dranerex.model.FirstRechargeBean;
import com.selriria.dranerex.model.Guest;
import com.selriria.dranerex.model.HostPrice;
import com.selriria.dranerex.model.HostWorkStateBean;
import com.selriria.dranerex.model.LoginData;
import com.selriria.dranerex.model.Revenue;
import com.selriria.dranerex.model.RevenueDetail;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface HostApi {

    @POST("/host/on")
    LiveData<BaseResponse> goOnline(@Body BaseParam param);

    @POST("/host/off")
    LiveData<BaseResponse> goOffline(@Body BaseParam param);

    @POST("/host/iswork")
    LiveData<BaseResponse<HostWorkStateBean>> getWorkState(@Body BaseParam param);

    /**
     * Registration returns LoginData, the same payload type the TourLoginApi login endpoints
     * return.
     */
    @POST("/host/register/smscode")
    LiveData<BaseResponse<LoginData>> registerHostSms(@Body HostRegisterParam param);

    @POST("/host/file/upload/public")
    LiveData<BaseResponse> uploadPublicAlbum(@Body UploadAlbumParam param);

    @POST("/host/file/upload/private")
    LiveData<BaseResponse> uploadPrivateAlbum(@Body UploadAlbumParam param);

    @POST("/host/list/hot")
    LiveData<BaseResponse<List<Guest>>> getHotHostList(@Body PageParam pageParam);

    /**
     * Revenue detail is paged with PageParam, while getHostRevenue below takes only a BaseParam.
     */
    @POST("/host/list/salary")
    LiveData<BaseResponse<RevenueDetail>> getRevenueDetails(@Body PageParam pageParam);

    @POST("/host/salary")
    LiveData<BaseResponse<Revenue>> getHostRevenue(@Body BaseParam pageParam);

    @POST("/host/private/price")
    LiveData<BaseResponse<HostPrice>> getPrivatePrice(@Body HostPriceParam hostPriceParam);

    /**
     * This path sits under /charge rather than /host, even though the method is declared here.
     */
    @POST("/charge/first")
    LiveData<BaseResponse<FirstRechargeBean>> getFirstRecharge(@Body BaseParam baseParam);
}
