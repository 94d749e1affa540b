/*
 * Builds a parameter object for each gift endpoint on GiftApi and returns the response LiveData
 * for the caller to observe, without caching. It also holds a last gift id value that observers
 * can follow.
 */
package com.selriria.dranerex.vm;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.selriria.dranerex.api.param.GiftParam;
import com.selriria.dranerex.api.param.GiftReceivedParam;
import com.selriria.dranerex.api.param.GiftSentParam;
import com.selriria.dranerex.api.param.SendGiftParam;
import com.selriria.dranerex.api.response.BaseResponse;
import com.selriria.dranerex.model.Gift;
import com.selriria.dranerex.model.GiftList;
import com.selriria.dranerex.model.GiftSend;
import com.selriria.dranerex.network.LiveDataApiClient;
import com.selriria.dranerex.service2.GiftApi;

import java.util.List;

public class GiftViewModel extends ViewModel {
	private MutableLiveData<Long> lastGiftId = new MutableLiveData<>();

	public LiveData<Long> getLastGiftId() {
		return lastGiftId;
	}

	public void setLastGiftId(long giftId) {
		// postValue may be called from any thread; if several values are posted before the main
		// thread runs, observers see only the last.
		lastGiftId.postValue(giftId);
	}

	//获取礼物列表
	public LiveData<BaseResponse<GiftList>> fetchGiftList(long uid) {
		// Each call creates a new API instance through LiveDataApiClient; this ViewModel keeps no
		// result.
		GiftParam giftParam = new GiftParam(uid);
		return LiveDataApiClient.create(GiftApi.class).getGiftList( giftParam );
	}

	//获取已发送礼物
	public LiveData<BaseResponse<List<Gift>>> fetchSentGifts(long uid, int page, int pageSize) {
		GiftSentParam giftSendParam = new GiftSentParam(uid, page, pageSize);
		return LiveDataApiClient.create(GiftApi.class).getSentGifts( giftSendParam );
	}

	//发送礼物 - 响应
	public LiveData<BaseResponse<GiftSend>> sendGift(long uid, long giftId, long count, Long channel,  long hostId) {
		// channel is a boxed Long and is passed through as given, including null.
		SendGiftParam sendGiftParam = new SendGiftParam(uid, giftId, count , channel ,  hostId);
		return LiveDataApiClient.create(GiftApi.class).sendGift( sendGiftParam );
	}

	//获取已收到礼物
	public LiveData<BaseResponse<List<Gift>>> fetchReceivedGifts(long uid, int page, int pageSize) {
		GiftReceivedParam giftReceivedParam = new GiftReceivedParam(uid, page, pageSize);
		return LiveDataApiClient.create(GiftApi.class).getReceivedGifts( giftReceivedParam );
	}
}
