/*
 * Retrofit endpoints that read and change the user's profile and fetch the bind status, each
 * delivered as LiveData.
 */
package com.selriria.dranerex.service2;

import androidx.lifecycle.LiveData;

import com.selriria.dranerex.api.param.BaseParam;
import com.selriria.dranerex.api.param.ModifyUserInfoParam;
import com.selriria.dranerex.api.param.UserInfoParam;
import com.selriria.dranerex.api.response.BaseResponse;
import com.selriria.dranerex.model.CheckBindWhichBean;
import com.selriria.dranerex.model.UserInfo;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface UserApi {
    @POST("/user/get")
    LiveData<BaseResponse<UserInfo>> getUserInfo(@Body UserInfoParam userInfoParam);

    /**
     * Setting the profile also returns a UserInfo, so callers can refresh from this response
     * without calling getUserInfo.
     */
    @POST("/user/set")
    LiveData<BaseResponse<UserInfo>> setUserInfo(@Body ModifyUserInfoParam param);

    @POST("/user/bind/situ")
    LiveData<BaseResponse<CheckBindWhichBean>> getBindStatus(@Body BaseParam param);
}
