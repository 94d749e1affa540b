/*
 * Retrofit service for app-level requests: version checks, feedback and reports, resource lists,
 * points, the other-payment page, Firebase token upload and splash configuration. Every method
 * except getAppConfig returns LiveData, which Retrofit can produce only through a matching call
 * adapter factory on the instance that creates this interface. Request bodies are serialized by
 * the converter configured on that instance.
 */
package com.selriria.dranerex.service2;

import androidx.lifecycle.LiveData;

import com.selriria.dranerex.api.param.BaseParam;
import com.selriria.dranerex.api.param.FeedbackParam;
import com.selriria.dranerex.api.param.PointParam;
import com.selriria.dranerex.api.param.ReportParam;
import com.selriria.dranerex.api.param.ShowAnotherParm;
import com.selriria.dranerex.api.param.UploadFirBaseTokenParam;
import com.selriria.dranerex.api.response.BaseResponse;
import com.selriria.dranerex.model.AppConfs;
import com.selriria.dranerex.model.GetSkuDetailBean;
import com.selriria.dranerex.model.ShowAnotherPayBean;
import com.selriria.dranerex.model.VersionInfo;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface AppApi {
    @POST("/version")
    LiveData<BaseResponse<VersionInfo>> getVersionInfo(@Body BaseParam baseParam);

    @POST("/feedback")
    LiveData<BaseResponse> submitFeedback(@Body FeedbackParam param);

    @POST("/report")
    LiveData<BaseResponse> submitReport(@Body ReportParam param);

    @POST("/res/webp")
    LiveData<BaseResponse<List<String>>> getWebpResources(@Body BaseParam param);

    @POST("/chat/simulate")
    LiveData<BaseResponse> simulateChat(@Body BaseParam baseParam);

    @POST("/point")
    LiveData<BaseResponse> submitPoint(@Body PointParam param);

    @POST("/charge/show/pay")
    LiveData<BaseResponse<ShowAnotherPayBean>> getAnotherPayPage(@Body ShowAnotherParm param);

    @POST("/user/save/firebase/token")
    LiveData<BaseResponse> saveFirebaseToken(@Body UploadFirBaseTokenParam param);

    /**
     * This is a plain GET with no body, and the settings come back as a list of GetSkuDetailBean.
     */
    @GET("/admin/get/dataReport/set")
    LiveData<BaseResponse<List<GetSkuDetailBean>>> getDataReportSettings();

    @POST("/chat/simulate/vanish")
    LiveData<BaseResponse> simulateVanishChat(@Body BaseParam baseParam);

    /**
     * This returns a Call rather than LiveData, so nothing is sent until the caller runs execute()
     * or enqueue(). A Call can run only once, so use clone() to retry.
     */
    @POST("/splash/get/conf")
    Call<BaseResponse<AppConfs>> getAppConfig(@Body BaseParam baseParam);
}
