package com.selriria.dranerex.vm;

import com.selriria.dranerex.api.response.BaseResponse;
import com.selriria.dranerex.model.Jewel;
import com.selriria.im.util.LogUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles each guest heartbeat answer of a call. A successful answer posts the remaining jewel
 * and the enter flag; a refused heartbeat means the server ended the call and posts the stop flag.
 * A failed request is only logged, and the next heartbeat tries again.
 */
public class HeartbeatCallback implements Callback<BaseResponse<Jewel>> {

    private final CallViewModel viewModel;

    public HeartbeatCallback(CallViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onResponse(Call<BaseResponse<Jewel>> call, Response<BaseResponse<Jewel>> response) {
        BaseResponse<Jewel> body = response.body();
        if (body == null) {
            LogUtils.e("CallViewModel", "heartbeat failed: " + response.code());
        } else if (!body.succeed()) {
            viewModel.getConnectedFlag().postValue(true);
        } else if (body.getData() != null) {
            viewModel.getCallDuration().postValue(body.getData().getJewel());
            viewModel.getEnabledFlag().postValue(body.getData().isEnter());
        }
    }

    @Override
    public void onFailure(Call<BaseResponse<Jewel>> call, Throwable t) {
        LogUtils.e("CallViewModel", "heartbeat failed: " + t.getMessage());
    }
}
