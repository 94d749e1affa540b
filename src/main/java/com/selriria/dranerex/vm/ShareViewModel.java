/*
 * Requests share-app info with a bare BaseParam through a ShareApi proxy and returns its untyped
 * BaseResponse LiveData unobserved.
 */
package com.selriria.dranerex.vm;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.selriria.dranerex.api.param.BaseParam;
import com.selriria.dranerex.api.response.BaseResponse;
import com.selriria.dranerex.network.LiveDataApiClient;
import com.selriria.dranerex.service2.ShareApi;

public class ShareViewModel extends ViewModel {

    public LiveData<BaseResponse> getShareInfo() {
        BaseParam param = new BaseParam();
        return LiveDataApiClient.create(ShareApi.class).shareApp(param);
    }
}
