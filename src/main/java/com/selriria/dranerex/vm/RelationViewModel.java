package com.selriria.dranerex.vm;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.selriria.dranerex.api.param.ContactPageParam;
import com.selriria.dranerex.api.param.OnoffParam;
import com.selriria.dranerex.api.response.BaseResponse;
import com.selriria.dranerex.network.LiveDataApiClient;
import com.selriria.dranerex.service2.RelationApi;
import com.selriria.dranerex.model.Host;

import java.util.List;

/**
 * Stateless wrapper over RelationApi. Each call returns LiveData for the caller to observe.
 */
public class RelationViewModel extends ViewModel {

    /**
     * 更新关系-根据主播id，uid
     */
    public LiveData<BaseResponse> updateFollow(boolean on, long hostId, long uid) {
        // This variant sends uid as well. updateBlocked omits it and uses a different endpoint.
        OnoffParam param = new OnoffParam(on, hostId, uid);
        return LiveDataApiClient.create(RelationApi.class).followHost(param);
    }

    /**
     * The people the user follows (我关注的人).
     */
    public LiveData<BaseResponse<List<Host>>> getFollowingList(long uid, int page, int pageSize) {
        // Paging values are passed through unchanged.
        ContactPageParam param = new ContactPageParam(uid, page, pageSize);
        return LiveDataApiClient.create(RelationApi.class).getFollowList(param);
    }

    /**
     * 更新关系-根据主播id
     */
    public LiveData<BaseResponse> updateBlocked(boolean on, long hostId) {
        OnoffParam param = new OnoffParam(on, hostId);
        return LiveDataApiClient.create(RelationApi.class).blockUser(param);
    }

    /**
     * The people who follow the user (关注我的人).
     */
    public LiveData<BaseResponse<List<Host>>> getFansList(long uid, int page, int pageSize) {
        // Same parameters as getFollowingList but a different endpoint.
        ContactPageParam param = new ContactPageParam(uid, page, pageSize);
        return LiveDataApiClient.create(RelationApi.class).getFansList(param);
    }

}
