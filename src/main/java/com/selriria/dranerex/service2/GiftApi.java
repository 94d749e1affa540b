/*
 * Retrofit endpoints for gifts: fetching the gift list, sending a gift, and summarising gifts
 * received or sent. All four post a body and return LiveData, so results reach observers rather
 * than the calling code directly.
 */
package com.selriria.dranerex.service2;

import androidx.lifecycle.LiveData;

import com.selriria.dranerex.api.param.GiftParam;
import com.selriria.dranerex.api.param.GiftReceivedParam;
import com.selriria.dranerex.api.param.GiftSentParam;
import com.selriria.dranerex.api.param.SendGiftParam;
import com.selriria.dranerex.api.response.BaseResponse;
import com.selriria.dranerex.model.Gift;
import com.selriria.dranerex.model.GiftList;
import com.selriria.dranerex.model.GiftSend;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface GiftApi {
    @POST("/gift/list")
    LiveData<BaseResponse<GiftList>> getGiftList(@Body GiftParam param);

    @POST("/gift/send")
    LiveData<BaseResponse<GiftSend>> sendGift(@Body SendGiftParam param);

    /**
     * The received and sent summaries share the Gift model and differ only in path and param type.
     */
    @POST("/gift/list/receive/summary")
    LiveData<BaseResponse<List<Gift>>> getReceivedGifts(@Body GiftReceivedParam param);

    @POST("/gift/list/send/summary")
    LiveData<BaseResponse<List<Gift>>> getSentGifts(@Body GiftSentParam param);
}
