/*
 * Runs the login screen. initData2 reads any LogoutInfo extra and observes the LoginViewModel's
 * login result. initViews shows or hides each login button from ConfigFlags. initEvents logs out
 * and shows the reason when a LogoutInfo came with the intent. Taps go through onClick to the
 * ViewModel, to the phone login screen, or to WebViewActivity for the terms pages. A succeeded
 * login marks the visitor as having logged in, opens MainActivity and finishes this screen; the
 * other handled states show a timed message. Sign-in results coming back through onActivityResult
 * go to the ViewModel, which reports through the same observed result.
 */
package com.selriria.dranerex.ui.login.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.selriria.dranerex.model.LogoutInfo;
import com.selriria.dranerex.api.response.LoginResponse;
import com.selriria.dranerex.model.manager.ConfigFlags;
import com.selriria.dranerex.repository.VisitorRepo;
import com.selriria.dranerex.ui.MainActivity;
import com.selriria.dranerex.ui.base.BaseActivity;
import com.selriria.dranerex.ui.webview.WebViewActivity;
import com.selriria.dranerex.ui.widget.ConfirmDialogPay;
import com.selriria.dranerex.util.TimeUtils;
import com.selriria.dranerex.vm.LoginViewModel;
import com.holo.R;

/**
 * Login screen: Facebook, Google and phone login (each shown only when the app config switches it
 * on, see ConfigFlags), visitor login, and the terms pages. A login ends in MainActivity. Opened
 * through createLogoutIntent, it first ends the session and shows why it was ended.
 */
public class LoginActivity extends BaseActivity {

    @BindView(R.id.login_tv_facebook)
    AppCompatTextView mFacebookTv;
    @BindView(R.id.login_tv_google)
    AppCompatTextView mGoogleTv;
    @BindView(R.id.login_tv_phone)
    AppCompatTextView mPhoneTv;

    /**
     * Set by ButterKnife.bind in initViews and released in onDestroy, so onDestroy expects
     * initViews to have run.
     */
    private Unbinder unbinder;
    private LoginViewModel loginViewModel;
    private VisitorRepo visitorRepo;
    /**
     * Null when the screen was opened without createLogoutIntent; initEvents checks it before
     * using it.
     */
    private LogoutInfo logoutInfo;

    /**
     * With clearTask the screens below are dropped, as in MainActivity.getStartIntent.
     */
    public static Intent createIntent(Context context, boolean clearTask) {
        Intent intent = new Intent(context, LoginActivity.class);
        if (clearTask) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        return intent;
    }

    public static Intent createLogoutIntent(Context context, LogoutInfo logoutInfo) {
        // Always clears the task, so after a logout no earlier screen stays below the login
        // screen.
        Intent intent = createIntent(context, true);
        // The key must match the one read in initData2; LogoutInfo travels in the intent as a
        // Parcelable.
        intent.putExtra("logout_info", logoutInfo);
        return intent;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_login;
    }

    // login states: 1 success, 2 error, 3 failed, 4 cancelled, 5 needs registration
    @Override
    protected void initData2(@Nullable Bundle savedInstanceState) {
        logoutInfo = getIntent().getParcelableExtra("logout_info");
        visitorRepo = new VisitorRepo();
        // ViewModelProviders hands back the same LoginViewModel after a configuration change, so a
        // login in progress keeps reporting to the recreated screen.
        loginViewModel = ViewModelProviders.of(this).get(LoginViewModel.class);
        // The observer is bound to this activity's lifecycle, so results are delivered only while
        // it is started and stop once it is destroyed.
        loginViewModel.getLoginResult().observe(this, response -> {
            // Any state other than the five cases below falls through the switch and does nothing.
            switch (response.getState()) {
                case LoginResponse.SUCCEED:
                    dismissLoading();
                    // Recorded before MainActivity opens; finish() then removes the login screen
                    // so Back does not return to it.
                    visitorRepo.setHadLogin(true);
                    startActivity(MainActivity.getStartIntent(this, true));
                    finish();
                    break;
                case LoginResponse.FAILED:
                    showTimedMessage(response.getMsg(), false);
                    break;
                case LoginResponse.AUTH_FAILED:
                    showTimedMessageRes(R.string.auth_failed, false);
                    break;
                case LoginResponse.AUTH_CANCEL:
                    showTimedMessageRes(R.string.auth_cancel, false);
                    break;
                case LoginResponse.NEED_REGISTER:
                    showTimedMessageRes(R.string.account_not_exits, false);
                    break;
            }
        });
    }

