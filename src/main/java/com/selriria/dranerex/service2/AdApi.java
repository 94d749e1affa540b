/*
 * Declares three Retrofit endpoints under /admin. Two of them fetch the feedback entries and the
 * open-page advert as LiveData. The third posts an AppsFlyer report and returns a Call, which the
 * caller must execute or enqueue itself.
 */
package com.selriria.dranerex.service2;

import androidx.lifecycle.LiveData;

import com.selriria.dranerex.api.param.AFUploadParam;
import com.selriria.dranerex.api.param.AdvParam;
import com.selriria.dranerex.api.response.BaseResponse;
import com.selriria.dranerex.model.AdvBean;
import com.selriria.dranerex.model.FeedBackBean;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface AdApi {
    @GET("/admin/get/feedback/url")
    LiveData<BaseResponse<List<FeedBackBean>>> fetchFeedbackUrl();

    @POST("/admin/get/openPage")
    LiveData<BaseResponse<AdvBean>> fetchOpenPage(@Body AdvParam advParam);

    /**
     * This uses a raw BaseResponse, so any payload comes back untyped.
     */
    @POST("/admin/client/report/appsflyer")
    Call<BaseResponse> reportAppsFlyer(@Body AFUploadParam afUploadParam);
}
