/*
 * Settings screen that shows the app version and the user's phone, lets the user link a Facebook
 * or Google account, check for and download an update, open the privacy page and sign out. Clicks
 * reach onViewClicked, which picks an action by view id; the bound flags and phone stored by
 * loadBindStatus decide whether a link or phone-bind flow starts. An update check fills
 * versionInfo, which is then read by the version dialog, by the install-permission round trip
 * through onActivityResult (request 100) and by the download callbacks. Google sign-in returns
 * through request 101 and Facebook through the SDK's callback manager. Both end in a server bind
 * request whose result updates the label and reports an event.
 */
package com.selriria.dranerex.ui.setting;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selriria.dranerex.AppConstants;
import com.selriria.dranerex.api.param.FacebookLoginParam;
import com.selriria.dranerex.api.param.GoogleLoginParam;
import com.selriria.dranerex.api.response.LoginResponse;
import com.selriria.dranerex.event.EventReporter;
import com.selriria.dranerex.loader.ApkDownloader;
import com.selriria.dranerex.loader.NetworkChecker;
import com.selriria.dranerex.model.VersionInfo;
import com.selriria.dranerex.model.manager.UserSession;
import com.selriria.dranerex.network.LiveDataApiClient;
import com.selriria.dranerex.service2.TourLoginApi;
import com.selriria.dranerex.ui.MainActivity;
import com.selriria.dranerex.ui.base.BaseActivity;
import com.selriria.dranerex.ui.login.activity.LoginActivity;
import com.selriria.dranerex.ui.login.activity.PhoneSMSLoginActivity;
import com.selriria.dranerex.ui.version.ApkDownloadDialog;
import com.selriria.dranerex.ui.version.VersionDialog;
import com.selriria.dranerex.ui.webview.WebViewActivity;
import com.selriria.dranerex.ui.widget.ConfirmDialogPay;
import com.selriria.dranerex.util.AppInfoUtils;
import com.selriria.dranerex.util.CheckUtils;
import com.selriria.dranerex.util.GoogleServiceUtils;
import com.selriria.dranerex.util.PrefsHelper;
import com.selriria.dranerex.util.ToastUtils;
import com.selriria.dranerex.vm.LoginViewModel;
import com.selriria.dranerex.vm.MiscViewModel;
import com.selriria.dranerex.vm.UserViewModel;
import com.selriria.dranerex.widget.TitleBarLayout;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.internal.CallbackManagerImpl;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.holo.R;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class SettingActivity extends BaseActivity {
    /**
     * Intent extra key used by both start() and initViews(); it carries the phone number passed by
     * the caller.
     */
    private static String phoneNumExtra = "bindPhoneNum";

    private UserViewModel userViewModel;
    private LoginViewModel loginViewModel;
    private MiscViewModel miscViewModel;


    @BindView(R.id.layout_titleBar)
    TitleBarLayout layout_titleBar;

    @BindView(R.id.setting_ll_phone)
    LinearLayoutCompat mPhoneLl;
    @BindView(R.id.setting_ll_feedback)
    LinearLayoutCompat mFeedbackLl;
    @BindView(R.id.setting_ll_facebook)
    LinearLayoutCompat mFacebook;
    @BindView(R.id.setting_ll_google)
    LinearLayoutCompat mGoogle;
    @BindView(R.id.setting_ll_privacy_agreement)
    LinearLayoutCompat ll_privacy_agreement;
    @BindView(R.id.setting_tv_version)
    AppCompatTextView mVersionTv;
    @BindView(R.id.setting_tv_phone)
    AppCompatTextView mPhoneTv;
    @BindView(R.id.setting_tv_logout)
    AppCompatTextView mLogoutTv;
    @BindView(R.id.setting_tv_facebook)
    AppCompatTextView mFaceBookBind;
    @BindView(R.id.setting_tv_google)
    AppCompatTextView mGoogleBind;

    private ConfirmDialogPay signOutDialog;
    private VersionDialog versionDialog;
    private ApkDownloadDialog apkDownloadDialog;
    private VersionInfo versionInfo;

    /**
     * Starts as true, so the link rows do nothing until loadBindStatus reports otherwise; a failed
     * status request leaves both flags true.
     */
    private boolean facebookBound = true;
    private boolean googleBound = true;
    /**
     * Phone passed in the start intent; when not empty it is shown instead of the session phone.
     */
    private String intentPhoneNum;
    /**
     * Phone from the bind-status response; while it is null or empty, tapping the phone row opens
     * the SMS screen in bind mode.
     */
    private String boundPhoneNum;
    /**
     * Static, so the one-second guard on the privacy row is shared by every instance of this
     * screen in the process.
     */
    private static long lastClickTime;




    /**
     * Receives the Facebook login result forwarded from onActivityResult; it must be created in
     * initData2 before a Facebook request code arrives.
     */
    private CallbackManager callbackManager;


    /**
     * 检查新版本
     */
    private void checkVersion() {
        // The loading indicator is dismissed only in the success branch; a failure shows the
        // server message as a timed message instead.
        showDefaultLoading();
        miscViewModel.getVersionInfo().observe(this, response -> {
            if (response.succeed()) {
                dismissLoading();
                versionInfo = response.getData();

                // A null payload and one not flagged for update both count as up to date;
                // otherwise versionInfo is kept for the dialog and download steps.
                if (versionInfo == null || !versionInfo.isUpdate()) {
                    ToastUtils.showResToast(this, R.string.latest_version);
              } else {
                    showVersionDialog();
                }
            } else {
                showTimedMessage(response.getMsg(), false);
            }
        });
    }

    /**
     * Stores the linked-account flags and phone that onViewClicked checks; on failure nothing
     * changes, so both links stay treated as bound.
     */
    private void loadBindStatus(){
        userViewModel.getBindStatus().observe(this, response -> {
            // 绑定状态
            if(response.succeed()) {
                facebookBound = response.getData().isFacebook();
                googleBound = response.getData().isGoogle();
                boundPhoneNum = response.getData().getNumber();
                mFaceBookBind.setText(facebookBound?"Bound":"Unbound");
                mGoogleBind.setText(googleBound?"Bound":"Unbound");
            }

        });
    }

    /**
     * 下载新版本
     */
    private void downloadApk() {
        // Downloads from versionInfo's URL, so versionInfo must already be set. Each callback
        // updates the progress dialog only while it is attached, so events that arrive before it
        // is shown or after it is dismissed are dropped.
        new ApkDownloader().download(versionInfo.getDownloadUrl(), new ApkDownloader.DownloadListener() {
            @Override
            public void onComplete() {
                if (apkDownloadDialog != null && apkDownloadDialog.isAdded()) {
                    apkDownloadDialog.updateProgress(100);
                    // For a forced update the dialog stays showing at 100%; for an optional one it
                    // is dismissed.
                    if (!versionInfo.isForce()) {
                        apkDownloadDialog.dismissAllowingStateLoss();
                    }
                }
            }

            @Override
            public void onPending() {
                if (apkDownloadDialog != null && apkDownloadDialog.isAdded()) {
                    apkDownloadDialog.showPending();
                }
            }

            @Override
            public void onSuspended() {
                if (apkDownloadDialog != null && apkDownloadDialog.isAdded()) {
                    apkDownloadDialog.showSuspended();
                }
            }

            @Override
            public void onProgress(int progress) {
                if (apkDownloadDialog != null && apkDownloadDialog.isAdded()) {
                    apkDownloadDialog.showDownloadTips();
                    apkDownloadDialog.updateProgress(progress);
                }
            }

            @Override
            public void onFailed() {
                if (apkDownloadDialog != null && apkDownloadDialog.isAdded()) {
                    apkDownloadDialog.showFailed();
                }
            }
        });
    }

    /**
     * The dialog is built once and reused; the isAdded check stops a second tap from showing it
     * twice.
     */
    private void showSignOutDialog() {
        if (signOutDialog == null) {
            signOutDialog = new ConfirmDialogPay();
            signOutDialog.setMessage(getString(R.string.sign_out_confirm));
            signOutDialog.setCancelClickListener(v -> signOutDialog.dismissAllowingStateLoss());
            signOutDialog.setOkClickListener(v -> {
                signOutDialog.dismissAllowingStateLoss();


                // Clears the stored token and payment values by writing empty strings before the
                // logout call. The login screen is then opened and this screen closed.
                PrefsHelper.putString2("firBaseToken","");
                PrefsHelper.putString2("coinPayCallBackUrl","");
                PrefsHelper.putString2("vipPayCallBackUrl","");
                PrefsHelper.putString2("payPhone","");
                PrefsHelper.putString2("payEmail","");
                PrefsHelper.putString2(AppConstants.tokenPrefKey,"");
                AppConstants.logoutFlag = true;  //声明未登录过

                loginViewModel.logout();
                startActivity(LoginActivity.createIntent(this, true));
                MainActivity.homeTabActive = true;
                finish();
            });
        }
        if (!isFinishing() && !signOutDialog.isAdded()) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
            signOutDialog.show(transaction, "confirmDialog");
        }
    }

    /**
     * Any existing version dialog is dismissed and replaced by a new one built from the current
     * versionInfo.
     */
    private void showVersionDialog() {
        if (CheckUtils.isNotNull(versionDialog)) {
            versionDialog.dismissAllowingStateLoss();
        }
        versionDialog = VersionDialog.newInstance(versionInfo);
        if (!isFinishing()) {
            versionDialog.show(getSupportFragmentManager(), "versionDialog");
            //初始化监听接口
            versionDialog.setUpdateListener(new VersionDialog.UpdateListener() {
                @Override
                public void onUpdate() {
                    // With no network the dialog just closes and nothing is downloaded.
                    if (!NetworkChecker.isNetworkAvailable(SettingActivity.this)) {
                        versionDialog.dismissAllowingStateLoss();
                        return;
                    }
                    // From Android 8.0 (API 26) installing an APK needs the per-app
                    // unknown-sources permission. Without it the user is sent to that settings
                    // page, and the result comes back to onActivityResult with request code 100.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        if (getPackageManager().canRequestPackageInstalls()) {
                            //如果已经有了权限则进行下载
                            versionDialog.dismissAllowingStateLoss();
                            downloadApk();
                            showApkDownloadDialog(versionInfo.isForce());
                        } else {
                            if (CheckUtils.isNotNull(versionDialog)) {
                                versionDialog.dismissAllowingStateLoss();
                            }
                            //没有则获取权限
                            Uri packageUri = Uri.parse("package:" + getPackageName());
                            Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageUri);
                            startActivityForResult(intent, 100);
                        }
                    } else {
                        // Below API 26 no per-app install permission is checked, so the download
                        // starts straight away.
                        versionDialog.dismissAllowingStateLoss();
                        downloadApk();
                        showApkDownloadDialog(versionInfo.isForce());
                    }
                }
            });
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission results go on to the version dialog only when one has been created.
        if (CheckUtils.isNotNull(versionDialog))
            versionDialog.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Binds the views, fills in the version and phone, shows every row except feedback, and starts
     * the bind-status load.
     */
    @Override
    protected void initViews() {
        ButterKnife.bind(this);
        String versionName = AppInfoUtils.getVersionName(this);
        UserSession.getInstance().getUser().isPhoneBound();
        UserSession.getInstance().getUser().isExtBound();
        mVersionTv.setText(versionName);
        mPhoneLl.setVisibility(View.VISIBLE);
        mFeedbackLl.setVisibility(View.GONE);
        mFacebook.setVisibility(View.VISIBLE);
        mGoogle.setVisibility(View.VISIBLE);

        intentPhoneNum = getIntent().getStringExtra(phoneNumExtra);


        if (CheckUtils.isNotEmpty(intentPhoneNum)) {
            mPhoneTv.setText(intentPhoneNum);
        } else {
            // Without an intent phone, the session phone is shown, or the literal text "false"
            // when that is empty too.
            mPhoneTv.setText(CheckUtils.isNotEmpty(UserSession.getInstance().getUser().getPhone())
                    ? UserSession.getInstance().getUser().getPhone() : "false");
        }

        loadBindStatus();

    }

    @Override
    protected void onAfterCreate() {
        super.onAfterCreate();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initEvents() {

    }

    @Override

    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //数据空判断跳转
        if (CheckUtils.isNotNull(data) || requestCode == 100) {
            int fbRequestCode = CallbackManagerImpl.RequestCodeOffset.Login.toRequestCode();
            //判断请求code
            if (resultCode == Activity.RESULT_OK && requestCode == 100 && versionInfo != null) {
                if (versionDialog != null && versionDialog.isAdded()) {
                    versionDialog.dismissAllowingStateLoss();
                }
                showApkDownloadDialog(versionInfo.isForce());
                downloadApk();
            }else if (requestCode == fbRequestCode) {
                // The Facebook SDK result is handed to callbackManager, which calls the callback
                // registered in initData2.
                callbackManager.onActivityResult(requestCode, resultCode, data);
            }  else if (requestCode == 101) {
                // Request 101 is the Google sign-in started in signInGoogle.
                Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
                handleGoogleSignInResult(task);
            }
        }

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        //如果dialog未销毁则销毁
        if (CheckUtils.isNotNull(versionDialog)) {
            versionDialog.dismissAllowingStateLoss();
        }
    }

    /**
     * Single click handler for every clickable row; the view binding class connects each view to
     * it, and the switch chooses the action by view id.
     */
    @OnClick
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.setting_ll_facebook:
                // Linking starts only while the account is not already bound; tapping a bound row
                // does nothing.
                if (!facebookBound) {
                    showDefaultLoading();
                    signInFacebook(this);
                }
                break;
            case R.id.setting_ll_phone:
                //用于绑定电话号码
                if (TextUtils.isEmpty(boundPhoneNum)){
                    startActivity(PhoneSMSLoginActivity.createIntent(this, "bind"));
                }
                break;
            case R.id.setting_ll_version:
                checkVersion();
                break;
            case R.id.setting_tv_about:
                startActivity(new Intent(this, AboutActivity.class));
                break;
            case R.id.setting_ll_google:
                if (!googleBound) {
                    showDefaultLoading();
                    signInGoogle(this);
                }
                break;
            case R.id.setting_ll_feedback:
                startActivity(new Intent(this, FeedbackActivity.class));
                break;
            case R.id.setting_tv_logout:
                showSignOutDialog();
                break;
            case R.id.setting_ll_privacy_agreement:
                // 防止一秒内重复点击
                long now = SystemClock.elapsedRealtime();
                if (now - lastClickTime < 1000) {
                    return;
                }
                getHostActivity().startActivity(WebViewActivity.createIntent(this, "https://www.app.example/App/privacypolic.html?type=0", getResources().getString(R.string.privacy_agreement)));
                lastClickTime = now;
                break;
        }
    }

    /**
     * 展示新版本下载框
     *
     * @param forceUpdate 是否强制更新
     */
    private void showApkDownloadDialog(boolean forceUpdate) {
        if (apkDownloadDialog == null) {
            apkDownloadDialog = ApkDownloadDialog.newInstance(forceUpdate);
        }
        if (!isFinishing() && !apkDownloadDialog.isAdded()) {
            apkDownloadDialog.show(getSupportFragmentManager(), "apkDownloadDialog");
        }
    }


    /**
     * Entry point for other screens; when phone is empty, initViews shows the session phone
     * instead.
     */
    public static void start(Context context, String phone) {
        Intent intent = new Intent(context, SettingActivity.class);
        intent.putExtra(phoneNumExtra, phone);
        context.startActivity(intent);
    }

    /**
     * Creates the three view models, observes login results and registers the Facebook login
     * callback; callbackManager is set up here so onActivityResult can forward Facebook results to
     * it.
     */
    @Override
    protected void initData2(@Nullable Bundle savedInstanceState) {
        loginViewModel = ViewModelProviders.of(this).get(LoginViewModel.class);
        miscViewModel = ViewModelProviders.of(this).get(MiscViewModel.class);
        userViewModel = ViewModelProviders.of(this).get(UserViewModel.class);

        loginViewModel.getLoginResult().observe(this,response->{
            handleBindResult(response);
        });

        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                // A successful Facebook login passes its access token on to the server bind call.
                String token = loginResult.getAccessToken().getToken();
                bindFacebook(token);
            }

            @Override
            public void onCancel() {
                // Cancel and error only hide the loading that onViewClicked showed; error also
                // shows an auth-failed toast.
                dismissLoading();
            }

            @Override
            public void onError(FacebookException error) {
                dismissLoading();
                ToastUtils.showResToast(SettingActivity.this, R.string.auth_failed);
            }
        });
    }

    /**
     * Handles results published by the login view model. Success shows the server message, marks
     * Google as bound and closes the screen. Auth failure and cancel show a timed message, and any
     * other state just hides the loading.
     */
    private void handleBindResult(LoginResponse response) {
        switch (response.getState()) {
            case LoginResponse.SUCCEED:
                dismissLoading();
                ToastUtils.showShort(activityContext, response.getMsg());
                googleBound = true;
                mGoogleBind.setText(googleBound?"Bound":"Unbound");
                finish();
                break;
            case LoginResponse.FAILED:
                dismissLoading();
                break;
            case LoginResponse.AUTH_FAILED:
                showTimedMessageRes(R.string.auth_failed, false);
                break;
            case LoginResponse.AUTH_CANCEL:
                showTimedMessageRes(R.string.auth_cancel, false);
                break;
            default: dismissLoading(); break;
        }
    }

    /**
     * Sends the Google ID token to the bind endpoint. On S_OK the session, flag and label are
     * updated; otherwise the server message is shown. In both cases an event with the result and
     * message is reported.
     */
    private void bindGoogle(String idToken) {
        final GoogleLoginParam param = new GoogleLoginParam(idToken);
        LiveDataApiClient.create(TourLoginApi.class).bindGooglePlus(param)
                .observe(this, response -> {
                    dismissLoading();
                    String msg = response.getMsg();
                    Map<String, Object> eventParams = new HashMap<>();
                    switch (response.getCode()) {
                        case S_OK:
                            UserSession.getInstance().updateExtBound(true);
                            googleBound = true;
                            mGoogleBind.setText(googleBound?"Bound":"Unbound");
                            eventParams.put("bindResult", true);
                            eventParams.put("message", msg);
                            break;
                        default:
                            eventParams.put("bindResult", false);
                            eventParams.put("message", msg);
                            ToastUtils.showShort(this, msg);
                            break;
                    }

                    EventReporter.getInstance().report(getHostActivity(), AppConstants.eventCategory,
                            AppConstants.eventAction, AppConstants.googleBindLabel, eventParams);
                });

    }

    /**
     * Same flow as bindGoogle, but for a Facebook access token and reported under the Facebook
     * bind label.
     */
    private void bindFacebook(String token) {
        final FacebookLoginParam param = new FacebookLoginParam(token);
        LiveDataApiClient.create(TourLoginApi.class).bindFacebook(param)
                .observe(this, response -> {
                    String msg = response.getMsg();
                    dismissLoading();
                    Map<String, Object> eventParams = new HashMap<>();
                    switch (response.getCode()) {
                        case S_OK:
                            // The same session flag, updateExtBound, is set for either provider.
                            UserSession.getInstance().updateExtBound(true);
                            facebookBound = true;
                            mFaceBookBind.setText(facebookBound?"Bound":"Unbound");
                            eventParams.put("bindResult", true);
                            eventParams.put("message", msg);
                            break;
                        default:
                            eventParams.put("bindResult", false);
                            eventParams.put("message", msg);
                            ToastUtils.showShort(this, msg);
                            break;
                    }
                    EventReporter.getInstance().report(getHostActivity(), AppConstants.eventCategory,
                            AppConstants.eventAction, AppConstants.facebookBindLabel, eventParams);

                });
    }

    public void signInGoogle(BaseActivity activity) {
        // Loading is hidden first, so the loading shown by onViewClicked does not stay up during
        // the sign-in screen.
        dismissLoading();
        // Continues only when Google Play services is available; otherwise this method does
        // nothing more.
        if (GoogleServiceUtils.isAvailable(this, true)) {
            GoogleSignInAccount lastActive = GoogleSignIn.getLastSignedInAccount(activity);
            // A cached account that has not expired is bound directly, without showing the sign-in
            // screen.
            if (lastActive != null && !lastActive.isExpired()) {
                bindGoogle(lastActive.getIdToken());
                return;
            }
            String mServerClientId = activity.getString(R.string.google_client_id);
            // Requesting an ID token for the server client id makes the returned account carry the
            // token that bindGoogle sends.
            GoogleSignInOptions gso = new GoogleSignInOptions
                    .Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestIdToken(mServerClientId).build();
            GoogleSignInClient mGoogleSignInClient = GoogleSignIn.getClient(activity, gso);

            Intent signInIntent = mGoogleSignInClient.getSignInIntent();
            // The result returns to onActivityResult with request code 101.
            activity.startActivityForResult(signInIntent, 101);
        }
    }

    public void signInFacebook(BaseActivity activity) {
        // Uses the current Facebook token while it is still active; otherwise starts the SDK
        // login, whose result comes back through onActivityResult to callbackManager.
        if (AccessToken.isCurrentAccessTokenActive()) {
            String token = AccessToken.getCurrentAccessToken().getToken();
            bindFacebook(token);
        } else {
            LoginManager.getInstance().logIn(activity, Collections.singletonList("public_profile"));
        }
    }
    private void handleGoogleSignInResult(Task<GoogleSignInAccount> task) {
        try {
            // getResult throws ApiException when sign-in failed or was cancelled; in that case
            // only the stack trace is printed and no bind is attempted.
            GoogleSignInAccount account = task.getResult(ApiException.class);
            bindGoogle(account.getIdToken());
        } catch (ApiException e) {
            e.printStackTrace();
        }
    }


}
