/*
 * Runs the app's main screen, a non-swipeable pager of three fragments switched by bottom text
 * tabs, and starts the session-wide services from initData2. initData2 registers the event bus,
 * connects IM, starts billing, attribution and push topics, and shows the terms and permission
 * dialogs. It then reports the app open and checks payment options and saved orders. Server
 * results return through view model LiveData observed on this activity, while IM connection,
 * instant message, token and recharge events arrive as EventBus subscribers. initViews and
 * initEvents read pageFragments, tabAdapter and miscViewModel, which are created in initData2, so
 * initData2 has to run first. Picked videos go through compressVideo, uploadVideo and the upload
 * result observer before uploadAlbum saves them.
 */
package com.selriria.dranerex.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcel;
import android.os.SystemClock;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.selriria.dranerex.AppConstants;
import com.selriria.dranerex.api.param.UploadAlbumParam;
import com.selriria.dranerex.api.response.BaseResponse;
import com.selriria.dranerex.bean.GiftFilter;
import com.selriria.dranerex.bean.GiftRecord;
import com.selriria.dranerex.event.AttributionEvent;
import com.selriria.dranerex.event.AttributionManager;
import com.selriria.dranerex.event.EventReporter;
import com.selriria.dranerex.event.FirebaseTokenEvent;
import com.selriria.dranerex.im.IMClient;
import com.selriria.dranerex.im.codec.ImPayloadParser;
import com.selriria.dranerex.loader.ApkDownloader;
import com.selriria.dranerex.loader.NetworkChecker;
import com.selriria.dranerex.loader.ResourceLoader;
import com.selriria.dranerex.model.ActivityUrlBean;
import com.selriria.dranerex.model.Album;
import com.selriria.dranerex.model.Coin;
import com.selriria.dranerex.model.FileUploadToken;
import com.selriria.dranerex.model.FirstRechargeEvent;
import com.selriria.dranerex.model.IMState;
import com.selriria.dranerex.model.LogoutInfo;
import com.selriria.dranerex.model.OrderLoadList;
import com.selriria.dranerex.model.ShowAnotherPayBean;
import com.selriria.dranerex.model.VersionInfo;
import com.selriria.dranerex.model.manager.ActivityStack;
import com.selriria.dranerex.model.manager.AlbumCache;
import com.selriria.dranerex.model.manager.BillingPurchaseManager;
import com.selriria.dranerex.model.manager.IMStateLiveData;
import com.selriria.dranerex.model.manager.NotificationStateLiveData;
import com.selriria.dranerex.model.manager.UnreadCountLiveData;
import com.selriria.dranerex.model.manager.UserSession;
import com.selriria.dranerex.repository.IMSettingsRepo;
import com.selriria.dranerex.rtc.LogFiles;
import com.selriria.dranerex.service.firebase.FirebaseTopicManager;
import com.selriria.dranerex.ui.base.BaseActivity;
import com.selriria.dranerex.ui.home.FirstRechargeDialogPay;
import com.selriria.dranerex.ui.home.fragment.GuestHomeFragment;
import com.selriria.dranerex.ui.home.fragment.PermissionRequestDialogFragment;
import com.selriria.dranerex.ui.home.fragment.ReminderDialogFrament;
import com.selriria.dranerex.ui.login.activity.LoginActivity;
import com.selriria.dranerex.ui.me.GuestMeFragment;
import com.selriria.dranerex.ui.msg.MsgFragment;
import com.selriria.dranerex.ui.version.ApkDownloadDialog;
import com.selriria.dranerex.ui.version.VersionDialog;
import com.selriria.dranerex.ui.webview.WebViewActivity;
import com.selriria.dranerex.ui.widget.ScrollableViewPager;
import com.selriria.dranerex.util.AlertUtils;
import com.selriria.dranerex.util.AppInfoUtils;
import com.selriria.dranerex.util.CheckUtils;
import com.selriria.dranerex.util.FileSizeUtils;
import com.selriria.dranerex.util.JsonUtils;
import com.selriria.im.util.LogUtils;
import com.selriria.dranerex.util.PermissionUtils;
import com.selriria.dranerex.util.PictureSelectorHelper;
import com.selriria.dranerex.util.PrefsHelper;
import com.selriria.dranerex.util.StatusBarUtils;
import com.selriria.dranerex.util.TimeUtils;
import com.selriria.dranerex.util.ToastUtils;
import com.selriria.dranerex.vm.AdminViewMOdel;
import com.selriria.dranerex.vm.CallViewModel;
import com.selriria.dranerex.vm.ChargeViewModel;
import com.selriria.dranerex.vm.FileUploadViewModel;
import com.selriria.dranerex.vm.HostViewModel;
import com.selriria.dranerex.vm.MiscViewModel;
import com.selriria.dranerex.widget.ActivityView;
import com.selriria.dranerex.widget.RechargeHomeView;
import com.selriria.im.api.events.BaseOpEvents;
import com.selriria.im.api.events.biz.InstantMessage;
import com.selriria.im.api.events.connection.ConnStateEvents;
import com.selriria.im.api.events.connection.ConnectEvents;
import com.google.common.base.Optional;
import com.google.gson.reflect.TypeToken;
import com.holo.R;
import com.iceteck.silicompressorr.SiliCompressor;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PathUtils;

import java.io.File;
import java.lang.reflect.Type;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.eclipse.paho.client.mqttv3.MqttException;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Page switching is done only by the tab handlers, because initViews turns pager scrolling off.
 * The activity also hosts two floating banners, version update dialogs and the video upload flow,
 * all of which are torn down in onDestroy.
 */
public class MainActivity extends BaseActivity {

