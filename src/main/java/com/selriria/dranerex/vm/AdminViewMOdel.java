/*
 * Exposes two server reads as LiveData: the feedback list and the open-page advert. Nothing is
 * cached here; each method asks LiveDataApiClient for the AdApi proxy again and returns its
 * LiveData.
 */
package com.selriria.dranerex.vm;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.selriria.dranerex.api.param.AdvParam;
import com.selriria.dranerex.api.response.BaseResponse;
import com.selriria.dranerex.model.AdvBean;
import com.selriria.dranerex.model.FeedBackBean;
import com.selriria.dranerex.network.LiveDataApiClient;
import com.selriria.dranerex.service2.AdApi;
import com.selriria.dranerex.util.ChannelUtils;

import java.util.List;

public class AdminViewMOdel extends ViewModel {


    public LiveData<BaseResponse<List<FeedBackBean>>> loadFeedBacks() {
        return LiveDataApiClient.create(AdApi.class).fetchFeedbackUrl();
    }

    public LiveData<BaseResponse<AdvBean>> loadAdvert() {
        // The advert request carries the main channel reported by ChannelUtils.
        return LiveDataApiClient.create(AdApi.class).fetchOpenPage(new AdvParam(ChannelUtils.getMainChannel()));
    }
}
