/*
 * Miscellaneous app-level server calls as stateless methods: each builds a parameter object where
 * the endpoint takes one, creates an AppApi or HostApi proxy through LiveDataApiClient and returns
 * the unobserved LiveData. Only uploadFcmToken reads shared state, taking the uid from
 * UserSession.
 */
package com.selriria.dranerex.vm;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.selriria.dranerex.api.param.BaseParam;
import com.selriria.dranerex.api.param.FeedbackParam;
import com.selriria.dranerex.api.param.PointParam;
import com.selriria.dranerex.api.param.ReportParam;
import com.selriria.dranerex.api.param.ShowAnotherParm;
import com.selriria.dranerex.api.param.UploadFirBaseTokenParam;
import com.selriria.dranerex.api.response.BaseResponse;
import com.selriria.dranerex.network.LiveDataApiClient;
import com.selriria.dranerex.service2.HostApi;
import com.selriria.dranerex.service2.AppApi;
import com.selriria.dranerex.model.FirstRechargeBean;
import com.selriria.dranerex.model.GetSkuDetailBean;
import com.selriria.dranerex.model.ReportType;
import com.selriria.dranerex.model.ShowAnotherPayBean;
import com.selriria.dranerex.model.VersionInfo;
import com.selriria.dranerex.model.manager.UserSession;

import java.util.List;

public class MiscViewModel extends ViewModel {

    /**
     * App版本检测
     */
    public LiveData<BaseResponse<VersionInfo>> getVersionInfo() {
        BaseParam param = new BaseParam();
        return LiveDataApiClient.create(AppApi.class).getVersionInfo(param);
    }

    public LiveData<BaseResponse<List<String>>> getWebpResources() {
        BaseParam param = new BaseParam();
        return LiveDataApiClient.create(AppApi.class).getWebpResources(param);
    }

    /**
     * 使用google play进行支付时，获取支付的sku
     */
    public LiveData<BaseResponse<List<GetSkuDetailBean>>> getSkuDetails() {
        // This endpoint method is called with no parameter object, unlike the other calls here.
        return LiveDataApiClient.create(AppApi.class).getDataReportSettings();
    }

    /**
     * 查询首冲信息
     */
    public LiveData<BaseResponse<FirstRechargeBean>> getFirstRecharge() {
        // Served by HostApi rather than AppApi, with a bare BaseParam.
        return LiveDataApiClient.create(HostApi.class).getFirstRecharge(new BaseParam());
    }

    /**
     * 查询付费配置
     */
    public LiveData<BaseResponse> getPayConfig() {
        return LiveDataApiClient.create(AppApi.class).simulateChat(new BaseParam());
    }

    /**
     * 查询用户配置信息
     */
    public LiveData<BaseResponse> getUserConfig() {
        return LiveDataApiClient.create(AppApi.class).simulateVanishChat(new BaseParam());
    }

    public LiveData<BaseResponse> submitFeedback(String content, String contact) {
        // content and contact are passed through as given, without trimming or empty checks.
        FeedbackParam param = new FeedbackParam(content, contact);
        return LiveDataApiClient.create(AppApi.class).submitFeedback(param);
    }

    public LiveData<BaseResponse> submitPoint(String genera, String reclassify, String event, String value) {
        // The four strings go positionally into PointParam in the order genera, reclassify, event,
        // value.
        return LiveDataApiClient.create(AppApi.class).submitPoint(new PointParam(genera,reclassify,event,value));
    }

    public LiveData<BaseResponse> submitReport(long hostId, ReportType type, String desc, String images) {
        // images is a single String passed unchanged; hostId and the ReportType value are likewise
        // forwarded as given.
        ReportParam param = new ReportParam(hostId, type, desc, images);
        return LiveDataApiClient.create(AppApi.class).submitReport(param);
    }

    public LiveData<BaseResponse> uploadFcmToken(String fcmToken) {
        // Requires a user in UserSession, since getUser() is dereferenced; the numeric uid becomes
        // its decimal string, e.g. uid 1024 is sent as "1024", alongside the FCM token.
        UploadFirBaseTokenParam param = new UploadFirBaseTokenParam(String.valueOf(UserSession.getInstance().getUser().getUid()), fcmToken);
        return LiveDataApiClient.create(AppApi.class).saveFirebaseToken(param);
    }
    /**
     * 查询是否要显示 pay with another
     */
    public LiveData<BaseResponse<ShowAnotherPayBean>> getShowAnotherPay(String lat,String lng,String iso, String language) {
        // The coordinates are sent as the strings given, with no numeric parsing.
        return LiveDataApiClient.create(AppApi.class).getAnotherPayPage(new ShowAnotherParm(lat,lng,iso,language));
    }
}