    /**
     * Returned by ButterKnife.bind in initViews and released first in onDestroy, so the bound
     * views are not used after that point.
     */
    private Unbinder unbinder;
    @BindView(R.id.mainVp)
    ScrollableViewPager mPagerVpr;
    @BindView(R.id.main_tv_home)
    AppCompatTextView mHomeTv;
    @BindView(R.id.main_tv_salary)
    AppCompatTextView mSalaryTv;
    @BindView(R.id.main_tv_me)
    AppCompatTextView mMeTv;
    @BindView(R.id.main_tv_msg)
    AppCompatTextView mMsgTv;
    /**
     * Badge next to the message tab, updated by updateUnreadCount from the shared unread-count
     * LiveData.
     */
    @BindView(R.id.main_tv_unread_count)
    TextView main_tv_unread_count;
    @BindView(R.id.rl_main_msg)
    RelativeLayout rlMainMsg;
    /**
     * Static, so it outlives this instance. isLoadingShowing reads it to decide whether the
     * recharge banner is visible. The home tab sets it true and the message and me tabs set it
     * false, while selectSalaryTab leaves it unchanged.
     */
    public static boolean homeTabActive = true; // 是否选中了首页
    /**
     * Time of the last back press that showed the exit toast. A second press within 2000 ms of it
     * finishes the activity.
     */
    private long lastBackPressTime;
    private ArrayList<Fragment> pageFragments;
    private MainTabAdapter tabAdapter;
    private RechargeHomeView rechargeHomeView;
    private ActivityView activityView;
    /**
     * Static and shared by both banner click listeners, so a click on either banner blocks both of
     * them for 1000 ms. It holds SystemClock.elapsedRealtime values, not wall-clock time.
     */
    private static long lastEventClickTime = 0;
    /**
     * Start time and total duration of the first-recharge offer as sent by the server.
     * isLoadingShowing uses them to compute the remaining countdown, and both are passed on to
     * FirstRechargeDialogPay.
     */
    private long firstRechargeStartTime;
    private long firstRechargeTotalTime;
    /**
     * Static flag that is true once isLoadingShowing has started the banner countdown. onStart
     * resets it, and selectHomeTab only shows the banner again when it is set.
     */
    public static boolean rechargeBannerShown = false;
    private String firstRechargeUrl;
    /**
     * Created in initData2 and filled with amount, currency, icon and price by isLoadingShowing,
     * then handed to the first-recharge dialog when the banner is clicked.
     */
    private Coin coin;
    private FirstRechargeDialogPay firstRechargeDialog;
    private ActivityUrlBean activityUrlBean;
    private MiscViewModel miscViewModel;
    private HostViewModel hostViewModel;
    private ChargeViewModel chargeViewModel;
    private FileUploadViewModel fileUploadViewModel;
    private PictureSelectorHelper pictureSelectHelper;
    /**
     * Ticks once per second while a large video is compressing. Each tick checks for the
     * compressed path and counts down a timeout. It is set to null when it stops and cancelled in
     * onDestroy if still set.
     */
    private Timer videoTimer = null;
    /**
     * Output path of a finished compression. The file is deleted after a successful album save or
     * after a timeout, and it stays as it was when a small video is uploaded uncompressed.
     */
    private String compressedVideoPath;
    /**
     * Original file chosen in onMediaSelected. buildAlbum reads its absolute path, so it must be
     * set before an upload result arrives.
     */
    private File videoFile;
    private List<LocalMedia> selectedMedia = new ArrayList<>();
    /**
     * Checked when the user agrees to the terms. If any entry is not granted, the permission
     * dialog is shown, and its confirm callback requests the permissions with request code 100.
     */
    private String[] requiredPermissions = {
            Manifest.permission.CAMERA,                 //相机权限
            Manifest.permission.RECORD_AUDIO,           //麦克风权限
            Manifest.permission.WRITE_EXTERNAL_STORAGE, //内存卡写入权限
            Manifest.permission.READ_EXTERNAL_STORAGE   //内存卡读取权限
            ,Manifest.permission.ACCESS_COARSE_LOCATION //自动获取经纬度
    };
    private PermissionRequestDialogFragment permissionRequestDialog;
    private VersionInfo versionInfo;
    private VersionDialog versionDialog;
    private ApkDownloadDialog apkDownloadDialog;

    /**
     * Set to true on the first CONNECTED state event and not cleared anywhere in this class.
     */
    private boolean imConnected = false;

    /**
     * Coordinates kept as strings. They stay empty until fetchLocation finds a last known fix, and
     * they are sent to getShowAnotherPay as they stand.
     */
    private String latitude = "";//纬度
    private String longitude = "";//经度

    /**
     * Number of one-second timer ticks left before compression is treated as failed, so 300 gives
     * about five minutes. It is reset to 300 whenever it reaches zero.
     */
    private int compressCountdown = 300; // 视频压缩倒计时
    /**
     * When true, the next timer tick cancels the compression poll.
     */
    private boolean compressCancelled = false; // 视频压缩取消

    /**
     * Accumulates every album saved in this activity's lifetime. uploadAlbum appends to it and
     * pushes it into AlbumCache, which is why the local list there is a separate variable.
     */
    private ArrayList<Album> albums = new ArrayList<>();

    /**
     * 首页
     */
    private void selectHomeTab() {
        // Returning early when the tab is already selected skips repeated page and banner updates.
        // Page 0 is the home fragment, and the false argument jumps there without animation. The
        // recharge banner comes back only if a countdown was started.
        if (mHomeTv.isSelected())
            return;
        homeTabActive = true;
        mHomeTv.setSelected(true);
        mSalaryTv.setSelected(false);

        mMsgTv.setSelected(false);
        mMeTv.setSelected(false);
        mPagerVpr.setCurrentItem(0,false);
        activityView.setVisibility(View.GONE);
        if(rechargeBannerShown)rechargeHomeView.setVisibility(View.VISIBLE);
    }

    /**
     * 资源
     */
    private void selectSalaryTab() {
        // Selects the salary label and shows page 1. This label is hidden in initViews. Both
        // banners are hidden, and homeTabActive keeps its previous value.
        if (mSalaryTv.isSelected())
            return;
        mHomeTv.setSelected(false);
        mSalaryTv.setSelected(true);
        mMsgTv.setSelected(false);
        mMeTv.setSelected(false);
        mPagerVpr.setCurrentItem(1,false);
        activityView.setVisibility(View.GONE);
        rechargeHomeView.setVisibility(View.GONE);
    }

    /**
     * 消息
     */
    private void selectMessageTab() {
        // Page 1 is MsgFragment, the second entry added to pageFragments. Both banners are hidden,
        // and clearing homeTabActive keeps a later recharge refresh from showing its banner here.
        if (mMsgTv.isSelected())
            return;
        homeTabActive = false;
        mHomeTv.setSelected(false);
        mSalaryTv.setSelected(false);
        mMsgTv.setSelected(true);
        mMeTv.setSelected(false);
        mPagerVpr.setCurrentItem(1,false);
        activityView.setVisibility(View.GONE);
        rechargeHomeView.setVisibility(View.GONE);
    }


    /**
     * 我
     */
    private void selectMeTab() {
        // Page 2 is GuestMeFragment, the third entry in pageFragments. Clearing homeTabActive has
        // the same effect on the recharge banner as on the message tab.
        if (mMeTv.isSelected())
            return;
        homeTabActive = false;
        mHomeTv.setSelected(false);
        mSalaryTv.setSelected(false);
        mMsgTv.setSelected(false);
        mMeTv.setSelected(true);
        mPagerVpr.setCurrentItem(2,false);
        activityView.setVisibility(View.GONE);
        rechargeHomeView.setVisibility(View.GONE);
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private void showPermissionRequestDialog() {
        // A new dialog is created on every call and replaces the field, which onDestroy dismisses.
        // It is shown only while the activity is not finishing and the dialog is not already
        // added.
        permissionRequestDialog = new PermissionRequestDialogFragment();

        if (!this.isFinishing() &&
                !permissionRequestDialog.isAdded() &&
                !permissionRequestDialog.isDetached())
            permissionRequestDialog.show(
                    getSupportFragmentManager(),
                    "PermissionRequestDialogFragment");

        // Confirming goes through requestPermissions, whose results come back in
        // onRequestPermissionsResult under request code 100. Closing the dialog loads the pay
        // configuration instead, passing tag 2.
        permissionRequestDialog.setCallback(new PermissionRequestDialogFragment.PermissionCallback() {
            @Override
            public void onConfirm(String[] permissions) {
                // On versions below M, confirming requests nothing.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    requestPermissions(permissions);
                }
            }

            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onClose() {
                startSimulate(2);
            }
        });

    }


