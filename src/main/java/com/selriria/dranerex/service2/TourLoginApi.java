/*
 * Retrofit endpoints for the tourist account: logging in by device id, Facebook, Google or phone
 * SMS code, requesting that SMS code, binding those providers to the account, and a tourist check.
 * Every login and bind method returns LiveData of LoginData, so one observer type can handle
 * either outcome.
 */
package com.selriria.dranerex.service2;

import androidx.lifecycle.LiveData;

import com.selriria.dranerex.api.param.BaseParam;
import com.selriria.dranerex.api.param.FacebookLoginParam;
import com.selriria.dranerex.api.param.GoogleLoginParam;
import com.selriria.dranerex.api.param.PhoneLoginParam;
import com.selriria.dranerex.api.param.SMSParam;
import com.selriria.dranerex.api.response.BaseResponse;
import com.selriria.dranerex.model.LoginData;
import com.selriria.dranerex.model.SMSCode;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface TourLoginApi {
    @POST("/tour/login/deviceid")
    LiveData<BaseResponse<LoginData>> loginByDeviceId(@Body BaseParam baseParam);

    @POST("/tour/login/facebook")
    LiveData<BaseResponse<LoginData>> loginFacebook(@Body FacebookLoginParam param);

    @POST("/tour/login/googleplus")
    LiveData<BaseResponse<LoginData>> loginGooglePlus(@Body GoogleLoginParam param);

    @POST("/tour/login/smscode")
    LiveData<BaseResponse<LoginData>> loginPhoneSms(@Body PhoneLoginParam param);

    @POST("/tour/sms")
    LiveData<BaseResponse<SMSCode>> requestSmsCode(@Body SMSParam param);

    /**
     * Each login and bind pair shares a param type, so a FacebookLoginParam, GoogleLoginParam or
     * PhoneLoginParam built for login can also be posted to the matching bind path.
     */
    @POST("/tour/bind/googleplus")
    LiveData<BaseResponse<LoginData>> bindGooglePlus(@Body GoogleLoginParam param);

    @POST("/tour/bind/facebook")
    LiveData<BaseResponse<LoginData>> bindFacebook(@Body FacebookLoginParam param);

    @POST("/tour/bind/smscode")
    LiveData<BaseResponse<LoginData>> bindPhoneSms(@Body PhoneLoginParam param);

    @POST("/tour/check")
    LiveData<BaseResponse> checkTourist(@Body BaseParam param);
}
