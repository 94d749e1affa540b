/*
 * A single Retrofit endpoint that posts a BaseParam to /share and returns the raw BaseResponse as
 * LiveData.
 */
package com.selriria.dranerex.service2;

import androidx.lifecycle.LiveData;

import com.selriria.dranerex.api.param.BaseParam;
import com.selriria.dranerex.api.response.BaseResponse;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ShareApi {
    @POST("/share")
    LiveData<BaseResponse> shareApp(@Body BaseParam param);
}