    /**
     * 弹出版本更新的弹框
     */
    private void showVersionDialog() {

        // The dialog and its update listener are built once from the current versionInfo and
        // reused on later calls.
        if (versionDialog == null) {
            versionDialog = VersionDialog.newInstance(versionInfo);

            versionDialog.setUpdateListener(() -> {

                // Without a network connection the dialog is simply dismissed, and no download
                // starts.
                if (!NetworkChecker.isNetworkAvailable(this)) {
                    versionDialog.dismissAllowingStateLoss();
                    return;
                }

                // From Android O, installing the downloaded APK needs the per-app unknown sources
                // permission. If it is already allowed, the download and progress dialog start
                // right away. Otherwise the settings screen opens, and the download resumes in
                // onActivityResult.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    boolean b = getPackageManager().canRequestPackageInstalls();
                    if (b) {
                        versionDialog.dismissAllowingStateLoss();
                        downloadApk();
                        showApkDownloadDialog(versionInfo.isForce());

                    } else {
                        if (CheckUtils.isNotNull(versionDialog)) {
                            versionDialog.dismissAllowingStateLoss();
                        }
                        // The package: URI opens the settings entry for this app only.
                        Uri packageUri = Uri.parse("package:" + getPackageName());
                        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageUri);
                        // Request code 100 is also used for the permission request, but activity
                        // results and permission results arrive in different callbacks, so the two
                        // do not collide.
                        startActivityForResult(intent, 100);
                    }

                } else {
                    versionDialog.dismissAllowingStateLoss();
                    downloadApk();
                    showApkDownloadDialog(versionInfo.isForce());
                }
            });
        }

        // Guards against showing on a finishing activity or adding the same dialog twice.
        if (!this.isFinishing() && !versionDialog.isAdded() && !versionDialog.isDetached()) {
            versionDialog.show(getSupportFragmentManager(), "versionDialog");
        }
    }

    private void observeVersionInfo() {
        // The dialog appears only when the call succeeded, returned data and that data reports an
        // update. The data is kept in versionInfo, which the download code reads later.
        miscViewModel.getVersionInfo().observe(this, baseResponse -> {
            if (baseResponse.succeed()) {
                versionInfo = baseResponse.getData();

                if (versionInfo != null && versionInfo.isUpdate()) {
                    showVersionDialog();
                }
            }
        });
    }

    private void downloadApk() {

        // Each callback touches the progress dialog only while it exists and is attached, because
        // the download can report after the dialog has gone away.
        ApkDownloader.DownloadListener listener = new ApkDownloader.DownloadListener() {
            @Override
            public void onComplete() {
                // On completion the bar is set to 100. For a forced update the dialog stays on
                // screen, otherwise it is dismissed.
                if (apkDownloadDialog != null && apkDownloadDialog.isAdded()) {
                    apkDownloadDialog.updateProgress(100);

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
            public void onFailed() {
                // A failure shows the error state and also dismisses the version dialog if one
                // exists.
                if (apkDownloadDialog != null && apkDownloadDialog.isAdded()) {
                    apkDownloadDialog.showFailed();
                }

                if (CheckUtils.isNotNull(versionDialog)) {
                    versionDialog.dismissAllowingStateLoss();
                }

            }

            @Override
            public void onProgress(int percent) {
                if (apkDownloadDialog != null && apkDownloadDialog.isAdded()) {
                    apkDownloadDialog.showDownloadTips();
                    apkDownloadDialog.updateProgress(percent);
                }
            }

        };
        // Reads versionInfo for the URL. Both callers run only after versionInfo was set, the
        // update listener from showVersionDialog and the guarded branch in onActivityResult.
        new ApkDownloader().download(versionInfo.getDownloadUrl(), listener);
    }

    /**
     * 获取当前位置信息
     */
    private Location getLastKnownLocation() {

        // Only cached fixes are read and no new location is requested. The enabled provider with
        // the smallest accuracy radius wins. For example, gps at 12 m beats network at 40 m. The
        // result is null when no provider is enabled or none has a cached fix.
        LocationManager locationManager = (LocationManager) getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
        Location bestLocation = null;
        List<String> providers = locationManager.getProviders(true);
        for (String provider : providers) {
            // The lint check is suppressed because the callers reach this only after the location
            // permissions were found granted.
            @SuppressLint("MissingPermission") Location l = locationManager.getLastKnownLocation(provider);
            if (l == null) {
                continue;
            }
            if (bestLocation == null || l.getAccuracy() < bestLocation.getAccuracy()) {
                bestLocation = l;
            }
        }
        return bestLocation;
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private void checkLocationPermission() {
        // Both fine and coarse location must be granted before a fix is read. If either is
        // missing, the method only logs and requests nothing. The coarse permission is asked for
        // separately as part of requiredPermissions.
        List<String> permissionsList = new ArrayList<>();

        if (ContextCompat.checkSelfPermission(getHostActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            permissionsList.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }

        if (ContextCompat.checkSelfPermission(getHostActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            permissionsList.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        }

        if (permissionsList.size() == 0) {
            fetchLocation();
            return;

        } else {
            LogUtils.d("*************", "没有定位权限");
        }

    }

    private void fetchLocation() {
        LogUtils.d("*************", "获取定位权限1 - 开始");
        // On success both coordinates are overwritten as decimal strings. When no fix is found,
        // the previous values, initially empty, are kept.
        Location location = getLastKnownLocation();

        if (location != null) {
            String s = "维度：" + location.getLatitude() + "\n" + "经度：" + location.getLongitude();
            LogUtils.d("*************", "经纬度：" + s);
            latitude = String.valueOf(location.getLatitude());
            longitude = String.valueOf(location.getLongitude());
        } else {
            LogUtils.d("*************", "获取定位权限7 - 位置获取失败");
        }

    }

    private void checkFirstOpen() {
        // A private preferences file holds a first-launch flag. The first launch writes false with
        // commit, which writes synchronously, before reporting, so every later launch reports a
        // normal open.
        SharedPreferences user = getSharedPreferences("is", Context.MODE_PRIVATE);
        boolean isFirstOpen = user.getBoolean("isFirstOpen", true);
        SharedPreferences.Editor editor = user.edit();
        if (isFirstOpen) {
            editor.putBoolean("isFirstOpen", false);
            editor.commit();
            reportAppOpen(true);
        } else {
            reportAppOpen(false);
        }
    }

    private void prefetchWebpResources() {
        // Hands the resource list from a successful response to the ResourceLoader singleton for
        // download. A failed response is ignored.
        miscViewModel.getWebpResources().observe(this, baseResponse -> {
            if (baseResponse.succeed()) {
                    ResourceLoader.getInstance().download(baseResponse.getData());
            }
        });
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Code 100 with RESULT_OK comes back from the unknown sources settings screen, and the APK
        // download then starts with its progress dialog. Every other code except 7562 is forwarded
        // to the picture selector, including code 100 when the result is not RESULT_OK.
        if (resultCode == RESULT_OK && requestCode == 100 && versionInfo != null) {
            if (versionDialog != null && versionDialog.isAdded()) {
                versionDialog.dismissAllowingStateLoss();
            }
            showApkDownloadDialog(versionInfo.isForce());
            downloadApk();
        } else if (7562 != requestCode) {
            pictureSelectHelper.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // For example, a press at t=0 shows the toast, and a second press at t=1500 finishes the
        // activity. A second press at t=2500 instead shows the toast again and restarts the
        // window.
        long time = System.currentTimeMillis();
        if (time - lastBackPressTime > 2000) {
            ToastUtils.showResToast(this, R.string.exit_app);
            lastBackPressTime = System.currentTimeMillis();
        } else {
            finish();
        }
    }

    @Override
    protected int getLayoutRes() {
        LogUtils.i("权限崩溃启动测试", "MainActiviti_onCreate");
        return R.layout.activity_main;
    }

    @Override
    protected void initViews() {
        // Runs after initData2 has built pageFragments and tabAdapter. Disabling scrolling means
        // only the tab handlers change pages. The offscreen limit equals the page count of 3, so
        // no fragment page is destroyed while switching.
        unbinder = ButterKnife.bind(this);

        mPagerVpr.setScrollable(false);
        mPagerVpr.setAdapter(tabAdapter);
        mPagerVpr.setOffscreenPageLimit(pageFragments.size());

        // Marking home as selected up front makes the first tap on the home label a no-op, because
        // selectHomeTab returns early.
        mHomeTv.setSelected(true);

        //隐藏薪资栏
        mSalaryTv.setVisibility(View.GONE);
    }

    @Override
    protected void initEvents() {
        // Both calls observe LiveData from miscViewModel, so they depend on initData2 having
        // created it.
        prefetchWebpResources();
        observeVersionInfo();
    }

    @Override
    protected void initStatusBar() {
        StatusBarUtils.setLightMode(this, false);
        StatusBarUtils.setTranslucent(this);
    }

    /**
     * Builds everything the screen needs, in order. Event bus, IM, billing and attribution come
     * first, then view models, banners, push topics and the picture selector, then the fragments
     * and their adapter. After that it handles the terms or pay-config step and the banner click
     * handlers, and it ends with the open report, payment option and pending order checks.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @SuppressLint("WrongConstant")
    @Override
    protected void initData2(@Nullable Bundle savedInstanceState) {

        // 订阅EventBus订阅者
        EventBus.getDefault().register(this);

        // 初始化IM客户端
        IMClient.connect(this);
        //初始化谷歌支付
        BillingPurchaseManager.getInstance().init();
        //初始化归因事件
        AttributionManager.getInstance().start();

        fileUploadViewModel = ViewModelProviders.of(this).get(FileUploadViewModel.class);
        // A successful file upload returns a token that is saved as a VIDEO album entry. A failure
        // shows a timed upload-failed message.
        fileUploadViewModel.getUploadResult().observe(this, response -> {
            if (response.succeed()) {
                uploadAlbum(response.getData(), "VIDEO");
            } else {
                showTimedMessageRes(R.string.upload_failed, false);
            }
        });
        hostViewModel = ViewModelProviders.of(this).get(HostViewModel.class);

        // Both banner views must exist before any tab handler, isLoadingShowing or onDestroy
        // touches them.
        rechargeHomeView = new RechargeHomeView(this);
        activityView = new ActivityView(this);

        //订阅移动端推送
        FirebaseTopicManager.subscribeUser();

        //请求订阅广播
        FirebaseTopicManager.subscribeBroadcast();

        // 获取FCM Token
        FirebaseTopicManager.requestToken();

        // The Coin is built from a freshly obtained Parcel that is recycled immediately. Its
        // fields are filled in later by isLoadingShowing.
        Parcel p = Parcel.obtain();
        coin = new Coin(p);
        p.recycle();

        //处理聊天添加图片点击事件类
        pictureSelectHelper = new PictureSelectorHelper(this);

        pictureSelectHelper.setResultListener(localMedia -> {
            onMediaSelected(localMedia);
        });

        // Insertion order fixes the page indexes the tab handlers use: 0 home, 1 messages, 2 me.
        pageFragments = new ArrayList<>();
        pageFragments.add(GuestHomeFragment.newInstance());
        pageFragments.add(MsgFragment.newInstance());
        pageFragments.add(GuestMeFragment.newInstance());

        // When the activity is already finishing, no adapter is created and tabAdapter stays null.
        if (!this.isFinishing())
            tabAdapter = new MainTabAdapter(getSupportFragmentManager(), pageFragments);

        miscViewModel = ViewModelProviders.of(this).get(MiscViewModel.class);
        CallViewModel callViewModel = ViewModelProviders.of(this).get(CallViewModel.class);
        chargeViewModel = ViewModelProviders.of(this).get(ChargeViewModel.class);
        AdminViewMOdel adminviewModel = ViewModelProviders.of(this).get(AdminViewMOdel.class);
        // Every unread-count change redraws the badge on the message tab.
        UnreadCountLiveData.getInstance().observe(this, unreadCount -> updateUnreadCount(unreadCount.intValue()));


        //如果已经授权，则不再跳转到隐私条款的界面
        if (CheckUtils.isNotEmpty(PrefsHelper.getString2("isFistLogin", ""))) {
            startSimulate(1);
        } else {
            if (!this.isFinishing()) {
                ReminderDialogFrament.newInstance(false, "https://www.terms.example/App/termsOfUse.html", new ReminderDialogFrament.ReminderCallback() {
                    @Override
                    public void onRefuse() {
                        finish();
                    }

                    @RequiresApi(api = Build.VERSION_CODES.M)
                    @Override
                    public void onAgree() {
                        if (!PermissionUtils.hasPermissions(getHostActivity(), requiredPermissions)) {
                            showPermissionRequestDialog();
                        }
                    }
                }).show(getSupportFragmentManager(), "dialog");
            }
        }

        rechargeHomeView.setOnItemOnClickListener(new RechargeHomeView.RechargeClickListener() {
            @Override
            public void onItemClick(String tag) {
                // elapsedRealtime is monotonic, so changing the clock cannot defeat the debounce.
                // For example, clicks at 5000 ms and 5600 ms are 600 ms apart, so the second one
                // is ignored. The dialog gets the offer data stored by isLoadingShowing, and the
                // click is reported as a first-recharge event.
                long currentEventClickTime = SystemClock.elapsedRealtime();
                if (!(currentEventClickTime - lastEventClickTime < 1000)) {
                    if (!isFinishing()) {

                        FirstRechargeDialogPay fDialog = FirstRechargeDialogPay.newInstance(coin, firstRechargeStartTime, firstRechargeUrl, firstRechargeTotalTime);
                        fDialog.show(getSupportFragmentManager(), "firstRechargeDialog");
                        lastEventClickTime = currentEventClickTime;
                        EventReporter.getInstance().report(getHostActivity(), AppConstants.REPORT_TYPE, AppConstants.EVENT_FIRST_RECHARGE, AppConstants.LABEL_FIRST_RECHARGE, null);
                    }
                }
            }
        });

        activityView.setOnItemOnClickListener(new ActivityView.ActivityItemListener() {
            @Override
            public void onItemClick(String tag) {
                long currentEventClickTime = SystemClock.elapsedRealtime();
                if (!(currentEventClickTime - lastEventClickTime < 1000)) {
                    // Opens the activity page in a web view, appending the current user's uid as a
                    // userId query parameter, under the same 1000 ms debounce as the recharge
                    // banner.
                    startActivity(WebViewActivity.createIntent(getHostActivity(), activityUrlBean.getH5Url() + "?userId=" + UserSession.getInstance().getUser().getUid(), "notitle"));
                    lastEventClickTime = currentEventClickTime;
                }
            }
        });

        // fetchAnotherPayWay reads the location first, so the coordinates are filled only if
        // location was already granted at this point.
        checkFirstOpen();
        fetchAnotherPayWay();
        checkPendingOrders();

        LogUtils.i("App", "app是否在前台:" + ActivityStack.getInstance().isTopActivity());

    }


    /**
     * Loads the first-recharge offer and drives the home banner from it. An empty name hides the
     * banner and clears rechargeBannerShown. It runs from onResume and from every first-recharge
     * event.
     */
    public void isLoadingShowing() {
        miscViewModel.getFirstRecharge().observe(this, baseResponse -> {

            if (baseResponse.succeed()) {

                if (TextUtils.isEmpty(baseResponse.getData().getName())) {
                    rechargeHomeView.hide();
                    rechargeBannerShown = false;
                } else {
                    long now = TimeUtils.now();

                    try {
                        firstRechargeStartTime = baseResponse.getData().getStartTime();
                        // The remaining time is total minus elapsed. For example, total 600000 and
                        // start 100000 earlier give a remainder of 500000, and 500 is passed to
                        // the countdown. The branch is taken whenever the start lies in the past,
                        // so elapsed time is positive.
                        long pastTime = now - firstRechargeStartTime;
                        firstRechargeTotalTime = baseResponse.getData().getTotalTime();
                        firstRechargeUrl = baseResponse.getData().getFirstUrl();
                        long remainTime = firstRechargeTotalTime - pastTime;
                        if (remainTime < firstRechargeTotalTime) {
                            coin.setAmount(baseResponse.getData().getAmount());
                            coin.setCurrency(baseResponse.getData().getMarkCurrency());
                            coin.setIcon(baseResponse.getData().getIcon());
                            coin.setPrice(baseResponse.getData().getMarkPrice());
                            rechargeHomeView.startCountdown(remainTime / 1000, baseResponse.getData().getIcon());
                            rechargeBannerShown = true;
                        } else {
                            rechargeHomeView.setVisibility(View.GONE);
                        }

                        //如果在首页就展示，否则就不展示
                        if (homeTabActive) {
                            rechargeHomeView.setVisibility(View.VISIBLE);
                        } else {
                            rechargeHomeView.setVisibility(View.GONE);
                        }
                    } catch (NullPointerException ex) {
                    }
                }

            }


        });
    }


    private void showApkDownloadDialog(boolean isForce) {

        // The dialog is created once, with the isForce value of the first call, and reused after
        // that.
        if (apkDownloadDialog == null) {
            apkDownloadDialog = ApkDownloadDialog.newInstance(isForce);
        }
        if (!this.isFinishing() && !apkDownloadDialog.isAdded() && !apkDownloadDialog.isDetached()) {
            apkDownloadDialog.show(getSupportFragmentManager(), "apkDownloadDialog");
        }
    }

    /**
     * 上传视频
     */
    private void uploadVideo(File file) {
        // The result comes back through the upload result observer registered in initData2, which
        // then calls uploadAlbum.
        fileUploadViewModel.uploadFileFromActivity(this, file);
    }

    //获取权限后的配置
    public void startSimulate(int nType) {

        // nType is only written to the log. payConfigLoaded is set as soon as the LiveData emits,
        // whether the call succeeded or not.
        miscViewModel.getPayConfig().observe(this, baseResponse -> {
            LogUtils.i("startSimulate", nType + "");
            AppConstants.payConfigLoaded = true;
        });
    }

    public static Intent getStartIntent(Context context) {
        return getStartIntent(context, false);
    }

    /**
     * filePath is taken from the original picked file in videoFile, while the URL and filename
     * come from the upload token. New entries start in AUDIT status.
     */
    private Album buildAlbum(FileUploadToken fileUploadToken, String albumVideo) {
        String mediaUrl = fileUploadToken.getDownloadUrl();
        String filename = fileUploadToken.getFilename();
        String filePath = videoFile.getAbsolutePath();
        Album album = new Album();
        album.setFilePath(filePath);
        album.setFilename(filename);
        album.setUrl(mediaUrl);
        album.setType(albumVideo);
        album.setStatus("AUDIT");
        return album;
    }
    public static Intent getStartIntent(Context context, boolean clearTask) {
        Intent intent = new Intent(context, MainActivity.class);
        // NEW_TASK together with CLEAR_TASK removes every activity in the task, so this screen
        // becomes its only activity.
        if (clearTask) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        return intent;
    }
    @Override
    protected void onDestroy() {
        // Unbinds the views, stops event delivery, disconnects IM, dismisses the dialogs, stops
        // the compression timer and releases both banner views. It also stops any ringtone or
        // vibration left in MsgFragment's static fields, then records in AppConstants that the
        // main screen is no longer active and has been destroyed.
        unbinder.unbind();
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        IMClient.exit();
        if (CheckUtils.isNotNull(permissionRequestDialog)) {
            permissionRequestDialog.dismissAllowingStateLoss();
            permissionRequestDialog = null;
        }

        AppConstants.mainActive = false;

        if (videoTimer != null) {
            videoTimer.cancel();
        }

        if (CheckUtils.isNotNull(firstRechargeDialog)) {
            firstRechargeDialog.dismissAllowingStateLoss();
            firstRechargeDialog = null;
        }

        if (CheckUtils.isNotNull(versionDialog)) {
            versionDialog.dismissAllowingStateLoss();
            versionDialog = null;
        }
        if (CheckUtils.isNotNull(rechargeHomeView)) {
            rechargeHomeView.release();
        }

        if (CheckUtils.isNotNull(activityView)) {
            activityView.release();
        }

        if (CheckUtils.isNotNull(MsgFragment.ringPlayer)) {
            AlertUtils.stopRingtone(MsgFragment.ringPlayer);
            AppConstants.isRinging = false;
        }

        if (CheckUtils.isNotNull(MsgFragment.ringVibrator)) {
            AlertUtils.cancelVibration(MsgFragment.ringVibrator);
        }
        AppConstants.mainDestroyed = true;

    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 100 comes from requestPermissions. Each result builds a fresh attribution map and
        // Bundle. Camera, microphone and storage-write results go to attribution, analytics and
        // the event reporter. Location goes only to the event reporter, and a grant reads the
        // location right away. Any other permission, such as storage read, is not reported.
        if (requestCode == 100) {
            startSimulate(3);
            for(int i = 0;i<grantResults.length;i++){
                Map<String,Object> attribution = new HashMap<>();
                Bundle bundle = new Bundle();
                bundle.putLong("click_time", System.currentTimeMillis());

                switch(permissions[i]){
                    case Manifest.permission.CAMERA:
                        if(grantResults[i] == PackageManager.PERMISSION_GRANTED){
                            bundle.putBoolean("isAgree",true);
                            attribution.put("isAgree",true);
                        }else{
                            bundle.putBoolean("isAgree",false);
                            attribution.put("isAgree",false);
                        }
                        AttributionManager.getInstance().sendEvent(new AttributionEvent("guest_camera", attribution));
                        analytics.logEvent("guest_camera",bundle);
                        EventReporter.getInstance().report(getHostActivity(), AppConstants.REPORT_TYPE, AppConstants.EVENT_PERMISSION, AppConstants.LABEL_CAMERA, attribution);
                        break;
                    case Manifest.permission.RECORD_AUDIO:
                        if(grantResults[i] == PackageManager.PERMISSION_GRANTED){
                            bundle.putBoolean("isAgree",true);
                            attribution.put("isAgree",true);
                        }else{
                            bundle.putBoolean("isAgree",false);
                            attribution.put("isAgree",false);
                        }
                        AttributionManager.getInstance().sendEvent(new AttributionEvent("guest_voice", attribution));
                        analytics.logEvent("guest_voice",bundle);
                        EventReporter.getInstance().report(getHostActivity(), AppConstants.REPORT_TYPE, AppConstants.EVENT_PERMISSION, AppConstants.LABEL_VOICE, attribution);
                        break;
                    case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                        if(grantResults[i] == PackageManager.PERMISSION_GRANTED){
                            bundle.putBoolean("isAgree",true);
                            attribution.put("isAgree",true);
                        }else{
                            bundle.putBoolean("isAgree",false);
                            attribution.put("isAgree",false);
                        }
                        AttributionManager.getInstance().sendEvent(new AttributionEvent("guest_Villagerough", attribution));
                        analytics.logEvent("guest_Villagerough",bundle);
                        EventReporter.getInstance().report(getHostActivity(), AppConstants.REPORT_TYPE, AppConstants.EVENT_PERMISSION, AppConstants.LABEL_STORAGE, attribution);
                        break;
                    case Manifest.permission.ACCESS_COARSE_LOCATION:
                        if (grantResults.length > 0
                                && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                             LogUtils.d("*************", "同意定位权限");
                             fetchLocation();
                             attribution.put("isAgree",true);
                             EventReporter.getInstance().report(getHostActivity(), AppConstants.REPORT_TYPE, AppConstants.EVENT_PERMISSION, AppConstants.LABEL_LOCATION, attribution);
                        }else{
                            // A denial shows a toast saying location permission is missing, and
                            // the denial is still reported.
                            Toast.makeText(this,getResources().getString(R.string.no_address_permission),Toast.LENGTH_SHORT).show();
                            attribution.put("isAgree",false);
                            EventReporter.getInstance().report(getHostActivity(), AppConstants.REPORT_TYPE, AppConstants.EVENT_PERMISSION, AppConstants.LABEL_LOCATION, attribution);
                        }
                        break;
                    default:
                        break;
                }



            }
            // An empty result array happens when the request was interrupted, and nothing further
            // is done.
            if (grantResults.length == 0)
                return;
            // Only the first result is checked. If it was denied, the app settings screen opens.
            // If it was granted and the main screen is already marked active, the method returns.
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (AppConstants.mainActive == true)
                    return;
            } else if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                PermissionUtils.openAppSettings(getHostActivity());
            }

            return;
        }

        // Results for any other request code are passed on to the version dialog, if one exists.
        if (CheckUtils.isNotNull(versionDialog)) {
            versionDialog.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onResume() {

        // An exception thrown by super.onResume is caught and logged, so the notification state
        // and banner refresh below still run.
        try {
            super.onResume();
        } catch (Exception ex) {
            LogUtils.i("MainActivity", ex.getMessage());
            //直接捕捉OnResume报错
            LogUtils.i("权限崩溃启动测试", ex.getMessage());
        }

        LogUtils.i("权限崩溃启动测试", "onResume");

        boolean notificationEnabled = AppInfoUtils.isNotificationEnabled(this);

        // Publishes whether notifications are enabled, so observers see the current value each
        // time the screen resumes.
        NotificationStateLiveData.getInstance().postEnabled(notificationEnabled);


        // Refreshes the first-recharge banner on every resume, after onStart has cleared
        // rechargeBannerShown.
        isLoadingShowing();

    }


    private void requestPermissions(String[] permissions) {
        // Requests only when something in the set is not yet granted, using code 100 so that
        // onRequestPermissionsResult handles the answer.
        if (!PermissionUtils.hasPermissions(getHostActivity(), permissions)) {
            PermissionUtils.requestPermissions(MainActivity.this, permissions, 100);
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        // Clearing the flag stops selectHomeTab from showing an out-of-date banner until
        // isLoadingShowing, called from onResume, starts a new countdown.
        rechargeBannerShown = false;
    }

    @OnClick({R.id.main_tv_home, R.id.main_tv_salary, R.id.main_tv_me, R.id.rl_main_msg})
    void onViewClick(View view) {
        // The message tab listens on the rl_main_msg container, which also holds the unread badge,
        // rather than on the message label itself.
        switch (view.getId()) {
            case R.id.main_tv_home:
                selectHomeTab();
                break;

            case R.id.main_tv_salary:
                selectSalaryTab();
                break;

            case R.id.rl_main_msg:
                selectMessageTab();
                break;

            case R.id.main_tv_me:
                selectMeTab();
                break;
        }
    }

    /**
     * 更新未读数量
     */
    private void updateUnreadCount(int unreadCount) {
        // For example, 0 hides the badge and 5 shows "5". Both 99 and 150 show "99+".
        if (unreadCount > 0) {
            main_tv_unread_count.setVisibility(View.VISIBLE);
        } else {
            main_tv_unread_count.setVisibility(View.GONE);
        }

        if (unreadCount >= 99) {
            main_tv_unread_count.setText("99+");
        } else {
            main_tv_unread_count.setText(unreadCount + "");
        }
    }


    //接收连接状态消息
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onConnectEvent(ConnectEvents connectEvent) {

        // MAIN_ORDERED delivers on the main thread through a queue. On an authentication failure
        // or not-authorized reason code, the user is logged out and nothing else runs. Any other
        // exception falls through to the result check.
        LogUtils.i("MQTT——IM", "MainActivity======onConnectEvent");

        Optional<org.eclipse.paho.client.mqttv3.MqttException> mqttExceptionOptional = connectEvent.getException();
        if (mqttExceptionOptional != null) {
            org.eclipse.paho.client.mqttv3.MqttException mqttException = mqttExceptionOptional.orNull();
            if (mqttException != null) {
                // 4、5：认证失败或未授权，强制下线
                int reason = mqttException.getReasonCode();
                switch (reason) {
                    case MqttException.REASON_CODE_FAILED_AUTHENTICATION:
                    case MqttException.REASON_CODE_NOT_AUTHORIZED:
                        forceLogout();
                        return;
                }

            }
        }

        BaseOpEvents.Result conntectResult = connectEvent.getResult();

        //连接成功
        if (!connectEvent.isReconnect() && conntectResult == BaseOpEvents.Result.SUCCESS) {
            LogUtils.e("MQTT——IM", "连接成功---订阅主题");
            IMClient.subscribeMessages();
            IMClient.subscribeUserTopics();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onNotificationOpenRemindEvent(GiftFilter notificationOpenRemindEvent) {
        // 获取通知的开关状态
        notificationOpenRemindEvent.isEnabled();
        throw null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onInstantMessage(InstantMessage instantMessage) {
        // When the client id in the message payload equals the locally stored one, the user is
        // logged out.
        String clientId = ImPayloadParser.getClientId(instantMessage);
        if (new IMSettingsRepo().load().getClientId().equals(clientId)) {
            forceLogout();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onFirstRechargeEvent(FirstRechargeEvent firstRechargeEvent) {
        LogUtils.i("aaaa", "aaaaFirstRechargeEvent");
        // Reloads the offer and restarts the banner countdown whenever such an event is posted.
        isLoadingShowing();
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onRefreshBaseTokenEvent(FirebaseTokenEvent event) {
        // An empty token is not uploaded.
        if (CheckUtils.isNotEmpty(event.getToken())) {
            uploadPushToken(event.getToken());
        }
    }

    private void uploadPushToken(String fbToken) {
        LogUtils.i("friBase消息推送", "上传令牌到服务器:" + fbToken);

        // Only logs the outcome, and a failed upload is not retried.
        miscViewModel.uploadFcmToken(fbToken).observe(this, new Observer<BaseResponse>() {
            @Override
            public void onChanged(@Nullable BaseResponse baseResponse) {
                if (baseResponse.succeed()) {
                    LogUtils.i("fribase消息推送", "上传令牌数据成功");
                } else {
                    LogUtils.i("fribase消息推送", "上传令牌数据失败:" + baseResponse.getMsg());
                }

            }
        });
    }

    @Subscribe
    public void onIMConnState(ConnStateEvents connState) {
        LogUtils.i("MQTT——IM", "MainActivity======onIMConnState");

        ConnStateEvents.State state = connState.getState();
        switch (state) {
            case CONNECTED:
                if (!imConnected)
                    imConnected = true;
                IMStateLiveData.getInstance().postState(IMState.CONNECT_SUCCESS);
                break;
            case CORRUPTED:
                IMStateLiveData.getInstance().postState(IMState.CONNECT_FAIL);
                break;
            default:
                break;
        }
    }

    private void forceLogout() {
        // Starts the login screen with a KICK logout reason and a localized message, then closes
        // this screen.
        LogoutInfo logoutInfo = new LogoutInfo();
        logoutInfo.setType(LogoutInfo.Type.KICK.name());
        logoutInfo.setContent(getString(R.string.account_kick));
        startActivity(LoginActivity.createLogoutIntent(MainActivity.this, logoutInfo));

        finish();
    }


    private void reportAppOpen(boolean isFirstTime) {

        // The server receives FIRST_APP on the first launch and OPPEN_APP on later launches. Only
        // the call is made, and its response is not acted on.
        String openType;
        if (isFirstTime) {
            openType = "FIRST_APP";
        } else {
            openType = "OPPEN_APP";
        }


        miscViewModel.submitPoint(AppConstants.REPORT_TYPE, "open", openType, null).observe(this, new Observer<BaseResponse>() {
            @Override
            public void onChanged(@Nullable BaseResponse baseResponse) {
                baseResponse.succeed();
            }
        });
    }

    private void checkPendingOrders() {
        LogUtils.i("订单", "checkOrder");

        // Saved orders are stored as a JSON list under orderIdsKey. Nothing happens while
        // finishing or when that value is empty.
        String localOrdersJson = PrefsHelper.getString2(AppConstants.orderIdsKey, "");
        if (isFinishing() || !CheckUtils.isNotEmpty(localOrdersJson))
            return;

        if (CheckUtils.isNotEmpty(localOrdersJson)) {
            // The TypeToken keeps the List<OrderLoadList> element type, so the JSON is parsed into
            // typed objects instead of generic maps.
            Type type = new TypeToken<List<OrderLoadList>>() {
            }.getType();
            List<OrderLoadList> localOrders = JsonUtils.fromJson(localOrdersJson, type);

            chargeViewModel.checkOrderStatuses(getSupportFragmentManager(), getHostActivity(), localOrders, MainActivity.this, false, false, 2, false);
        }
    }


    // 检测其他支付方式的开关
    @RequiresApi(api = Build.VERSION_CODES.M)
    private void fetchAnotherPayWay() {
        // Reads the location first, if already permitted, so the coordinates below may be set.
        checkLocationPermission();
        String apiServerLocale;

        Locale currentLocale;
        // From Android N the configuration holds a locale list, and its first entry is the
        // preferred locale.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            currentLocale = getResources().getConfiguration().getLocales().get(0);
        } else {
            //noinspection deprecation
            currentLocale = getResources().getConfiguration().locale;
        }
        // Joins language and country, for example "en" and "US" into "en-US". A locale without a
        // country gives "en-".
        apiServerLocale = currentLocale.getLanguage() + "-" + currentLocale.getCountry();


        TelephonyManager manager = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
        // The SIM country code is uppercased, for example "us" becomes "US".
        String countryCodeValue = manager.getSimCountryIso().toUpperCase();

        miscViewModel.getShowAnotherPay(latitude, longitude, countryCodeValue, apiServerLocale).observe(this, new Observer<BaseResponse<ShowAnotherPayBean>>() {
            @Override
            public void onChanged(@Nullable BaseResponse<ShowAnotherPayBean> baseResponse) {
                // The flag is stored globally in AppConstants and is left as it was when the call
                // fails.
                if (baseResponse.succeed()) {
                    AppConstants.showAnotherPay = baseResponse.getData().isShow();
                    LogUtils.i("showAnotherPayWay", AppConstants.showAnotherPay + "");
                    if (baseResponse.getData().isShow()) {
                        AppConstants.showAnotherPay = true;
                    } else {
                        AppConstants.showAnotherPay = false;
                    }

                }

            }
        });

    }

    private void onMediaSelected(List<LocalMedia> localMedia) {
        // Keeps the whole selection but uploads only the first item. A compressed path is
        // preferred over the original path.
        selectedMedia.clear();
        selectedMedia.addAll(localMedia);

        LocalMedia localMedia1 = localMedia.get(0);
        String videoPath = "";
        if (CheckUtils.isNotEmpty(localMedia1.getCompressPath())) {
            videoPath = localMedia1.getCompressPath();
        } else if (CheckUtils.isNotEmpty(localMedia1.getPath())) {
            videoPath = localMedia1.getPath();
        }

        // Any path containing "content" is treated as a content URI and resolved to a file path.
        // If resolving throws, the original string is kept.
        if (videoPath.contains("content")) {
            try {
                videoPath = PathUtils.getPath(getHostActivity(), Uri.parse(videoPath));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        videoFile = new File(videoPath);

        compressVideo(videoFile);
        // The loading indicator shown here is dismissed when uploadAlbum's save succeeds.
        showLoadingRes(R.string.uploading);
    }

    private void compressVideo(File videoFile) {
        //获取相应的压缩保存路径
        PackageManager pm = getPackageManager();
        // Output goes to a folder named after the app label in external storage. mkdir creates
        // only that one level.
        String appName = getApplicationInfo().loadLabel(pm).toString();
        String saveUrl =
                Environment.getExternalStorageDirectory() + File.separator + appName + File.separator;
        File saveDir = new File(saveUrl);
        if (!saveDir.exists()) {
            saveDir.mkdir();
        }

        // 提供数据源
        String inputVideoPath = videoFile.getAbsolutePath();

        // 压缩
        final String[] result = new String[1];

        LogUtils.i("视频压缩", "视频压缩-原视频大小:" + FileSizeUtils.getFileSize(inputVideoPath, 3) + "MB");
        String outputVideoFilePath = saveUrl;

        // Files above 100 on getFileSize's scale 3, which the log labels MB, are compressed first.
        // Smaller files are uploaded as they are.
        if (FileSizeUtils.getFileSize(inputVideoPath, 3) > 100) {

            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            retriever.setDataSource(inputVideoPath);
            // Width and height come from the file's metadata, and the output keeps that size.
            int width = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            int height = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            try {
                retriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
            int finalWidth = width;
            int finalHeight = height;
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    try {
                        // Compresses at the original size with a target bitrate of 5000000 on a
                        // separate thread. A URI error is logged and leaves result empty.
                        result[0] = SiliCompressor.with(MainActivity.this).compressVideo(inputVideoPath, outputVideoFilePath, finalWidth, finalHeight, 5000000);
                        LogUtils.i("视频压缩", "视频压缩-压缩后的文件路径:" + result[0]);
                    } catch (URISyntaxException e) {
                        LogUtils.i("视频压缩", "视频压缩失败" + e.toString());
                        e.printStackTrace();
                    }
                }
            }.start();


            // 每秒检查一次压缩结果，超时则放弃
            videoTimer = new Timer();
            // Polls every 1000 ms starting at once. A tick that finds a path stores it, stops the
            // timer and uploads on the UI thread if the file exists.
            videoTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    compressCountdown--;
                    LogUtils.i("视频压缩", "视频压缩倒计时:" + compressCountdown);
                    LogUtils.i("视频压缩", "压缩文件路径:" + result[0]);

                    if(compressCancelled){
                        videoTimer.cancel();
                        videoTimer = null;
                    }

                    if (CheckUtils.isNotEmpty(result[0])) {
                        compressedVideoPath = result[0];
                        LogUtils.i("视频压缩", "视频压缩成功");
                        videoTimer.cancel();
                        videoTimer = null;
                        // 修改UI操作需要在主线程中执行
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (new File(result[0]).exists()) {
                                    LogUtils.i("视频压缩", "视频压缩后视频大小:" + FileSizeUtils.getFileSize(result[0], 3) + "MB");
                                    uploadVideo(new File(result[0]));
                                }
                            }
                        });
                    }

                    // For example, if compression never produces a path, the 300th tick takes the
                    // timeout branch, shows the failure and deletes any saved compressed file.
                    if(compressCountdown <= 0){
                        compressCountdown = 300;
                        //压缩成功
                        if (CheckUtils.isNotEmpty(result[0])) {
                            compressedVideoPath = result[0];
                            LogUtils.i("视频压缩", "视频压缩成功");
                            videoTimer.cancel();
                            videoTimer = null;
                            // 修改UI操作需要在主线程中执行
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (new File(result[0]).exists()) {
                                        uploadVideo(new File(result[0]));
                                    }
                                }
                            });
                        } else {
                            LogUtils.i("视频压缩", "视频压缩超时");
                            videoTimer.cancel();
                            videoTimer = null;
                            // 修改UI操作需要在主线程中执行
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    showTimedMessageRes(R.string.upload_failed, false);
                                    compressCountdown = 300;
                                    ToastUtils.showShort(MainActivity.this, "video has problem,please try again");
                                    if(CheckUtils.isNotEmpty(compressedVideoPath)){
                                        LogFiles.deleteRecursively(new File(compressedVideoPath));
                                    }
                                }
                            });

                        }
                    }



                }
            }, 0, 1000);
        } else {
            // Small videos go straight to upload, and compressedVideoPath is left unchanged.
            uploadVideo(videoFile);
        }


    }

    private void uploadAlbum(FileUploadToken fileUploadToken, String type) {
        Album album = buildAlbum(fileUploadToken, type);
        // The local list shadows the albums field and holds only the one new entry, which is
        // converted to an upload parameter of filename and type.
        List<Album> albums = new ArrayList<>();
        albums.add(album);

        List<UploadAlbumParam.File> files = new ArrayList<>();
        for (Album album1 : albums) {
            files.add(new UploadAlbumParam.File(album1.getFilename(), album1.getType()));
        }
        hostViewModel.savePublicAlbum(files).observe(this, baseResponse -> {
            if (baseResponse.succeed()) {
                // On success the loading indicator closes and the compressed copy, if any, is
                // deleted. The new album is then added to the running list and stored in
                // AlbumCache.
                dismissLoading();

                if(CheckUtils.isNotEmpty(compressedVideoPath)) {
                    File compressedFile = new File(compressedVideoPath);
                    LogFiles.deleteRecursively(compressedFile);
                }

                this.albums.add(album);
                AlbumCache.getInstance().setSecondaryAlbums(this.albums);
                // Swaps each VIDEO entry into index 0. For example, [image, video] becomes [video,
                // image].
                for (int i = 0; i < this.albums.size(); i++) {
                    if ("VIDEO".equals(this.albums.get(i).getType())) {
                        Collections.swap(this.albums, i, 0);
                    }
                }
                // Redraws the pages and posts a GiftRecord event. A failed save shows the server
                // message instead.
                tabAdapter.notifyDataSetChanged();
                EventBus.getDefault().post(new GiftRecord());
            } else {
                showTimedMessage(baseResponse.getMsg(), false);
            }
        });
    }

}
