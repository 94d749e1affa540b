/*
 * Turns a Retrofit call into a LiveData that sends the request when it first gains an active
 * observer and posts at most one BaseResponse. Failures, non-2xx replies, null bodies and missing
 * codes all become BaseResponse values with failure codes, so observers get a response object
 * instead of an exception. Before dispatch, the message is replaced by its localized text when one
 * exists. Auth and ban codes are not posted; instead they open the login screen over the top
 * activity.
 */
package com.selriria.dranerex.network.livedata;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;

import com.selriria.dranerex.DranerexApplication;
import com.selriria.dranerex.api.response.BaseResponse;
import com.selriria.dranerex.api.response.ResponseCode;
import com.selriria.dranerex.model.Ban;
import com.selriria.dranerex.model.LogoutInfo;
import com.selriria.dranerex.model.manager.ActivityStack;
import com.selriria.dranerex.repository.I18nRepo;
import com.selriria.dranerex.ui.login.activity.LoginActivity;
import com.selriria.dranerex.util.JsonUtils;
import com.selriria.im.util.LogUtils;
import com.google.gson.Gson;
import com.holo.R;

import java.lang.reflect.Type;
import java.util.concurrent.atomic.AtomicBoolean;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Callback;
import retrofit2.Response;

public class LiveDataCallAdapter<T> implements CallAdapter<T, LiveData<BaseResponse<T>>> {
    /**
     * The body type Retrofit converts, which the factory takes from the LiveData type argument.
     */
    private final Type type;

    public LiveDataCallAdapter(Type type) {
        this.type = type;
    }

    @Override
    public Type responseType() {
        return type;
    }

    @Override
    public LiveData<BaseResponse<T>> adapt(Call<T> call) {
        return new CallLiveData(call);
    }

    class CallLiveData extends LiveData {
        final Call call;
        /**
         * A Retrofit Call may run only once, and onActive fires again each time observers come
         * back after going inactive. This flag keeps the request from being enqueued a second
         * time.
         */
        AtomicBoolean started = new AtomicBoolean(false);

        CallLiveData(Call call) {
            super();
            this.call = call;
        }

        @Override
        protected void onActive() {
            super.onActive();
            if (started.compareAndSet(false, true)) {
                enqueue();
            }
        }

        private void enqueue() {
            call.enqueue(new ResponseCallback(this));
        }

        class ResponseCallback implements Callback {
            final CallLiveData liveData;

            ResponseCallback(CallLiveData liveData) {
                this.liveData = liveData;
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                LogUtils.d("网络请求", "出错拉:" + t.getMessage());
                handleNetworkError();
            }

            @Override
            public void onResponse(Call call, Response response) {
                LogUtils.d("网络请求", "返回数据111:" + JsonUtils.toJson(response.body()) +"----"+call.toString());
                // isSuccessful covers HTTP 2xx only. Any other status posts the same network-error
                // response as a transport failure.
                if (response.isSuccessful()) {
                    BaseResponse resp = (BaseResponse) response.body();
                    LogUtils.d("网络请求", "返回数据:" + JsonUtils.toJson(resp));
                    // The null checks must run first, since translateMessage and getCode both read
                    // from resp.
                    resp = ensureResponse(resp);
                    translateMessage(resp);
                    ResponseCode code = resp.getCode();
                    // Auth and ban codes post nothing, so this call's observers never receive a
                    // value. Only the screen change happens.
                    if (code == ResponseCode.F_AUTH) {
                        handleAuth(resp);
                    } else if (code == ResponseCode.F_BAN) {
                        handleBan(resp);
                    } else {
                        liveData.postValue(resp);
                    }
                } else {
                    handleNetworkError();
                }
            }

            private void handleAuth(BaseResponse resp) {
                // With no activity on the stack, the response is dropped without any effect.
                Activity activity = ActivityStack.getInstance().getTopActivity();
                if (activity != null) {
                    LogoutInfo logoutInfo = new LogoutInfo();
                    logoutInfo.setType(LogoutInfo.Type.AUTH.name());
                    logoutInfo.setContent(resp.getMsg());
                    Intent intent = LoginActivity.createLogoutIntent(activity, logoutInfo);
                    activity.startActivity(intent);
                }
            }

            private void handleBan(BaseResponse resp) {
                Activity activity = ActivityStack.getInstance().getTopActivity();
                if (activity != null) {
                    // Round-tripping data through JSON turns whatever generic form it was parsed
                    // into into a Ban object.
                    Gson gson = new Gson();
                    String json = gson.toJson(resp.getData());
                    Ban ban = gson.fromJson(json, Ban.class);
                    LogoutInfo logoutInfo = new LogoutInfo();
                    logoutInfo.setType(LogoutInfo.Type.BAN.name());
                    logoutInfo.setContent(resp.getMsg());
                    logoutInfo.setExpirtTime(ban.getTime());
                    Intent intent = LoginActivity.createLogoutIntent(activity, logoutInfo);
                    activity.startActivity(intent);
                }
            }

            private void translateMessage(BaseResponse resp) {
                // A blank lookup result keeps the server's original message.
                String msg = I18nRepo.getInstance().getResource(resp.getMsgI18n());
                if (!TextUtils.isEmpty(msg)) {
                    resp.setMsg(msg);
                }
            }

            /**
             * A null body becomes a new empty F_UNKNOWN response. A body without a code keeps its
             * other fields and only gets F_UNKNOWN as its code.
             */
            private BaseResponse ensureResponse(BaseResponse resp) {
                if (resp == null) {
                    resp = BaseResponse.empty(ResponseCode.F_UNKNOWN);
                } else if (resp.getCode() == null) {
                    resp.setCode(ResponseCode.F_UNKNOWN);
                }
                return resp;
            }

            private void handleNetworkError() {
                BaseResponse resp = BaseResponse.empty(ResponseCode.F_NET_ERROR);
                // The message comes from the application's string resources, so it follows the
                // app's locale rather than the server's text.
                resp.setMsg(DranerexApplication.getInstance().getString(R.string.network_error));
                liveData.postValue(resp);
            }
        }
    }
}
