/*
 * Retrofit endpoints for the call lifecycle: dialing and redialing a guest, accepting, the ehlo
 * and helo requests, heartbeats, hang-ups, stopping video recording and fetching the finished-call
 * record. Most methods return Call, so the caller decides when each request runs and whether it
 * blocks. Dial, redial, record and invite return LiveData instead.
 */
package com.selriria.dranerex.service2;

import androidx.lifecycle.LiveData;

import com.selriria.dranerex.api.param.BaseParam;
import com.selriria.dranerex.api.param.CallParam;
import com.selriria.dranerex.api.param.CallRecordStopParam;
import com.selriria.dranerex.api.param.TargetUserParam;
import com.selriria.dranerex.api.param.VideoInviteParam;
import com.selriria.dranerex.api.response.BaseResponse;
import com.selriria.dranerex.model.CallAccept;
import com.selriria.dranerex.model.CallFinishedInfo;
import com.selriria.dranerex.model.DialData;
import com.selriria.dranerex.model.Jewel;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface CallApi {

    @POST("/call/host/hang")
    Call<BaseResponse> hangUpHost(@Body CallParam callParam);

    /**
     * This path has no leading slash, so Retrofit resolves it against the base URL's path instead
     * of the host root. The same holds for vanishSimulatedCall.
     */
    @POST("call/video/record/stop")
    Call<BaseResponse> stopVideoRecord(@Body CallRecordStopParam param);

    @POST("/call/accept")
    Call<BaseResponse> acceptCall(@Body CallAccept callAccept);

    @POST("/call/guest/dial")
    LiveData<BaseResponse<DialData>> dialGuest(@Body TargetUserParam param);

    @POST("/call/guest/idal")
    LiveData<BaseResponse<DialData>> guestRedial(@Body CallParam param);

    @POST("/call/guest/ehlo")
    Call<BaseResponse> guestHandshake(@Body CallParam callParam);

    @POST("/call/guest/helo")
    Call<BaseResponse> guestHello(@Body CallParam callParam);

    /**
     * The heartbeat reply carries a typed Jewel payload, while the other Call methods here use a
     * raw BaseResponse.
     */
    @POST("/call/guest/hb")
    Call<BaseResponse<Jewel>> sendGuestHeartbeat(@Body CallParam param);


    @POST("/call/record")
    LiveData<BaseResponse<CallFinishedInfo>> getCallRecord(@Body CallParam param);


    @POST("/call/callfor")
    LiveData<BaseResponse> inviteVideoCall(@Body VideoInviteParam param);

    @POST("call/simulate/vanish")
    Call<BaseResponse> vanishSimulatedCall(@Body BaseParam param);

    @POST("/call/guest/hang")
    Call<BaseResponse> guestHangUp(@Body CallParam callParam);

}
