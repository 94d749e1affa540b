/*
 * Runs host sign-up as a fixed array of four fragments that are swapped into one container.
 * showStep, the save methods and registerHost are public so the steps can move the flow on and
 * fill registerInfo. The login result observed in initData2 either opens MainActivity and finishes
 * or shows the server message.
 */
package com.selriria.dranerex.ui.login.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.selriria.dranerex.api.param.UploadAlbumParam;
import com.selriria.dranerex.api.response.LoginResponse;
import com.selriria.dranerex.model.HostRegisterInfo;
import com.selriria.dranerex.ui.MainActivity;
import com.selriria.dranerex.ui.base.BaseActivity;
import com.selriria.dranerex.ui.login.fragment.FillProfile1Fragment;
import com.selriria.dranerex.ui.login.fragment.FillProfile2Fragment;
import com.selriria.dranerex.ui.login.fragment.FillProfile3Fragment;
import com.selriria.dranerex.ui.login.fragment.FillProfile4Fragment;
import com.selriria.dranerex.vm.LoginViewModel;
import com.holo.R;

import java.util.List;

/**
 * Host registration profile, one step at a time: avatar, nickname and birthday (FillProfile1),
 * cover (FillProfile2), video (FillProfile4), then bio and labels (FillProfile3), whose OK
 * registers. The steps save their answers here into the HostRegisterInfo the screen was opened
 * with; a registration ends in MainActivity.
 */
public class FillProfileActivity extends BaseActivity {

    /**
     * Every save method writes one field of this object, and registerHost sends the whole object.
     */
    private HostRegisterInfo registerInfo;
    private LoginViewModel loginViewModel;
    private Fragment[] steps;

    public static Intent createIntent(Context context, HostRegisterInfo registerInfo) {
        Intent intent = new Intent(context, FillProfileActivity.class);
        // The key must match the one that initData2 reads.
        intent.putExtra("register_info", registerInfo);
        return intent;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_fill_profile;
    }

    @Override
    protected void initData2(@Nullable Bundle savedInstanceState) {
        // Without this extra the value is null, and every save method then throws a
        // NullPointerException.
        registerInfo = getIntent().getParcelableExtra("register_info");
        loginViewModel = ViewModelProviders.of(this).get(LoginViewModel.class);
        // The observer is bound to this activity's lifecycle, so results stop once the activity is
        // destroyed.
        loginViewModel.getLoginResult().observe(this, response -> {
            if (response.getState() == LoginResponse.SUCCEED) {
                dismissLoading();
                startActivity(MainActivity.getStartIntent(this, true));
                // finish keeps the back button from returning to sign-up.
                finish();
            } else {
                showTimedMessage(response.getMsg(), false);
            }
        });
    }

    @Override
    protected void initViews() {
        // The array order is the step order, so index 2 is FillProfile4 and index 3 is
        // FillProfile3; showStep(2) shows the video step.
        steps = new Fragment[]{FillProfile1Fragment.newInstance(), FillProfile2Fragment.newInstance(),
                FillProfile4Fragment.newInstance(), FillProfile3Fragment.newInstance()};
        showStep(0);
    }

    @Override
    protected void initEvents() {
    }

    public void showStep(int step) {
        // step must be 0 to 3 or the array access throws. The commit runs asynchronously, so the
        // new step appears on a later main-thread turn.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fill_profile_fl_container, steps[step])
                .commit();
    }

    public void registerHost() {
        // The success branch of the observer in initData2 dismisses this loading.
        showDefaultLoading();
        loginViewModel.registerHost(this, registerInfo, this);
    }

    public void saveAvatar(String avatar) {
        registerInfo.setAvatar(avatar);
    }

    public void saveBirthday(long birthday) {
        registerInfo.setBirthday(birthday);
    }

    public void saveUsername(String username) {
        registerInfo.setUsername(username);
    }

    public void saveCover(String cover) {
        registerInfo.setCover(cover);
    }

    public void saveVideos(List<UploadAlbumParam.File> videos) {
        registerInfo.setmVideo(videos);
    }

    public void saveBio(String bio) {
        registerInfo.setBio(bio);
    }

    public void saveLabel(String label) {
        registerInfo.setLabel(label);
    }
}
