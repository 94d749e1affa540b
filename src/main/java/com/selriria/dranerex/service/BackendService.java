/*
 * For each intent it handles, fetches the app configuration from the server and spreads a
 * successful result over three places: the persisted AppConfsRepo, the login-option switches in
 * the ConfigFlags singleton, and static media limits in AppConstants. The request is enqueued, so
 * onHandleIntent returns before the reply arrives and the callback does all the work. Errors and
 * unsuccessful responses change nothing, so earlier values stay in place.
 */
package com.selriria.dranerex.service;

import android.app.IntentService;
import android.content.Intent;

import androidx.annotation.Nullable;

import com.selriria.dranerex.AppConstants;
import com.selriria.dranerex.api.param.BaseParam;
import com.selriria.dranerex.api.response.BaseResponse;
import com.selriria.dranerex.model.AppConfs;
import com.selriria.dranerex.model.manager.ConfigFlags;
import com.selriria.dranerex.network.ApiCallback;
import com.selriria.dranerex.network.ApiClient;
import com.selriria.dranerex.service2.AppApi;
import com.selriria.dranerex.repository.AppConfsRepo;

/**
 * 后台service,主要用来获取公共信息,如AppConfig等信息
 */
public class BackendService extends IntentService {

    /**
     * The system needs this no-argument constructor to create the service; the name labels its
     * worker thread.
     */
    public BackendService() {
        this("BackendService");
    }

    public BackendService(String name) {
        super(name);
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        // The intent's contents are ignored, and each start triggers exactly one fetch.
        fetchAppConfigs();
    }

    /**
     * 获取系统Config配置
     */
    private void fetchAppConfigs() {
        BaseParam baseParam = new BaseParam();
        AppApi appApi = ApiClient.create(AppApi.class);
        appApi.getAppConfig(baseParam).enqueue(new ApiCallback<BaseResponse<AppConfs>>() {
            @Override
            public void onSuccess(BaseResponse<AppConfs> response) {
                // getData() is dereferenced without a null check, so a succeeded response must
                // carry data.
                if (response.succeed()) {
                    AppConfsRepo appConfsRepo = new AppConfsRepo();
                    appConfsRepo.save(response.getData());
                    ConfigFlags.getInstance().setShowFacebook(response.getData().showFacebook());
                    ConfigFlags.getInstance().setShowGoogle(response.getData().showGoogle());
                    ConfigFlags.getInstance().setShowImei(response.getData().ismShowImei());
                    ConfigFlags.getInstance().setShowPhone(response.getData().showPhone());
                    AppConfs appConfs = response.getData();
                    AppConstants.publicPhotoCount = appConfs.getPublicPhotoCount();
                    AppConstants.privatePhotoCount = appConfs.getPrivatePhotoCount();
                    // Totals add the photo and video limits, e.g. 6 public photos and 3 public
                    // videos give a publicMediaCount of 9.
                    AppConstants.publicMediaCount = appConfs.getPublicPhotoCount() + appConfs.getPublicVideoCount();
                    AppConstants.privateMediaCount = appConfs.getPrivatePhotoCount() + appConfs.getPrivateVideoCount();
                    // The per-type video limits are stored alongside the combined totals computed
                    // just above.
                    AppConstants.publicVideoCount = appConfs.getPublicVideoCount();
                    AppConstants.privateVideoCount = appConfs.getPrivateVideoCount();
                }
            }

            @Override
            public void onError(String errorMsg) {

            }
        });
    }
}
