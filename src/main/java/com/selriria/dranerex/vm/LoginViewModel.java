/*
 * Drives phone SMS login, device-id quick login, Facebook and Google sign-in and host
 * registration, plus phone and third-party account binding and logout. Login-type responses go
 * through handleLoginResponse, which on S_OK persists token, user and IM settings via
 * saveLoginData and then posts an outcome to the single loginResult LiveData exposed by
 * getLoginResult. Each start method stores the hosting activity, which later serves as
 * LifecycleOwner, so Facebook and Google results need a prior start call. The activity must
 * forward onActivityResult here for those results to be processed.
 */
package com.selriria.dranerex.vm;

import android.content.Intent;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import com.appsflyer.AppsFlyerLib;
import com.selriria.dranerex.AppConstants;
import com.selriria.dranerex.api.param.BaseParam;
import com.selriria.dranerex.api.param.FacebookLoginParam;
import com.selriria.dranerex.api.param.GoogleLoginParam;
import com.selriria.dranerex.api.param.HostRegisterParam;
import com.selriria.dranerex.api.param.PhoneLoginParam;
import com.selriria.dranerex.api.param.SMSParam;
import com.selriria.dranerex.api.response.BaseResponse;
import com.selriria.dranerex.api.response.LoginResponse;
import com.selriria.dranerex.network.LiveDataApiClient;
import com.selriria.dranerex.service2.HostApi;
import com.selriria.dranerex.service2.TourLoginApi;
import com.selriria.dranerex.im.IMClient;
import com.selriria.dranerex.event.EventReporter;
import com.selriria.dranerex.model.GoogleConfig;
import com.selriria.dranerex.model.HostRegisterInfo;
import com.selriria.dranerex.model.IMSettings;
import com.selriria.dranerex.model.LoginData;
import com.selriria.dranerex.model.SMSCode;
import com.selriria.dranerex.model.User;
import com.selriria.dranerex.model.UserFull;
import com.selriria.dranerex.model.manager.UserSession;
import com.selriria.dranerex.repository.IMSettingsRepo;
import com.selriria.dranerex.repository.UserRepo;
import com.selriria.dranerex.service.firebase.FirebaseTopicManager;
import com.selriria.dranerex.ui.base.BaseActivity;
import com.selriria.dranerex.util.GoogleServiceUtils;
import com.selriria.im.util.LogUtils;
import com.selriria.dranerex.util.ToastUtils;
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
import com.google.gson.Gson;
import com.holo.R;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class LoginViewModel extends ViewModel {
    /**
     * One outcome stream shared by all login and bind flows; postValue lets any thread write it,
     * and only the latest posted value reaches observers.
     */
    private MutableLiveData<LoginResponse> loginResult = new MutableLiveData<>();
    /**
     * Set by each start or login method and used as LifecycleOwner, loading host and toast
     * context; onCleared nulls it so the ViewModel stops holding the activity.
     */
    private BaseActivity activity;
    private CallbackManager callbackManager;
    /**
     * true routes a Facebook token to facebookLogin, false to facebookBind; startFacebookLogin
     * sets it to true.
     */
    private boolean facebookLoginMode = true;

    public LoginViewModel() {
        super();
        // The callback is registered on the LoginManager singleton during construction; results
        // reach it only when onActivityResult hands them to this instance's callbackManager.
        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(callbackManager,
                new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        // Without a stored activity the token is dropped, because facebookLogin
                        // and facebookBind observe their requests with the activity as owner.
                        if (activity != null) {
                            String accessToken =
                                    loginResult.getAccessToken().getToken();
                            if (facebookLoginMode) {
                                facebookLogin(accessToken);
                            } else {
                                facebookBind(accessToken);
                            }
                        }
                    }

                    @Override
                    public void onCancel() {
                        // Cancel and error end the flow locally as AUTH_CANCEL or AUTH_FAILED
                        // without contacting the server.
                        LoginViewModel.this.loginResult.postValue(new LoginResponse(LoginResponse.AUTH_CANCEL));
                    }

                    @Override
                    public void onError(FacebookException exception) {
                        LogUtils.d("facebookbind","facebookbind1010101"+new Gson().toJson(exception));
                        LoginViewModel.this.loginResult.postValue(new LoginResponse(LoginResponse.AUTH_FAILED));
                    }
                });
    }

    /**
     * Called only from the S_OK branch; the User returned by UserRepo.save, not userFull, becomes
     * the session user, and the IM settings repo is emptied with deleteAll before the new settings
     * are saved.
     */
    private void saveLoginData(BaseResponse<LoginData> res) {
        LoginData loginData = res.getData();
        String token = loginData.getToken();
        UserFull userFull = loginData.getFullUser();
        IMSettings imSettings = loginData.getIMSettings();
        //保存user信息
        User user = new UserRepo().save(token, userFull);
        //用户session管理器
        UserSession.getInstance().setUser(user);

        //保存IMSettings
        new IMSettingsRepo().deleteAll();
        new IMSettingsRepo().save(imSettings);
    }

    private void googleLogin(String idToken) {
        // Returns silently without an activity, since the request needs it as LifecycleOwner.
        if (activity == null) return;
        GoogleLoginParam param = new GoogleLoginParam(idToken);
        LiveDataApiClient.create(TourLoginApi.class).loginGooglePlus(param)
                .observe(activity, handleLoginResponse("google"));
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Afterwards the still-registered Facebook callback ignores successes, because it checks
        // activity for null.
        activity = null;
    }

    public boolean isLoggedIn() {
        User user = UserSession.getInstance().getUser();
        // Both a session user and its login flag are required; logout only calls
        // updateLogin(false), so a user object may remain after logout.
        return user != null && user.isLogin();
    }

    /**
     * 一键登录（启动网络请求）
     */
    public LiveData<BaseResponse> quickLoginRequest() {
        // Only builds the checkTourist request; unlike quickLogin nothing is saved or posted to
        // loginResult, so the caller reads the response itself.
        return LiveDataApiClient.create(TourLoginApi.class)
                .checkTourist(new BaseParam());
    }

    public MutableLiveData<LoginResponse> getLoginResult() {
        return loginResult;
    }

    /**
     * 登录响应
     */
    private Observer<BaseResponse<LoginData>> handleLoginResponse(String loginType) {
        return res -> {
            String msg = res.getMsg();
            // Codes are enum constants, hence the unqualified labels. S_OK saves data before
            // posting SUCCEED, so the session user is set when observers run; F_NEED_REG and
            // F_NEED_REG_HOST both become NEED_REGISTER with the server message; any other code
            // becomes FAILED with it.
            switch (res.getCode()) {
                case S_OK:
                    saveLoginData(res);
                    loginResult.postValue(new LoginResponse(LoginResponse.SUCCEED));
                    break;
                case F_NEED_REG:
                    loginResult.postValue(new LoginResponse(LoginResponse.NEED_REGISTER, msg));
                    break;
                case F_NEED_REG_HOST:
                    loginResult.postValue(new LoginResponse(LoginResponse.NEED_REGISTER, msg));
                    break;
                default:
                    loginResult.postValue(new LoginResponse(LoginResponse.FAILED, msg));
            }
        };
    }

    /**
     * 主播注册-获取验证码
     */
    public LiveData<BaseResponse<SMSCode>> sendSmsCode(String countryCode, String phone) {
        SMSParam smsParam = new SMSParam(countryCode, phone);
        return LiveDataApiClient.create(TourLoginApi.class).requestSmsCode(smsParam);
    }

    public void loginWithPhone(LifecycleOwner owner, String countryCode, String phone,
                               String SMSCode, BaseActivity activity) {
        // The activity is stored for later flows, but this request is observed with owner, which
        // may be a different LifecycleOwner.
        this.activity = activity;
        PhoneLoginParam param = new PhoneLoginParam(countryCode, phone, SMSCode);
        LiveDataApiClient.create(TourLoginApi.class).loginPhoneSms(param)
                .observe(owner, handleLoginResponse("phone"));
    }

    public void quickLogin(LifecycleOwner owner, BaseActivity activity) {
        this.activity = activity;
        // Sends a bare BaseParam and handles the answer like any other login, so S_OK also
        // persists the user.
        LiveDataApiClient.create(TourLoginApi.class)
                .loginByDeviceId(new BaseParam())
                .observe(owner, handleLoginResponse("quick"));
    }

    private void facebookLogin(String accessToken) {
        FacebookLoginParam param = new FacebookLoginParam(accessToken);
        LiveDataApiClient.create(TourLoginApi.class).loginFacebook(param)
                .observe(this.activity, handleLoginResponse("facebook"));
    }

    private void googleBind(String idToken) {
        if (activity == null) return;
        GoogleLoginParam param = new GoogleLoginParam(idToken);
        // Loading is dismissed on every response; success only marks the external account bound in
        // UserSession, failure toasts the server message, and neither posts to loginResult.
        LiveDataApiClient.create(TourLoginApi.class).bindGooglePlus(param).observe(activity,
                baseResponse -> {
                    activity.dismissLoading();
                    String msg = baseResponse.getMsg();
                    switch (baseResponse.getCode()) {
                        case S_OK:
                            UserSession.getInstance().updateExtBound(true);
                            break;
                        default:
                            ToastUtils.showShort(activity, msg);
                    }
                });
    }

    public void startFacebookLogin(BaseActivity activity) {
        this.facebookLoginMode = true;
        this.activity = activity;
        // An active cached token skips the Facebook UI and logs in directly; otherwise loading is
        // hidden and LoginManager opens its login asking only for public_profile, answering later
        // through onActivityResult.
        if (AccessToken.isCurrentAccessTokenActive()) {
            facebookLogin(AccessToken.getCurrentAccessToken().getToken());
        } else {
            this.activity.dismissLoading();
            LoginManager.getInstance().logIn(activity, Arrays.asList("public_profile"));
        }
    }

    public void startGoogleSignIn(BaseActivity activity) {
        this.activity = activity;
        // Resetting the flag makes handleGoogleSignIn send the result to googleLogin, not
        // googleBind.
        this.fromGoogleSignIn = false;
        if (!GoogleServiceUtils.isAvailable(activity, true)) return;
        this.activity.showDefaultLoading();
        GoogleSignInAccount googleSignInAccount = GoogleSignIn.getLastSignedInAccount(activity);
        // A missing or expired cached account needs interactive sign-in: loading is hidden and the
        // intent, asking for an ID token for the app's client id plus email, id and profile, is
        // started with RC_SIGN_IN.
        if (googleSignInAccount == null || googleSignInAccount.isExpired()) {
            this.activity.dismissLoading();
            GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestIdToken(activity.getString(R.string.google_client_id))
                    .requestEmail()
                    .requestId()
                    .requestProfile()
                    .build();
            GoogleSignInClient mGoogleSignInClient = GoogleSignIn.getClient(activity, gso);
            Intent signInIntent = mGoogleSignInClient.getSignInIntent();
            activity.startActivityForResult(signInIntent, GoogleConfig.RC_SIGN_IN);
        } else {
            // user logged in
            String idToken = googleSignInAccount.getIdToken();
            // A valid cached account skips the sign-in UI and sends its ID token straight to the
            // server login.
            googleLogin(idToken);
        }
    }

    /**
     * Runs IM exit, the AppsFlyer customer id change and Firebase topic unsubscription first, and
     * only then sets the session login flag false; loginResult is not touched.
     */
    public void logout() {
        // 1.im退出
        IMClient.exit();
        // 2.Af清除user id
        AppsFlyerLib.getInstance().setCustomerUserId("");
        // 3.取消主题订阅
        FirebaseTopicManager.unsubscribeUser();
        UserSession.getInstance().updateLogin(false);
    }

    /**
     * User绑定手机号
     */
    public void bindPhone(LifecycleOwner owner, String countryCode, String phone,
                          String SMSCode, BaseActivity activity) {
        this.activity = activity;
        PhoneLoginParam param = new PhoneLoginParam(countryCode, phone, SMSCode);
        // Success records the phone in UserSession and posts SUCCEED; any other code posts FAILED
        // with the server message.
        LiveDataApiClient.create(TourLoginApi.class).bindPhoneSms(param).observe(owner, res -> {
            String msg = res.getMsg();
            Map<String, Object> map = new HashMap<>();
            switch (res.getCode()) {
                case S_OK:
                    UserSession.getInstance().updatePhone(true, phone);
                    loginResult.postValue(new LoginResponse(LoginResponse.SUCCEED));
                    map.put("bindResult", true);
                    map.put("message", msg);
                    break;
                default:
                    map.put("bindResult", false);
                    map.put("message", msg);
                    loginResult.postValue(new LoginResponse(LoginResponse.FAILED, msg));
            }
            // Reported for both outcomes, with bindResult true or false and the server message,
            // using the stored activity.
            EventReporter.getInstance().report(this.activity, AppConstants.EVENT_SCENE_BIND_PHONE,
                    AppConstants.EVENT_ACTION_BIND_PHONE, AppConstants.EVENT_NAME_BIND_PHONE, map);
        });
    }

    private void facebookBind(String accessToken) {
        FacebookLoginParam param = new FacebookLoginParam(accessToken);
        LiveDataApiClient.create(TourLoginApi.class).bindFacebook(param)
                .observe(this.activity, res -> {
                    String msg = res.getMsg();
                    switch (res.getCode()) {
                        case S_OK:
                            UserSession.getInstance().updateExtBound(true);
                            loginResult.postValue(new LoginResponse(LoginResponse.SUCCEED));
                            activity.dismissLoading();
                            break;
                        default:
                            ToastUtils.showShort(activity, msg);
                            loginResult.postValue(new LoginResponse(LoginResponse.FAILED,msg));
                    }
                });
    }

    /**
     * false sends the next Google sign-in result to googleLogin, true to googleBind.
     */
    private boolean fromGoogleSignIn;

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Facebook's login request code goes to callbackManager, which fires the constructor's
        // callback; RC_SIGN_IN is decoded into a Google account task; other codes are ignored.
        if (requestCode == CallbackManagerImpl.RequestCodeOffset.Login.toRequestCode())
            callbackManager.onActivityResult(requestCode, resultCode, data);
        else if (requestCode == GoogleConfig.RC_SIGN_IN) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            handleGoogleSignIn(task);
        }
    }

    //google signin result handler
    private void handleGoogleSignIn(Task<GoogleSignInAccount> completedTask) {
        try {
            // A failed sign-in is rethrown here as ApiException, which the catch turns into
            // AUTH_FAILED.
            GoogleSignInAccount account = completedTask.getResult(ApiException.class);
            String idToken = account.getIdToken();
            if (!fromGoogleSignIn) {
                googleLogin(idToken);
            } else {
                googleBind(idToken);
            }
        } catch (ApiException e) {
            e.printStackTrace();
            loginResult.postValue(new LoginResponse(LoginResponse.AUTH_FAILED));
        }
    }

    /**
     * 注册主播
     */
    public void registerHost(LifecycleOwner owner, HostRegisterInfo registerInfo,
                             BaseActivity activity) {
        this.activity = activity;
        // Each registerInfo field is copied unchanged into HostRegisterParam, without validation
        // or null checks.
        HostRegisterParam registerParam = new HostRegisterParam();
        registerParam.setBio(registerInfo.getBio());
        registerParam.setBirthday(registerInfo.getBirthday());
        registerParam.setCountryCode(registerInfo.getCountryCode());
        registerParam.setInviteCode(registerInfo.getInviteCode());
        registerParam.setSMSCode(registerInfo.getSMSCode());
        registerParam.setCover(registerInfo.getCover());
        registerParam.setMvideo(registerInfo.getmVideo());
        registerParam.setAvatar(registerInfo.getAvatar());

        registerParam.setUsername(registerInfo.getUsername());
        registerParam.setPhone(registerInfo.getPhone());
        registerParam.setLabel(registerInfo.getLabel());

        // Because this uses handleLoginResponse, an S_OK answer also logs the new host in and
        // saves token, user and IM settings.
        LiveDataApiClient.create(HostApi.class).registerHostSms(registerParam)
                .observe(owner, handleLoginResponse("hostregister"));

    }
}
