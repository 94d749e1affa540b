/*
 * User-profile server calls: fetching a user's info by id, sending profile edits and reading bind
 * status, each returning the unobserved LiveData from a UserApi proxy without touching session
 * state.
 */
package com.selriria.dranerex.vm;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.selriria.dranerex.api.param.BaseParam;
import com.selriria.dranerex.api.param.ModifyUserInfoParam;
import com.selriria.dranerex.api.param.UserInfoParam;
import com.selriria.dranerex.api.response.BaseResponse;
import com.selriria.dranerex.network.LiveDataApiClient;
import com.selriria.dranerex.service2.UserApi;
import com.selriria.dranerex.model.CheckBindWhichBean;
import com.selriria.dranerex.model.UserInfo;
import com.selriria.dranerex.model.UserInfoEdit;
import com.selriria.dranerex.util.CheckUtils;

public class UserViewModel extends ViewModel {
    /**
     * 查询UserInfo
     */
    public LiveData<BaseResponse<UserInfo>> getUserInfo(long userId) {

        // The user is chosen by userId alone; the id is wrapped unchanged.
        UserInfoParam userInfoParam = new UserInfoParam(userId);
        return LiveDataApiClient.create(UserApi.class)
                .getUserInfo(userInfoParam);
    }

    /**
     * 更新UserInfo信息
     */
    public LiveData<BaseResponse<UserInfo>> updateUserInfo(UserInfoEdit userInfoEdit) {
        ModifyUserInfoParam modifyUserInfoParam = new ModifyUserInfoParam();
        // Avatar, bio, country and username are copied as given, nulls included.
        modifyUserInfoParam.setAvatar(userInfoEdit.getAvatar());
        modifyUserInfoParam.setBio(userInfoEdit.getBio());
        // A null birthday is left unset in the param instead of being copied.
        if (userInfoEdit.getBirthday() != null) {
            modifyUserInfoParam.setBirthday(userInfoEdit.getBirthday());
        }
        modifyUserInfoParam.setCountry(userInfoEdit.getCountry());
        // Only the first cover is sent as coverUrl, e.g. covers [a, b] sends a; an empty cover
        // list leaves coverUrl unset.
        if (CheckUtils.isNotEmpty(userInfoEdit.getCovers())) {
            modifyUserInfoParam.setCoverUrl(userInfoEdit.getCovers()
                    .get(0));
        }
        modifyUserInfoParam.setUsername(userInfoEdit.getUsername());
        return LiveDataApiClient.create(UserApi.class).setUserInfo(modifyUserInfoParam);
    }

    /**
     * 获取用户绑定信息
     */
    public LiveData<BaseResponse<CheckBindWhichBean>> getBindStatus() {
        return LiveDataApiClient.create(UserApi.class).getBindStatus(new BaseParam());


    }
}
