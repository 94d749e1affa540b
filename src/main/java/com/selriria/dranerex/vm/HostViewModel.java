/*
 * Host-side server calls as stateless wrappers: each method builds a request parameter object,
 * creates a HostApi proxy with LiveDataApiClient.create and returns that call's LiveData without
 * observing it. Callers must observe the returned LiveData to get the response. Nothing is cached
 * or shared between calls, so every invocation builds a new param and proxy.
 */
package com.selriria.dranerex.vm;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.selriria.dranerex.api.param.BaseParam;
import com.selriria.dranerex.api.param.HostPriceParam;
import com.selriria.dranerex.api.param.PageParam;
import com.selriria.dranerex.api.param.UploadAlbumParam;
import com.selriria.dranerex.api.response.BaseResponse;
import com.selriria.dranerex.network.LiveDataApiClient;
import com.selriria.dranerex.service2.HostApi;
import com.selriria.dranerex.model.Guest;
import com.selriria.dranerex.model.HostPrice;
import com.selriria.dranerex.model.HostWorkStateBean;
import com.selriria.dranerex.model.Revenue;
import com.selriria.dranerex.model.RevenueDetail;

import java.util.List;

public class HostViewModel extends ViewModel {

    /**
     * page and pageSize pass unchanged into PageParam; no range check happens here, so zero or
     * negative values reach the request as given.
     */
    public LiveData<BaseResponse<List<Guest>>> getGuestList(int page, int pageSize) {
        PageParam param = new PageParam(page, pageSize);
        return LiveDataApiClient.create(HostApi.class).getHotHostList(param);
    }

    public LiveData<BaseResponse<RevenueDetail>> getRevenueDetail(int page, int pageSize) {
        PageParam param = new PageParam(page, pageSize);
        return LiveDataApiClient.create(HostApi.class).getRevenueDetails(param);
    }

    /**
     * goOffline and goOnline both send only a bare BaseParam; which state change is requested
     * depends solely on which HostApi method is called, not on any field.
     */
    public LiveData<BaseResponse> goOffline() {
        BaseParam param = new BaseParam();
        return LiveDataApiClient.create(HostApi.class).goOffline(param);
    }

    public LiveData<BaseResponse> goOnline() {
        BaseParam param = new BaseParam();
        return LiveDataApiClient.create(HostApi.class).goOnline(param);
    }

    public LiveData<BaseResponse<Revenue>> getRevenue() {
        BaseParam param = new BaseParam();
        return LiveDataApiClient.create(HostApi.class).getHostRevenue(param);
    }

    /**
     * Sends the given file list to the public album endpoint. The same call serves adding and
     * removing files; only the list passed in differs.
     */
    public LiveData<BaseResponse> savePublicAlbum(List<UploadAlbumParam.File> files) {
        UploadAlbumParam uploadAlbumParam = new UploadAlbumParam(files);
        return LiveDataApiClient.create(HostApi.class).uploadPublicAlbum(uploadAlbumParam);
    }

    /**
     * Sends the given file list to the private album endpoint. Only the files passed in are sent,
     * so callers pass the whole album list.
     */
    public LiveData<BaseResponse> savePrivateAlbum(List<UploadAlbumParam.File> files) {
        UploadAlbumParam uploadAlbumParam = new UploadAlbumParam(files);
        return LiveDataApiClient.create(HostApi.class).uploadPrivateAlbum(uploadAlbumParam);
    }

    /**
     * 获取主播最新工作状态
     */
    public LiveData<BaseResponse<HostWorkStateBean>> getHostWorkState() {
        // Uses an inline BaseParam, like the other parameterless calls in this class.
        return LiveDataApiClient.create(HostApi.class).getWorkState(new BaseParam());
    }

    /**
     * 主播价格
     */
    public LiveData<BaseResponse<HostPrice>> getHostPrice(long hostId) {
        // hostId is wrapped unchanged in HostPriceParam and names the host whose private price is
        // requested; no session state is read.
        HostPriceParam param = new HostPriceParam(hostId);
        return LiveDataApiClient.create(HostApi.class).getPrivatePrice(param);
    }
}
