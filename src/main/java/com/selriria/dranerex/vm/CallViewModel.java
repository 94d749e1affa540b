/*
 * Drives the server side of one call: a guest heartbeat every 5 seconds on a single-thread
 * scheduler, hang-up, greeting and handshake requests, redial and record fetches, video invites,
 * recording stop, and the IM subscription for the call id. connectCall subscribes, and finishCall
 * or finishCallSession unsubscribes and shuts the scheduler down, as onCleared also does. The
 * scheduler can't be restarted, so startHeartbeat after any of those three does nothing. Most
 * fire-and-forget requests only log their outcome, while the fetch methods hand back LiveData for
 * the caller to observe.
 */
package com.selriria.dranerex.vm;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.selriria.dranerex.api.param.BaseParam;
import com.selriria.dranerex.api.param.CallParam;
import com.selriria.dranerex.api.param.CallRecordStopParam;
import com.selriria.dranerex.api.param.TargetUserParam;
import com.selriria.dranerex.api.param.VideoInviteParam;
import com.selriria.dranerex.api.response.BaseResponse;
import com.selriria.dranerex.im.IMClient;
import com.selriria.dranerex.model.CallAccept;
import com.selriria.dranerex.model.CallFinishedInfo;
import com.selriria.dranerex.model.CallRecord;
import com.selriria.dranerex.model.DialData;
import com.selriria.dranerex.network.ApiCallback;
import com.selriria.dranerex.network.ApiClient;
import com.selriria.dranerex.network.LiveDataApiClient;
import com.selriria.dranerex.service2.CallApi;
import com.selriria.dranerex.util.CheckUtils;
import com.selriria.im.util.LogUtils;
import com.selriria.dranerex.util.ToastUtils;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class CallViewModel extends ViewModel {
    /**
     * Package-private LiveData read through the getters below; no method in this class sets
     * callDuration, enabledFlag or connectedFlag.
     */
    MutableLiveData<Long> callDuration = new MutableLiveData<>();
    MutableLiveData<Boolean> enabledFlag = new MutableLiveData<>();
    MutableLiveData<Boolean> connectedFlag = new MutableLiveData<>();

    /**
     * One worker thread runs the heartbeat; once shut down it cannot be reused, which limits each
     * ViewModel to a single heartbeat session.
     */
    private ScheduledExecutorService scheduler = Executors.newScheduledThreadPool(1);

    public CallViewModel() {
        new MutableLiveData<>();
        new MutableLiveData<>();
    }

    // 将用户的心跳发送给后台
    public  void startHeartbeat(long callId) {
        // Built once and reused by every tick, so each heartbeat carries the same call id.
        final CallParam param = new CallParam(callId);
       // Scheduling on a shut-down executor would throw RejectedExecutionException, so this check
       // makes the call a silent no-op after a finish method or onCleared. Calling twice before
       // then schedules two tasks and doubles the rate.
       if (!scheduler.isShutdown()) {
           // With initial delay 0 and period 5 s, the first heartbeat goes out at once and then at
           // 5, 10, 15 s and so on, each as a new async request.
           scheduler.scheduleAtFixedRate(() -> ApiClient.create(CallApi.class).sendGuestHeartbeat(param)
                   .enqueue(new HeartbeatCallback(this)), 0, 5, TimeUnit.SECONDS);
       }
   }

   public void hangupByGuest(long callId) {
        final CallParam param = new CallParam(callId);
       // The result is only logged; a failed guest hang-up is not retried.
       ApiClient.create(CallApi.class).guestHangUp(param).enqueue(new ApiCallback<BaseResponse>() {
           @Override
           public void onSuccess(BaseResponse response) {
               LogUtils.d("CallViewModel", "hangupByGuest successfully");
           }

           @Override
           public void onError(String error) {
               LogUtils.e("CallViewModel", "hangupByGuest failed");
           }
       });
   }

    public void hangupByHost(long callId){
        final CallParam param = new CallParam(callId);
        ApiClient.create(CallApi.class).hangUpHost(param).enqueue(new ApiCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                LogUtils.d("CallViewModel", "hangupByHost successfully");
            }

            @Override
            public void onError(String error) {
                LogUtils.e("CallViewModel", "hangupByHost failed");
            }
        });
    }

    /**
     * 连接通话
     */
    public void connectCall(long callId) {
        // Starts IM delivery for this call id; finishCall and finishCallSession undo it with
        // unsubscribe on the same id.
        IMClient.subscribe(callId);
    }

    /**
     * Example: isMaster=true with isHangUpEnable=true sends hangUpHost; with isHangUpEnable=false
     * no request is sent and only the local teardown below runs.
     */
    public void finishCall(long callId, boolean isMaster, boolean isHangUpEnable) {
        LogUtils.e("时间:", "finishCall" );
        if (isMaster) {
            if (isHangUpEnable) {
                hangupByHost(callId);
            }
        } else {
            if (isHangUpEnable) {
                hangupByGuest(callId);
            }
        }
        // This teardown runs whatever the flags: shutdown drops the periodic heartbeat under the
        // executor's default policy, and the IM subscription ends.
        scheduler.shutdown();
        IMClient.unsubscribe(callId);
    }

    /**
     * Same teardown as finishCall, but sends no hang-up request to either endpoint.
     */
    public  void finishCallSession(long callId) {
        LogUtils.e("时间:", "onCallFinished");
        scheduler.shutdown();
        IMClient.unsubscribe(callId);
    }

    public MutableLiveData<Boolean> getConnectedFlag() {
        return connectedFlag;
    }

    public MutableLiveData<Boolean> getEnabledFlag() {
        return enabledFlag;
    }


    public MutableLiveData<Long> getCallDuration() {
        return callDuration;
    }

    /**
     * 重拨通话
     * @return 拨号数据
     */
    public LiveData<BaseResponse<DialData>> fetchDialData(long callId) {
        // Redial reuses the earlier call id; the DialData arrives through the returned LiveData.
        CallParam param = new CallParam(callId);
        return LiveDataApiClient.create(CallApi.class).guestRedial(param);
    }

    /**
     * 拨打指定用户
     */
    public LiveData<BaseResponse<DialData>> fetchTargetDialData(long userId) {
        // Dials by user id instead of call id.
        TargetUserParam param = new TargetUserParam(userId);

        return LiveDataApiClient.create(CallApi.class).dialGuest(param);
    }

    /**
     * 获取通话结束信息
     * @return CallFinishedInfo
     */
    public LiveData<BaseResponse<CallFinishedInfo>> fetchCallFinishedInfo(long callId) {
        CallParam param = new CallParam(callId);
        // The finished-call info comes from the getCallRecord endpoint, keyed by call id.
        return LiveDataApiClient.create(CallApi.class).getCallRecord(param);
    }

    public void sayHelloByGuest(long callId) {
        final CallParam param = new CallParam(callId);
        // The greeting outcome is only logged, and the caller gets no signal, unlike
        // sayEhloByGuest.
        ApiClient.create(CallApi.class).guestHello(param).enqueue(new ApiCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                LogUtils.d("CallViewModel", "sayHeloByGuest successfully");
                LogUtils.e("直播间初始化","/call/guest/helo 调成功");
            }

            @Override
            public void onError(String error) {
                LogUtils.e("CallViewModel", "sayHeloByGuest failed");
                LogUtils.e("直播间初始化","/call/guest/helo 调失败");
            }
        });
    }

    public void sayEhloByGuest(long callId, ActionCallback callback) {
        final CallParam param = new CallParam(callId);
        ApiClient.create(CallApi.class).guestHandshake(param).enqueue(new ApiCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                LogUtils.d("CallViewModel", "sayEhloByGuest successfully");
                LogUtils.e("直播间初始化","/call/guest/ehlo 调成功");
                LogUtils.e("直播间初始化","/call/guest/ehlo 调成功");
                // callback may be null; the check lets callers skip notification on either
                // outcome.
                if (CheckUtils.isNotNull(callback)) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onError(String error) {
                LogUtils.e("CallViewModel", "sayEhloByGuest failed");
                if (CheckUtils.isNotNull(callback)) {
                    callback.onFailure();
                }
            }
        });
    }

    /**
     * Returns the invite response as LiveData, so unlike acceptVideoInvite the caller sees the
     * outcome.
     */
    public LiveData<BaseResponse> inviteToVideo(String anchorId) {
        return LiveDataApiClient.create(CallApi.class).inviteVideoCall(new VideoInviteParam(anchorId));
    }

    public void acceptVideoInvite(String callerId) {
        final CallAccept param = new CallAccept(callerId);
        ApiClient.create(CallApi.class).acceptCall(param).enqueue(new ApiCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                LogUtils.e("视频邀请","用户接受了主播的视频邀请");
            }

            @Override
            public void onError(String error) {
                LogUtils.e("视频邀请","用户接受了主播的视频邀请 fail:" + error);
            }
        });
    }

    /**
     * context is held by the callback until the response returns and is used only to toast the
     * error message.
     */
    public void simulateCallAccept(Context context) {
        final BaseParam param = new BaseParam();
        ApiClient.create(CallApi.class).vanishSimulatedCall(param).enqueue(new ApiCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                LogUtils.e("后台模拟通话","用户点了接受成功");
            }

            @Override
            public void onError(String error) {
                ToastUtils.showShort(context, error);
            }
        });
    }

    public void stopRecording(CallRecord callRecord) {
        // callRecord must be non-null; its five fields are copied into the stop request when this
        // runs.
        final CallRecordStopParam param = new CallRecordStopParam(
                callRecord.getCallId(), callRecord.getResourceId(),
                callRecord.getSid(), callRecord.getUid(),
                callRecord.getVideoTime());
        ApiClient.create(CallApi.class).stopVideoRecord(param).enqueue(new ApiCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                LogUtils.e("CallViewModel", "录制停止");
            }

            @Override
            public void onError(String error) {
                LogUtils.e("CallViewModel", "录制停止失败:" + error);
            }
        });
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Stops the heartbeat when the ViewModel is discarded even if no finish method ran; a
        // repeated shutdown has no effect.
        scheduler.shutdown();
        LogUtils.e("时间:", "onCleared" );
    }
}
