/*
 * Retrofit endpoints for relations: following a host, blocking a user, and paged fan and follow
 * lists, all returned as LiveData.
 */
package com.selriria.dranerex.service2;

import androidx.lifecycle.LiveData;

import com.selriria.dranerex.api.param.ContactPageParam;
import com.selriria.dranerex.api.param.OnoffParam;
import com.selriria.dranerex.api.response.BaseResponse;
import com.selriria.dranerex.model.Host;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface RelationApi {
    @POST("/relation/follow")
    LiveData<BaseResponse> followHost(@Body OnoffParam param);

    /**
     * These two list paths have no leading slash, so Retrofit resolves them against the base URL's
     * path rather than the host root.
     */
    @POST("relation/list/fans")
    LiveData<BaseResponse<List<Host>>> getFansList(@Body ContactPageParam param);

    @POST("relation/list/follow")
    LiveData<BaseResponse<List<Host>>> getFollowList(@Body ContactPageParam param);

    @POST("/relation/black")
    LiveData<BaseResponse> blockUser(@Body OnoffParam param);
}