    @Override
    protected void initViews() {
        unbinder = ButterKnife.bind(this);
        // Each flag is read only here, so a button keeps the visibility set at this point for the
        // life of the screen.
        mFacebookTv.setVisibility(ConfigFlags.getInstance().isShowFacebook() ? View.VISIBLE : View.GONE);
        mGoogleTv.setVisibility(ConfigFlags.getInstance().isShowGoogle() ? View.VISIBLE : View.GONE);
        mPhoneTv.setVisibility(ConfigFlags.getInstance().isShowPhone() ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void initEvents() {
        // Needs loginViewModel and logoutInfo, both set in initData2, so that method must run
        // before this one.
        if (logoutInfo != null) {
            // The session is ended before the dialog opens, so the message shows on an already
            // logged-out screen.
            loginViewModel.logout();
            showLogoutDialog();
        }
    }

    /**
     * The server's or IM's message; a ban adds the time it ends.
     */
    private void showLogoutDialog() {
        String message = logoutInfo.getContent();
        // The type arrives as a string and is compared with the enum constant's name; for any
        // other or null type only the content is shown.
        if (LogoutInfo.Type.BAN.name().equals(logoutInfo.getType())) {
            message = message + "\n" + TimeUtils.formatTime(logoutInfo.getExpirtTime());
        }
        // With the cancel button hidden, the OK tap closes the dialog; dismissAllowingStateLoss
        // avoids the exception a plain dismiss throws once the activity state is saved.
        ConfirmDialogPay dialog = ConfirmDialogPay.newInstance(true);
        dialog.setMessage(message);
        dialog.setCancelVisible(false);
        dialog.setOkClickListener(v -> dialog.dismissAllowingStateLoss());
        dialog.show(getSupportFragmentManager(), "logoutDialog");
    }

    @OnClick({R.id.login_tv_facebook, R.id.login_tv_google, R.id.login_tv_phone, R.id.login_tv_visitor,
            R.id.login_tv_terms, R.id.login_tv_privacy})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.login_tv_facebook:
                // startFacebookLogin dismisses it again before the Facebook screen opens.
                showDefaultLoading();
                loginViewModel.startFacebookLogin(this);
                break;
            case R.id.login_tv_google:
                // Google sign-in shows no loading indicator; its result comes back through
                // onActivityResult.
                loginViewModel.startGoogleSignIn(this);
                break;
            case R.id.login_tv_phone:
                startActivity(PhoneSMSLoginActivity.createIntent(this, "login"));
                break;
            case R.id.login_tv_visitor:
                // The visitor login's outcome reaches the observer set up in initData2, which
                // dismisses the loading on success.
                showDefaultLoading();
                loginViewModel.quickLogin(this, this);
                break;
            case R.id.login_tv_terms:
                startActivity(WebViewActivity.createIntent(this, "https://www.terms.example/App/termsOfUse.html",
                        getString(R.string.login_terms_of_use)));
                break;
            case R.id.login_tv_privacy:
                startActivity(WebViewActivity.createIntent(this, "https://www.app.example/App/privacypolic.html?type=0",
                        getString(R.string.login_privacy_policy)));
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // super runs first so the base class and its fragments see the result before the ViewModel
        // does.
        super.onActivityResult(requestCode, resultCode, data);
        // Facebook and Google sign-in results go on to the ViewModel.
        loginViewModel.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the views and click listeners bound in initViews; a second unbind would throw.
        unbinder.unbind();
    }
}
