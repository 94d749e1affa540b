/*
 * Retrofit endpoints for the guest side: matching, hot and followed host lists, buying a host's
 * private content, online state, host chat-page details, star rating and labels. Everything
 * returns LiveData except setStarLevel, which returns a Call that the caller must execute or
 * enqueue. getLabel is a GET with no body.
 */
package com.selriria.dranerex.service2;

import androidx.lifecycle.LiveData;

import com.selriria.dranerex.api.param.BaseParam;
import com.selriria.dranerex.api.param.HostOnlineStateParam;
import com.selriria.dranerex.api.param.HostParam;
import com.selriria.dranerex.api.param.PayHostPrivacyParam;
import com.selriria.dranerex.api.param.StarLevelParam;
import com.selriria.dranerex.api.response.BaseResponse;
import com.selriria.dranerex.model.HostChatListTime;
import com.selriria.dranerex.model.HostData;
import com.selriria.dranerex.model.Label;
import com.selriria.dranerex.model.MatchRandomUser;
import com.selriria.dranerex.model.MatchUser;
import com.selriria.dranerex.model.OtherUserInfo;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface GuestApi {
    @POST("/guest/match")
    LiveData<BaseResponse> startMatch(@Body BaseParam param);

    @POST("/guest/match/random")
    LiveData<BaseResponse<MatchUser>> matchRandomUser(@Body BaseParam param);

    @POST("/guest/match/user/list")
    LiveData<BaseResponse<MatchRandomUser>> matchUserList(@Body BaseParam param);

    /**
     * The hot and followed lists share HostParam and HostData and differ only in path.
     */
    @POST("/guest/list/hot")
    LiveData<BaseResponse<HostData>> getHotHosts(@Body HostParam param);

    @POST("/guest/list/follow")
    LiveData<BaseResponse<HostData>> getFollowedHosts(@Body HostParam param);

    @POST("/guest/buy/private")
    LiveData<BaseResponse> buyHostPrivacy(@Body PayHostPrivacyParam param);

    @POST("/guest/online/host")
    LiveData<BaseResponse> setHostOnline(@Body HostOnlineStateParam param);

    /**
     * The body is a list of HostOnlineStateParam, so several hosts go out in one request and a
     * single HostChatListTime list comes back.
     */
    @POST("/guest/online/hosts")
    LiveData<BaseResponse<List<HostChatListTime>>> getOnlineHosts(@Body List<HostOnlineStateParam> param);

    @POST("/guest/chatPage/host/information")
    LiveData<BaseResponse<OtherUserInfo>> getHostInformation(@Body HostOnlineStateParam param);

    @POST("/guest/set/star")
    Call<BaseResponse> setStarLevel(@Body StarLevelParam param);

    @GET("/guest/host/label")
    LiveData<BaseResponse<List<Label>>> getLabel();
}
