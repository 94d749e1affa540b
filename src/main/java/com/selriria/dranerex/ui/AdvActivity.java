/*
 * Shows a splash advert picture and reacts to login results. On setup it binds the image view,
 * creates a visitor repository and the login view model, and observes login results. Success
 * records the login, opens the main screen and closes this one; the failure cases show timed
 * messages; the registration case only hides loading. It then observes the advert request. When
 * the response succeeds with a PHOTO advert whose default picture is not empty, it loads that
 * picture into the image view, with the same drawable as placeholder and error image.
 */
package com.selriria.dranerex.ui;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.selriria.dranerex.api.response.BaseResponse;
import com.selriria.dranerex.api.response.LoginResponse;
import com.selriria.dranerex.loader.ImageLoader;
import com.selriria.dranerex.model.AdvBean;
import com.selriria.dranerex.repository.VisitorRepo;
import com.selriria.dranerex.ui.base.BaseActivity;
import com.selriria.dranerex.util.ChannelUtils;
import com.selriria.dranerex.util.CheckUtils;
import com.selriria.im.util.LogUtils;
import com.selriria.dranerex.vm.AdminViewMOdel;
import com.selriria.dranerex.vm.LoginViewModel;
import com.holo.R;

/**
 * 开屏
 */
public class AdvActivity extends BaseActivity {

    /**
     * Set by ButterKnife.bind in initData2 and null until then, which is why onDestroy checks it
     * before unbinding.
     */
    private Unbinder unbinder;
    /**
     * Filled by the binding class on bind and set back to null on unbind, so it must not be used
     * after onDestroy.
     */
    @BindView(R.id.iv_pic)
    AppCompatImageView ivPic;

    private VisitorRepo visitorRepo;
    private LoginViewModel loginViewModel;
    private AdminViewMOdel adminViewModel;

    @Override
    protected void initData2(@Nullable Bundle savedInstanceState) {
        unbinder = ButterKnife.bind(this);
        visitorRepo = new VisitorRepo();
        loginViewModel = ViewModelProviders.of(this).get(LoginViewModel.class);
        // login states: 1 success, 2 error, 3 failed, 4 cancelled, 5 needs registration
        loginViewModel.getLoginResult().observe(this, response -> {
            // States with no case here, such as the error state named above, pass through the
            // switch with no action.
            switch (response.getState()) {
                case LoginResponse.SUCCEED:
                    dismissLoading();
                    // SplashActivity's checkLogin reads this flag to send a later launch that has
                    // no stored login to the login screen.
                    visitorRepo.setHadLogin(true);
                    startActivity(MainActivity.getStartIntent(this, true));
                    // Finishing removes this screen from the back stack, so Back from the main
                    // screen does not return here.
                    finish();
                    break;

                case LoginResponse.FAILED:
                    // Only the success case navigates; every other handled state keeps the user on
                    // this screen.
                    showTimedMessage(response.getMsg(), false);
                    break;

                case LoginResponse.AUTH_CANCEL:
                    showTimedMessageRes(R.string.auth_cancel, false);
                    break;

                case LoginResponse.AUTH_FAILED:
                    showTimedMessageRes(R.string.auth_failed, false);
                    break;

                case LoginResponse.NEED_REGISTER:
                    dismissLoading();
                    break;
            }
        });

        //请求开屏广告
        adminViewModel = ViewModelProviders.of(this).get(AdminViewMOdel.class);
        LogUtils.d("开屏页", "当前app渠道--AdvActivity:" + ChannelUtils.getSubChannel());
        adminViewModel.loadAdvert().observe(this, new Observer<BaseResponse<AdvBean>>() {
            @Override
            public void onChanged(@Nullable BaseResponse<AdvBean> resp) {
                // A failed response leaves the image view showing whatever the layout gives it.
                if (resp.succeed()) {
                    AdvBean data = resp.getData();
                    // Comparing from the literal makes a null type simply not match.
                    if ("PHOTO".equals(data.getType())) {
                        if (CheckUtils.isNotEmpty(data.getDefaultPicture())) {
                            getHostActivity();
                            ImageLoader.Builder builder = new ImageLoader.Builder(AdvActivity.this);
                            builder.setPlaceholder(R.drawable.ic_placeholder_gift);
                            builder.setError(R.drawable.ic_placeholder_gift);
                            // Loads the default picture field, while SplashActivity loads the
                            // picture field of the same advert type.
                            builder.build().load(data.getDefaultPicture(), ivPic);
                        }
                    }
                }
            }
        });
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_adv;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initEvents() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guards the case where initData2 never ran and no binding exists.
        if (CheckUtils.isNotNull(unbinder)) {
            unbinder.unbind();
        }
    }
}
