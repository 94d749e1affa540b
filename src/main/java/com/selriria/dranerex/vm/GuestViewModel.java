/*
 * Exposes host-list, matching, profile, rating and privacy-purchase requests on GuestApi; each
 * method builds its parameter object and returns the API's result directly, with nothing cached
 * here. Every method except setStarLevel returns LiveData; setStarLevel returns a Retrofit Call,
 * which sends nothing until the caller executes or enqueues it.
 */
package com.selriria.dranerex.vm;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.selriria.dranerex.api.param.BaseParam;
import com.selriria.dranerex.api.param.HostOnlineStateParam;
import com.selriria.dranerex.api.param.HostParam;
import com.selriria.dranerex.api.param.PayHostPrivacyParam;
import com.selriria.dranerex.api.param.StarLevelParam;
import com.selriria.dranerex.api.response.BaseResponse;
import com.selriria.dranerex.model.HostChatListTime;
import com.selriria.dranerex.model.HostData;
import com.selriria.dranerex.model.Label;
import com.selriria.dranerex.model.MatchRandomUser;
import com.selriria.dranerex.model.MatchUser;
import com.selriria.dranerex.model.OtherUserInfo;
import com.selriria.dranerex.network.ApiClient;
import com.selriria.dranerex.network.LiveDataApiClient;
import com.selriria.dranerex.service2.GuestApi;

import java.util.List;

import retrofit2.Call;

public class GuestViewModel extends ViewModel {

	//设置主播星级评价
	public Call<BaseResponse> setStarLevel(long uid, int starLevel) {
		StarLevelParam starLevelParam = new StarLevelParam(uid, starLevel);
		return ApiClient.create(GuestApi.class).setStarLevel(starLevelParam);
	}

	//获取首页主播列表
	public LiveData<BaseResponse<HostData>> fetchHostsByFilter(int page, int pageSize, String filter) {
		// Uses the same HostParam as fetchHosts but goes to the hot-host endpoint instead of the
		// followed-host one.
		HostParam param = new HostParam(page, pageSize,filter);
		return LiveDataApiClient.create(GuestApi.class).getHotHosts( param );
	}


	//支付隐私权益 - 响应
	public LiveData<BaseResponse> setPayHostPrivacy( long hostId){
		PayHostPrivacyParam payHostPrivacyParam = new PayHostPrivacyParam(hostId);
		return LiveDataApiClient.create(GuestApi.class).buyHostPrivacy( payHostPrivacyParam );
	}

	//匹配接口
	public LiveData<BaseResponse<MatchUser>> fetchMatchUser(){
		// Sends a freshly constructed BaseParam with no fields set here.
		return LiveDataApiClient.create(GuestApi.class).matchRandomUser(new BaseParam());
	}

	//获取收藏的主播列表
	public LiveData<BaseResponse<HostData>> fetchHosts(int page, int pageSize, String filter ) {
		HostParam param = new HostParam(page, pageSize, filter);
		return LiveDataApiClient.create(GuestApi.class).getFollowedHosts( param );
	}

	//获取对应主播用户信息
	public LiveData<BaseResponse<OtherUserInfo>> fetchOtherUserInfo( long uid) {
		// Reuses HostOnlineStateParam, the uid-only parameter that updateHostOnlineState also
		// sends.
		HostOnlineStateParam param = new HostOnlineStateParam( uid);
		return LiveDataApiClient.create(GuestApi.class).getHostInformation( param );
	}

	public LiveData<BaseResponse<MatchRandomUser>> fetchRandomMatch(){
		return LiveDataApiClient.create(GuestApi.class).matchUserList(new BaseParam());
	}

	// 更新主播在线状态
	public LiveData<BaseResponse> updateHostOnlineState(long uid){
		HostOnlineStateParam param = new HostOnlineStateParam( uid);
		return LiveDataApiClient.create( GuestApi.class).setHostOnline(param);
	}

	//重置匹配
	public LiveData<BaseResponse> resetMatch(){
		return LiveDataApiClient.create(GuestApi.class).startMatch(new BaseParam());
	}

	//获取heyyo chat列表
	public LiveData<BaseResponse<List<HostChatListTime>>> fetchHostChatListTimes(List<HostOnlineStateParam> params){
		// The caller's list is passed through unchanged, with no check for null or empty.
		return LiveDataApiClient.create(GuestApi.class).getOnlineHosts( params);
	}

	//获取heyyo指定label
	public LiveData<BaseResponse<List<Label>>> fetchLabels(){
		// Unlike the other calls here, no parameter object is sent.
		return LiveDataApiClient.create( GuestApi.class ).getLabel();
	}



}
