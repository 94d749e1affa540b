/*
 * Runs one paid one-to-one video call screen, for either the side that dials (caller) or the side
 * that was rung. initEvents calls initCallFlow, which reads the intent, creates the view models
 * and observers, shows the dialing or ringing fragment, and then waits. The call starts in
 * onCallAccepted, reached from an IM USER_RING_ACCEPT message or from acceptCall's dial data; it
 * creates the RTC engine, joins the channel and starts the per-second call clock. IM messages
 * arrive through EventBus in onInstantMessage and drive chat, gift animations, reject, cancel and
 * timeout. The finishing flag lets endCall, onLiveStopped and the type-3 recharge close run their
 * teardown only once, and static flags expose call state to other screens.
 */
package com.selriria.dranerex.ui.call;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.selriria.dranerex.AppConstants;
import com.selriria.dranerex.api.response.ResponseCode;
import com.selriria.dranerex.bean.ChatWrapper;
import com.selriria.dranerex.bean.GiftWrapper;
import com.selriria.dranerex.bean.TimeSource;
import com.selriria.dranerex.event.AttributionEvent;
import com.selriria.dranerex.event.AttributionManager;
import com.selriria.dranerex.event.EventReporter;
import com.selriria.dranerex.im.payload.AskForGift;
import com.selriria.dranerex.im.payload.CallValue;
import com.selriria.dranerex.im.payload.PayloadType;
import com.selriria.dranerex.im.payload.PayloadWrapper;
import com.selriria.dranerex.im.payload.PubSendBody;
import com.selriria.dranerex.im.payload.UserAction;
import com.selriria.dranerex.im.payload.UserChat;
import com.selriria.dranerex.im.payload.UserGift;
import com.selriria.dranerex.im.payload.UserRing;
import com.selriria.dranerex.im.IMClient;
import com.selriria.dranerex.im.codec.ImPayloadParser;
import com.selriria.dranerex.im.topic.call.PublicTopic;
import com.selriria.dranerex.loader.ImageLoader;
import com.selriria.dranerex.model.CallRecord;
import com.selriria.dranerex.model.CallState;
import com.selriria.dranerex.model.ChatInfo;
import com.selriria.dranerex.model.ChatMsg;
import com.selriria.dranerex.model.ChatUser;
import com.selriria.dranerex.model.DialData;
import com.selriria.dranerex.model.Gift;
import com.selriria.dranerex.model.GiftCombo;
import com.selriria.dranerex.model.GiftList;
import com.selriria.dranerex.model.HostReceivedGift;
import com.selriria.dranerex.model.IMState;
import com.selriria.dranerex.model.Relation;
import com.selriria.dranerex.model.RtcConfig;
import com.selriria.dranerex.model.UserBase;
import com.selriria.dranerex.model.UserInfo;
import com.selriria.dranerex.model.manager.IMStateLiveData;
import com.selriria.dranerex.model.manager.LiveRtcStateLiveData;
import com.selriria.dranerex.model.manager.UserSession;
import com.selriria.dranerex.rtc.RtcEventListener;
import com.selriria.dranerex.rtc.RtcListeners;
import com.selriria.dranerex.rtc.RtcManager;
import com.selriria.dranerex.rtc.VideoConfig;
import com.selriria.dranerex.ui.base.BaseActivity;
import com.selriria.dranerex.ui.coin.GetCoinsDialogPay;
import com.selriria.dranerex.ui.me.info.ReportDialog;
import com.selriria.dranerex.ui.me.info.UserInfoActivity;
import com.selriria.dranerex.ui.msg.MsgFragment;
import com.selriria.dranerex.ui.msg.activity.ChatActivity;
import com.selriria.dranerex.ui.widget.CallVideoView;
import com.selriria.dranerex.ui.widget.ConfirmDialogPay;
import com.selriria.dranerex.ui.widget.QuicklySendView;
import com.selriria.dranerex.ui.widget.WebpView;
import com.selriria.dranerex.ui.widget.giftview.AskForGiftViewDialog;
import com.selriria.dranerex.ui.widget.giftview.GiftDialogFragment;
import com.selriria.dranerex.ui.widget.pubview.PubView;
import com.selriria.dranerex.ui.widget.risenum.RiseNumberTextView;
import com.selriria.dranerex.util.AlertUtils;
import com.selriria.dranerex.util.CheckUtils;
import com.selriria.dranerex.util.ClickThrottle;
import com.selriria.dranerex.util.DisplayUtils;
import com.selriria.dranerex.util.FragmentUtils;
import com.selriria.dranerex.util.KeyboardObserver;
import com.selriria.dranerex.util.KeyboardUtils;
import com.selriria.im.util.LogUtils;
import com.selriria.dranerex.util.PrefsHelper;
import com.selriria.dranerex.util.RoundOutlineProvider;
import com.selriria.dranerex.util.StatusBarUtils;
import com.selriria.dranerex.util.TimeUtils;
import com.selriria.dranerex.util.ToastUtils;
import com.selriria.dranerex.vm.ActionCallback;
import com.selriria.dranerex.vm.CallViewModel;
import com.selriria.dranerex.vm.ChatViewModel;
import com.selriria.dranerex.vm.GiftViewModel;
import com.selriria.dranerex.vm.RelationViewModel;
import com.selriria.dranerex.vm.UserViewModel;
import com.selriria.im.api.events.biz.InstantMessage;
import com.holo.R;
import com.zhangyf.gift.RewardLayout;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CallActivity extends BaseActivity implements RtcEventListener {

    /**
     * Static, so other screens can read it. onCallAccepted sets it, and initData2 and
     * onLiveStopped clear it. While true, the balance observer may show the low-balance dialog, a
     * false enabled flag re-binds call state, the reconnect timer can run, and a ring timeout ends
     * the call instead of just closing.
     */
    public static boolean callInProgress;

    /**
     * Static flag, cleared at the start of every initCallFlow. It is set only when the caller's
     * dial request fails with F_BALANCE.
     */
    public static boolean insufficientBalance;

    //=============reconnect===================
    private boolean rtcConnected;
    /**
     * True only while IMStateLiveData reports CONNECT_SUCCESS. updateReconnectState combines it
     * with rtcConnected to choose the reconnect banner.
     */
    private boolean imConnected;
    /**
     * Created only while a call is in progress and RTC is down. When it runs out it ends the call.
     * It is cancelled and cleared when RTC comes back or the activity is destroyed.
     */
    private CountDownTimer reconnectTimer;
    /**
     * 60 * 1000 = 60,000 ms of RTC downtime is allowed, ticking every second, before endCall(true)
     * runs.
     */
    int connectTimeout = 60 * 1000;
    //=============ViewModel=====================
    private UserViewModel userViewModel;
    private CallViewModel callViewModel;
    private GiftViewModel giftViewModel;
    private RelationViewModel relationViewModel;
    private ChatViewModel chatViewModel;
    //=============chat=====================
    private boolean inputShowing = false;
    /**
     * Hides the soft keyboard. It is attached to the root layout only while the keyboard is shown,
     * so a tap outside the input closes it.
     */
    private View.OnClickListener rootClickListener;
    /**
     * Toggled after each camera switch, so the value reported with EVENT_FLIP_CAMERA is the camera
     * in use after the switch.
     */
    private boolean frontCamera = true;

    /**
     * Set by the say button and cleared by the report button. The send bar appears with the
     * keyboard only while this is true.
     */
    private boolean sayMode = false;
    @BindView(R.id.call_rl_operate)
    RelativeLayout mOperateRl;
    @BindView(R.id.call_rl_root)
    RelativeLayout mRootRl;
    @BindView(R.id.call_ll_send)
    LinearLayoutCompat mSendLl;
    @BindView(R.id.call_send_iv_send)
    AppCompatImageView mSendIv;
    @BindView(R.id.call_send_edt_input)
    AppCompatEditText mInputEdt;
    @BindView(R.id.call_rv_pub)
    PubView mPubPv;
    private RtcManager rtcEngine;
    private boolean isCaller;
    private ChatUser chatUser;
    /**
     * Read from the "from" extra, or "" when it is absent. onCallAccepted rewrites "message" and
     * "homepage" into hang-up event names, and later reports use the value as their event name.
     */
    public String fromPage;
    private CountDownTimer callTimer;
    private UnbalanceDialogPay unbalanceDialog;
    private GetCoinsDialogPay getCoinsDialog;
    private SurfaceView localSurface;
    private SurfaceView remoteSurface;
    private CallVideoView fullVideoView;
    private CallVideoView smallVideoView;


    private RtcConfig rtcConfig;

    /**
     * For the called side this comes from the ring. For the caller it stays 0 until dial data
     * arrives in acceptDialRtcInfo, and observeAcceptDial can replace it with the server's value.
     */
    private long callId;

    /**
     * Coins per minute, from the "price" extra or the ring. It is compared with the balance values
     * from getCallDuration and added to revenue each full minute.
     */
    private long price;

    private long userId;

    private String userName;

    private String hostName;

    private String avatarUrl;

    private boolean isVip;

    private UserBase userBase;

    /**
     * Makes startCallTimer schedule the clock at most once. bindCallState, which calls it on
     * success, can run from startCallSession and again from the enabled-flag observer.
     */
    int timerStarted = 0;
    private CalledFragment calledFragment;

    private CallValue callValue;
    private AskForGiftViewDialog askForGiftDialog;

    /**
     * Set by the first teardown path (endCall, onLiveStopped, or closing a type-3 recharge dialog)
     * so the others do nothing afterwards. Once it is set, the balance observer ignores updates
     * and back press uses the default behaviour.
     */
    private boolean finishing;

    private Dialog dialog;

    /**
     * Every fragment placed through showFragment is recorded here so removeCallFragments can
     * remove them when the call connects.
     */
    private List<Fragment> fragments;
    //==========================gift============================

    private GiftList giftList;

    /**
     * Refilled from the gift list response and handed to each new gift dialog.
     */
    private List<Gift> gifts = new ArrayList<>();

    /**
     * Combo id sent with every gift. null means the next quick send draws a new one.
     */
    private Long giftLoopId;

    /**
     * Last gift chosen in the gift dialog, delivered through a GiftWrapper event. Quick send only
     * offers gifts that allow it.
     */
    private Gift pendingGift;
    @BindView(R.id.ll_attention_layout)
    LinearLayout ll_attention_layout;
    @BindView(R.id.tv_attention_content)
    TextView tv_attention_content;
    /**
     * Seconds after joining the channel before the close button appears and canClose becomes true.
     */
    private int countdownSeconds = 5;
    /**
     * Until this is true, confirming the finish dialog during a call does not end the call.
     */
    private boolean canClose = false;
    /**
     * Created on the thread that builds the activity, the main thread, so the delayed ask-dialog
     * dismissal runs there.
     */
    private Handler handler = new Handler();
    /**
     * 10 * 1000 = 10,000 ms before an unanswered ask-for-gift dialog closes itself.
     */
    private int askDismissDelay = 10 * 1000;

    @BindView(R.id.call_ll_pub)
    LinearLayoutCompat call_ll_pub;
    @BindView(R.id.call_iv_close)
    AppCompatImageView call_iv_close;

    /**
     * Set when the user answers an ask-for-gift request. The next USER_GIFT echo then writes one
     * chat entry per gift unit instead of one in total, and clears the flag.
     */
    private boolean askForGiftPending = false;

    /**
     * Makes only the first CALL_VAL message remove the call fragments.
     */
    private boolean callValReceived = false;
    /**
     * Shown in mRevenueTv and increased by price at each full minute of the call clock. With price
     * 30 it reads 70, then 100 at 60 s, then 130 at 120 s.
     */
    private long revenue = 70;
    /**
     * The clock calls stopRecording when elapsed time equals (triggerSeconds + 3) seconds. When
     * this is 0, that happens at 3000 ms.
     */
    private long triggerSeconds;
    /**
     * Ensures the 1-second task started when the balance falls below price is scheduled only once
     * per activity.
     */
    private boolean jewelTimerStarted = false;
    /**
     * Static. Set when the user picks recharge in the low-balance dialog. While it is set, losing
     * both RTC and IM ends the call at once.
     */
    private static boolean rechargeRequested;
    @BindView(R.id.call_wv_webp)
    WebpView mWebpWv;
    @BindView(R.id.call_rd_gift)
    RewardLayout mGiftRd;
    @BindView(R.id.call_fl_full_video)
    FrameLayout mFullVideoFl;
    @BindView(R.id.call_fl_small_video)
    FrameLayout mSmallVideoFl;
    @BindView(R.id.call_iv_avatar)
    AppCompatImageView mAvatarIv;
    @BindView(R.id.call_tv_username)
    AppCompatTextView mUsernameTv;
    @BindView(R.id.call_iv_vip)
    AppCompatImageView mVipIv;
    @BindView(R.id.call_tv_time)
    AppCompatTextView mTimeTv;
    @BindView(R.id.call_iv_follow)
    AppCompatImageView mFollowIv;
    @BindView(R.id.call_ll_host_info)
    LinearLayoutCompat mHostInfoLl;
    @BindView(R.id.call_iv_gift_ask_for)
    AppCompatImageView call_iv_gift_ask_for;
    @BindView(R.id.call_iv_mute_voice)
    AppCompatImageView mMuteVoiceIv;
    @BindView(R.id.call_iv_mute_video)
    AppCompatImageView mMuteVideoIv;
    @BindView(R.id.call_iv_flip_camera2)
    AppCompatImageView call_iv_flip_camera2;
    @BindView(R.id.call_iv_wallet)
    AppCompatImageView mWalletIv;
    @BindView(R.id.call_ll_gift_count)
    LinearLayoutCompat mGiftCountLl;
    @BindView(R.id.call_tv_gift_count)
    AppCompatTextView mGiftCountTv;
    @BindView(R.id.call_iv_gift)
    AppCompatImageView mGiftIv;
    @BindView(R.id.ll_balance)
    LinearLayoutCompat ll_balance;
    @BindView(R.id.tv_balance)
    AppCompatTextView tv_balance;
    /**
     * A single-thread scheduled pool. Executors.newScheduledThreadPool returns a
     * ScheduledThreadPoolExecutor, which extends ThreadPoolExecutor, so the cast in startCallTimer
     * holds. It is shut down by endCall and onLiveStopped.
     */
    private ScheduledExecutorService scheduler = Executors.newScheduledThreadPool(1);
    @BindView(R.id.ll_expand)
    LinearLayoutCompat ll_expand;
    @BindView(R.id.call_iv_expand)
    AppCompatImageView call_iv_expand;
    @BindView(R.id.call_iv_hidden)
    AppCompatImageView call_iv_hidden;
    @BindView(R.id.call_iv_report)
    AppCompatImageView call_iv_report;
    @BindView(R.id.call_tv_reconnect)
    AppCompatTextView mReconnectTv;

    /**
     * One report map shared by many handlers. Each use clears it before filling it, and most clear
     * it after reporting, so values from one event do not leak into the next.
     */
    private Map<String, Object> params = new HashMap<>();
    private ConfirmDialogPay rechargeDialog;

    /**
     * Set the first time the low-balance dialog is actually shown, which limits it to one showing
     * per activity instance.
     */
    private boolean rechargeDialogShown;
    /**
     * Advanced by 1000 on the scheduler thread at every tick, and read by the runnables that
     * update the time text.
     */
    private long elapsedMillis;

    @BindView(R.id.call_qsv_send)
    QuicklySendView mSendQsv;
    /**
     * Created empty in initCallState and handed to the received-gifts dialog.
     */
    private List<HostReceivedGift> receivedGifts;
    @BindView(R.id.call_tv_revenue)
    AppCompatTextView mRevenueTv;

    @BindView(R.id.call_tv_separate)
    TextView mSeparate;
    Timer jewelTimer;

    /**
     * Static. Cleared in initData2 and set once hangUp runs.
     */
    public static boolean hungUp;

    /**
     * Passed to stopRecording by the call clock, but only when it passes the validity check.
     */
    private CallRecord callRecord;

    @Override
    protected void initData2(@Nullable Bundle savedInstanceState) {
        // Resets static flags before any other setup, so values left by an earlier call cannot
        // steer this one.
        hungUp = false;
        callInProgress = false;
        //重置该标记
        MsgFragment.callTimedOut = false;
    }

    @Override
    protected int getLayoutRes() {
        // Besides choosing the layout, this keeps the screen on for the whole life of the window.
        LogUtils.d("直播", "getLayoutID");
        Window window = getWindow();
        //设置屏幕常亮
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        return R.layout.activity_call;
    }

    @Override
    protected void initViews() {
        // Binding must come first: every @BindView field below is null until this returns.
        ButterKnife.bind(this);
        LogUtils.d("通话", "启动CallActivity");
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mGiftRd.getLayoutParams();
        // 设置新的边距
        lp.setMargins(0, 0, 0, DisplayUtils.dpToPx(74 + 324));
        mGiftRd.setLayoutParams(lp);
        AppConstants.backFromCall = false;
    }

    @Override
    protected void initEvents() {
        // These flags let an incoming call wake the device and show above the lock screen before
        // the call flow starts.
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        window.addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);

        initCallFlow();
    }

    @Override
    protected void onAfterCreate() {
        StatusBarUtils.setTranslucent(this);
        StatusBarUtils.setLightMode(this, false);
    }

    private RewardLayout.GiftAdapter<GiftCombo> createGiftBarrageAdapter() {

        // Gift barrage adapter. It delegates to the public helpers below: combos from the same
        // user and gift merge, new items are clones, and count updates and the add animation go
        // through updateGiftCount and animateGiftCount.
        return new RewardLayout.GiftAdapter<GiftCombo>() {

            @Override
            public boolean checkUnique(GiftCombo combo1, GiftCombo combo2) {
                return isSameGift(combo1, combo2);
            }

            @Override
            public GiftCombo generateBean(GiftCombo baseCombo) {
                return copyCombo(baseCombo);
            }

            @Override
            public AnimationSet outAnim() {
                return com.zhangyf.gift.utils.AnimUtils.getOutAnimation(CallActivity.this);
            }

            @Override
            public void onKickEnd(GiftCombo combo) {
                onGiftStart(combo);
            }

            @Override
            public void onComboEnd(GiftCombo combo) {
                onGiftEnd(combo);
            }

            @Override
            public View onInit(View view, GiftCombo combo) {
                bindGiftView(view, combo);
                return view;
            }

            @Override
            public View onUpdate(View view, GiftCombo combo1, GiftCombo combo2, int giftSize) {
                updateGiftCount(view, combo1, combo2, giftSize);
                return view;
            }

            @Override
            public void addAnim(View view, GiftCombo combo, int giftSize) {
                RiseNumberTextView view_stars = view.findViewById(R.id.gift_barrage_tv_count);
                animateGiftCount(view, view_stars);
            }
        };
    }

    /**
     * 绑定礼物控件
     */
    public View bindGiftView(View view, GiftCombo combo) {
        // Fills one barrage row with the sender name, the current count, a circular avatar with a
        // placeholder and error image, and the gift picture.
        AppCompatTextView tv_username = view.findViewById(R.id.gift_barrage_tv_username);
        AppCompatImageView iv_avatar = view.findViewById(R.id.gift_barrage_iv_avatar);
        AppCompatImageView iv_gift = view.findViewById(R.id.gift_barrage_iv_gift);
        RiseNumberTextView rntv_count = view.findViewById(R.id.gift_barrage_tv_count);
        tv_username.setText(combo.getUserName());
        rntv_count.setText(String.valueOf(combo.getTheSendGiftSize()));
        ImageLoader.Builder builder = new ImageLoader.Builder(this);
        builder.setPlaceholder(R.drawable.bg_placeholder_circle);
        builder.setError(R.drawable.ic_avatar_default);
        builder.setNoAnimation(true);
        builder.build().load(combo.getAvatar(), iv_avatar);
        new ImageLoader.Builder(this).build().load(combo.getGiftImg(), iv_gift);
        return view;
    }

    /**
     * 判断礼物的用户id和礼物id是否相同
     */
    public boolean isSameGift(GiftCombo combo1, GiftCombo combo2) {
        // Two combos count as the same barrage item when both the user id and the gift id match,
        // so repeated sends raise one counter instead of adding rows.
        return combo1.getTheUserId() == combo2.getTheUserId() &&
                combo1.getTheGiftId() == combo2.getTheGiftId();
    }

    /**
     * 复制礼物combo
     */
    public GiftCombo copyCombo(GiftCombo baseCombo) {
        // Returns null when cloning is not supported; the exception is only printed.
        GiftCombo giftCombo = null;
        try {
            giftCombo = (GiftCombo) baseCombo.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return giftCombo;
    }

    /**
     * 更新礼物控件的数量，更新规则是：
     * 如果 从 base 到 increment 之间的数量 大于1
     * ，则按梯度动画的方式增长
     */
    public View updateGiftCount(View view, GiftCombo base, GiftCombo increment, int repeatCount) {
        RiseNumberTextView rntv_count = view.findViewById(R.id.gift_barrage_tv_count);
        long baseCount = base.getTheSendGiftSize();
        long newCount = increment.getTheSendGiftSize();
        // A jump of more than one animates through the range; otherwise the number is set
        // directly. For example, base 3 and new 7 animates 3 to 7, while base 3 and new 4 sets 4.
        if (newCount - baseCount > 1) {
            rntv_count.animateRange(baseCount, newCount);
        } else {
            rntv_count.setNumber(newCount);
        }
        // Writes the new count back into the base combo, so the next update compares against 7
        // rather than 3.
        base.setTheSendGiftSize(newCount);
        new com.zhangyf.gift.utils.NumAnim().start(rntv_count);
        return view;
    }

    /**
     * 礼物开始
     */
    public void onGiftStart(GiftCombo combo) {
    }

    /**
     * 礼物结束
     */
    public void onGiftEnd(GiftCombo combo) {

    }

    private void initCallFlow() {
        // Clears the balance and recharge flags left by a previous call before anything reads
        // them.
        insufficientBalance = false;
        rechargeRequested = false;
        // Must run first: it reads the intent, creates the view models, chatUser and the fragment
        // list, and sets isVip, all of which setupCallViews and initData use.
        initCallState();
        setupCallViews();
        initData();
        // Unless callSetupDisabled is set, the view model is asked to simulate acceptance using
        // this activity.
        if (!AppConstants.callSetupDisabled) {
            callViewModel.simulateCallAccept(getHostActivity());
        }
    }

    private void setupCallViews() {
        mMuteVoiceIv.setVisibility(View.VISIBLE);
        mMuteVideoIv.setVisibility(View.VISIBLE);
        mWalletIv.setVisibility(View.VISIBLE);
        mGiftIv.setVisibility(View.VISIBLE);
        call_iv_gift_ask_for.setVisibility(View.GONE);
        mRevenueTv.setVisibility(View.GONE);
        mSeparate.setVisibility(View.GONE);
        // isVip comes only from the ring, so it stays false on the caller side.
        mVipIv.setVisibility(isVip ? View.VISIBLE : View.GONE);
        mGiftRd.setGiftAdapter(createGiftBarrageAdapter());
        ll_balance.setVisibility(View.GONE);
        call_iv_expand.setVisibility(View.VISIBLE);
        ll_expand.setVisibility(View.GONE);
        call_iv_hidden.setVisibility(View.VISIBLE);
        call_iv_report.setVisibility(View.VISIBLE);
        call_iv_flip_camera2.setVisibility(View.GONE);

    }


    public void initData() {
        // The called fragment is built in both branches, but it is only shown to the side that was
        // rung.
        calledFragment = CalledFragment.newInstance(chatUser);
        observeHostInfo();
        // The caller shows the dialing fragment and requests dial data. The called side shows the
        // ringing fragment and starts the heartbeat with the callId taken from the ring.
        if (isCaller) {
            showFragment(CallerFragment.newInstance(userBase));
            observeCallerDial();
        } else {
            showFragment(calledFragment);
            callViewModel.startHeartbeat(callId);
        }

    }

    /**
     * Shows a loading state and sends the follow or unfollow request. Only on success are the icon
     * state and toast updated, and a follow also shows the attention bar with the host name.
     */
    private void followHost(boolean follow) {
        showDefaultLoading();
        relationViewModel.updateFollow(follow, userId, callId).observe(this, response -> {
            if (response.succeed()) {
                if (follow) {
                    tv_attention_content.setText(getResources().getString(R.string.you_follow) + " " + hostName);
                    showAttentionBar();
                }
                showTimedMessageRes(follow ? R.string.followed : R.string.unfollowed, true);
                mFollowIv.setSelected(follow);
            } else {
                showTimedMessage(response.getMsg(), false);
            }
        });
    }

    private void showFragment(Fragment fragment) {
        // Once the activity is finishing, the fragment is neither recorded nor shown.
        if (isFinishing()) {
            return;
        }
        fragments.add(fragment);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.call_fl_container, fragment);
        // Allowing state loss means a commit made after onSaveInstanceState does not throw, at the
        // cost of the change possibly not being restored.
        ft.commitAllowingStateLoss();
    }

    @OnClick
    public void onClick(View v) {
        // callid goes into the report map only when both callId and userId pass the validity
        // check. Cases that clear the map first do not report it.
        params.clear();
        if (CheckUtils.isValid(callId) && CheckUtils.isValid(userId)) {
            params.put("callid", callId);
        }
        switch (v.getId()) {
            case R.id.call_iv_hidden:
                call_iv_expand.setVisibility(View.VISIBLE);
                ll_expand.setVisibility(View.GONE);
                break;
            case R.id.call_iv_expand:
                call_iv_expand.setVisibility(View.GONE);
                ll_expand.setVisibility(View.VISIBLE);
                break;
            case R.id.call_iv_report:
                sayMode = false;
                showReportDialog();
                break;
            case R.id.call_iv_follow:
                // The report is built from the icon state before the request returns, so an
                // unselected icon reports "follow". followHost changes the selection only when the
                // response succeeds.
                followHost(!v.isSelected());
                if (CheckUtils.isValid(userId)) {
                    params.put("follow_id", userId);
                }
                if (!v.isSelected()) {
                    params.put("follow_user", "follow");
                } else {
                    params.put("follow_user", "unfollow");
                }
                EventReporter.getInstance().report(getHostActivity(), AppConstants.MODULE, AppConstants.PAGE, AppConstants.EVENT_FOLLOW, params);
                params.clear();
                break;
            case R.id.call_iv_avatar:
                startActivity(UserInfoActivity.newIntent(this, userId));
                break;
            case R.id.call_iv_say:
                params.put("userid", userId);
                EventReporter.getInstance().report(getHostActivity(), AppConstants.MODULE, AppConstants.PAGE, AppConstants.EVENT_SAY, params);
                params.clear();
                focusInput();
                sayMode = true;
                break;
            case R.id.call_iv_wallet:
                showGetCoinsDialog("0");
                break;
            case R.id.call_iv_close:
                params.put("userid", userId);
                EventReporter.getInstance().report(getHostActivity(), AppConstants.MODULE, AppConstants.PAGE, AppConstants.EVENT_CLOSE_CALL, params);
                showFinishCallDialog();
                params.clear();
                break;
            case R.id.call_iv_gift:
                showGiftDialog(false, false);
                EventReporter.getInstance().report(getHostActivity(), AppConstants.MODULE, AppConstants.PAGE, AppConstants.EVENT_GIFT, null);
                params.clear();
                break;
            case R.id.call_iv_gift_ask_for:
                showGiftDialog(false, true);
                EventReporter.getInstance().report(getHostActivity(), AppConstants.ASK_MODULE, AppConstants.ASK_PAGE, AppConstants.ASK_EVENT, null);
                params.clear();
                break;
            case R.id.call_iv_flip_camera:
            case R.id.call_iv_flip_camera2:
                params.clear();
                toggleCamera(v);
                // After toggleCamera has switched the engine, the flag flips and the new camera is
                // what gets reported.
                if (frontCamera) {
                    frontCamera = false;
                } else {
                    frontCamera = true;
                }
                if (frontCamera) {
                    params.put("ForwardCamera", true);
                } else {
                    params.put("ForwardCamera", false);
                }
                EventReporter.getInstance().report(getHostActivity(), AppConstants.MODULE, AppConstants.PAGE, AppConstants.EVENT_FLIP_CAMERA, params);
                params.clear();
                break;
            case R.id.call_iv_mute_voice:
                params.put("userid", userId);
                // Reported before toggleVoice runs, so a selected (muted) icon reports
                // openvoice=true, the state the user is switching to.
                if (v.isSelected()) {
                    params.put("openvoice", true);
                } else {
                    params.put("openvoice", false);
                }
                EventReporter.getInstance().report(getHostActivity(), AppConstants.MODULE, AppConstants.PAGE, AppConstants.EVENT_MUTE_VOICE, params);
                params.clear();
                toggleVoice(v);
                break;
            case R.id.call_iv_mute_video:
                params.put("userid", userId);
                // Same order as voice: a selected icon means video is currently muted, so
                // openvideo=true describes the state after the toggle.
                if (v.isSelected()) {
                    params.put("openvideo", true);
                } else {
                    params.put("openvideo", false);
                }
                EventReporter.getInstance().report(getHostActivity(), AppConstants.MODULE, AppConstants.PAGE, AppConstants.EVENT_MUTE_VIDEO, params);
                params.clear();
                toggleVideo(v);
                break;
            case R.id.call_fl_small_video:
                toggleSmallVideo(v);
                break;
            case R.id.call_send_iv_send:
                params.clear();
                params.put("sendToUserid", chatUser.getId());
                // The report carries the raw text, while the message that is sent is trimmed.
                params.put("sendmessage", mInputEdt.getText().toString());
                EventReporter.getInstance().report(getHostActivity(), AppConstants.MODULE, AppConstants.PAGE, AppConstants.EVENT_SEND_MESSAGE, params);
                sendPublicMessage(mInputEdt.getText().toString().trim());
                break;
            case R.id.call_ll_gift_count:
                showHostGiftDialog();
                break;

        }
    }

    private void showHostGiftDialog() {
        HostReceiveGiftDialog dialog = HostReceiveGiftDialog.newInstance();
        // 设置礼物列表
        dialog.setGifts(receivedGifts);
        if (!isFinishing()) dialog.show(getSupportFragmentManager(), "hostReceiveGiftDialog");
    }

    private void sendPublicMessage(String message) {
        // Publishes the text on the public topic keyed by the current user's uid and callId, then
        // empties the input. The message reaches the screen only when it comes back as an IM
        // CALL_TEXT or USER_CHAT.
        PubSendBody body = new PubSendBody();
        body.setBody(message);
        long uid = UserSession.getInstance().getUser().getUid();
        IMClient.publish(new PublicTopic(uid, callId), body.toString());
        mInputEdt.getText().clear();
    }

    private void focusInput() {
        mInputEdt.setCursorVisible(true);
        mInputEdt.requestFocus();
        KeyboardUtils.showSoftInput(this, mInputEdt);
    }

    /**
     * MAIN_ORDERED delivers each event on the main thread in posting order, so the view and field
     * updates below need no locking. Payloads that fail to parse are dropped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onInstantMessage(InstantMessage message) {
        LogUtils.d("IM消息", "CallActivity收到IM消息");
        PayloadWrapper payload = ImPayloadParser.fromMessage(message);
        if (payload == null) return;
        PayloadType payloadType = payload.getPayloadType();
        LogUtils.d("IM消息", "CallActivity当前消息类型：" + payloadType);
        switch (payloadType) {
            case USER_RING_ACCEPT:
                LogUtils.d("直播初始化", "USER_RING_ACCEPT");
                // The rung side has accepted. The root layout becomes visible and the full call
                // start runs, with rtcConfig already set by acceptDialRtcInfo.
                mRootRl.setVisibility(View.VISIBLE);
                onCallAccepted();
                AppConstants.isRinging = false;
                break;
            case USER_ASK:
                if (isFinishing()) return;
                // Builds the ask dialog from the request's icon and count. Sending marks
                // askForGiftPending so the gift echo is logged per unit, sends the requested gift
                // code and count, and then closes the dialog.
                AskForGift ask = (AskForGift) payload.getPayload();
                askForGiftDialog = AskForGiftViewDialog.newInstance(
                        getSupportFragmentManager(), ask.getIcon(),
                        chatUser.getName(), String.valueOf(ask.getCount()));
                askForGiftDialog.setListener(new AskForGiftViewDialog.OnSendListener() {
                    @Override
                    public void onSend() {
                        askForGiftPending = true;
                        sendGift(ask.getCount(), ask.getGcode());
                        if (CheckUtils.isValid(askForGiftDialog) && !isFinishing()) {
                            askForGiftDialog.dismissAllowingStateLoss();
                            askForGiftDialog = null;
                        }
                        params.clear();
                        params.put("giftid", ask.getGcode());
                        params.put("giftcount", ask.getCount());
                        params.put("auchorid", userId);
                        params.put("liveid", callId);
                        EventReporter.getInstance().report(getHostActivity(), AppConstants.MODULE, AppConstants.PAGE, AppConstants.EVENT_SEND_ASK_GIFT, params);
                        params.clear();
                    }
                });
                // If the user does not click, the dialog is closed after 10 seconds
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Reads the field when the delay ends, so it closes whichever ask dialog
                        // is current at that moment and does nothing if the user already sent.
                        if (CheckUtils.isValid(askForGiftDialog)) {
                            askForGiftDialog.dismissAllowingStateLoss();
                            askForGiftDialog = null;
                        }
                    }
                }, askDismissDelay);
                break;
            case USER_RING_REJECT:
                ToastUtils.showResToast(this, R.string.call_rejected);
                AppConstants.callActive = false;
                finish();
                break;
            case USER_RING_CANCEL:
                AppConstants.callActive = false;
                finish();
                break;
            case USER_RING_RECORD:
                LogUtils.d("IM消息", "USER_RING_RECORD----CallActivity--");
                break;
            case USER_RING_TIMEOUT:
                // A timeout before the call connects saves a not-connected state message and
                // closes. During a call, null chat info is posted and endCall(false) runs.
                params.clear();
                params.put("anchorID", userId);
                params.put("userinfo_call", "notcall");
                EventReporter.getInstance().report(getHostActivity(), AppConstants.MODULE, AppConstants.PAGE, fromPage, params);
                params.clear();
                LogUtils.d("IM消息", "USER_RING_TIMEOUT----MsgFragment---保存发送方消息");
                ChatInfo chatInfo = callInProgress ? null : chatViewModel.saveVideoStateMessage(chatUser, getResources().
                        getString(R.string.video_state_tag), getResources().getString(R.string.video_no_connent), ChatMsg.State.SUCCEED
                        , "USER_RING_TIMEOUT");
                EventBus.getDefault().post(new ChatWrapper(chatInfo));
                if (!callInProgress) {
                    AppConstants.callActive = false;
                    finish();
                }else {
                    endCall(false);
                }
                break;
            case CALL_TEXT:
            case USER_CHAT:
                ChatInfo chat = null;
                // Every chat payload, CALL_TEXT included, appears in the public view. Only
                // USER_CHAT is saved: other people's messages as incoming messages, our own echoes
                // as local text.
                mPubPv.addPayload(payload);
                PayloadType type = payload.getPayloadType();
                if (type == PayloadType.USER_CHAT) {
                    UserChat chatData = (UserChat) payload.getPayload();
                    if (payload.getSenderId() != UserSession.getInstance().getUser().getUid()) {
                        chat = chatViewModel.saveIncomingCallMessage(payload, true, chatUser, this);
                    } else {
                        chat = chatViewModel.saveLocalMessage(PayloadType.USER_TEXT, chatUser,
                                chatData.getTextI18n(), chatData.getText(), ChatMsg.State.SUCCEED);
                    }
                }
                EventBus.getDefault().post(new ChatWrapper(chat));
                break;
            case USER_GIFT:
                UserGift gift = (UserGift) payload.getPayload();
                long uid = UserSession.getInstance().getUser().getUid();
                // Gifts priced at 1000 or more play a full-screen webp animation; cheaper ones go
                // to the barrage. A price of 999 goes to the barrage and 1000 to the animation.
                if (gift.getPrice() >= 1000) {
                    WebpView.Config config = new WebpView.Config(gift.getWebpUrl(), gift.getWebpMills());
                    mWebpWv.show(config);
                } else {
                    mGiftRd.put(new GiftCombo(gift, payload.getSenderId()), uid);
                }
                // For an answered ask of count 3, three chat entries are saved and posted; any
                // other gift saves one entry.
                if (askForGiftPending) {
                    for (int i = 0; i < gift.getCount(); i++) {
                        ChatInfo giftChatInfo = chatViewModel.saveLocalMessage(PayloadType.USER_GIFT,
                                chatUser, getResources().getString(R.string.chat_tag_gift), gift.getIcon(),
                                ChatMsg.State.SUCCEED);
                        EventBus.getDefault().post(new ChatWrapper(giftChatInfo));
                    }
                    askForGiftPending = false;
                } else {
                    ChatInfo giftChatInfo = chatViewModel.saveLocalMessage(PayloadType.USER_GIFT,
                            chatUser, getResources().getString(R.string.chat_tag_gift), gift.getIcon(),
                            ChatMsg.State.SUCCEED);
                    EventBus.getDefault().post(new ChatWrapper(giftChatInfo));
                }

                break;
            case USER_ACTION:
                LogUtils.d("IM", "USER_ACTION");
                UserAction userAction = (UserAction) payload.getPayload();
                String text = hostName + " " + userAction.getText();
                if (CheckUtils.isNotEmpty(text)) {
                    tv_attention_content.setText(text);
                }
                showAttentionBar();
                break;
            case CALL_OFF:
            case CALL_VAL:
                // The first CALL_VAL removes the dialing or ringing fragments. Both CALL_VAL and
                // CALL_OFF copy the ticket score count into callValue.
                if (payloadType == PayloadType.CALL_VAL) {
                    if (!callValReceived) {
                        removeCallFragments();
                        callValReceived = true;
                    }
                }
                CallValue callValue1 = (CallValue) payload.getPayload();
                callValue.setTicketScoreCount(callValue1.getTicketScoreCount());
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Recorded in a static field so other code can read when the last call screen was
        // destroyed.
        lastDestroyTime = System.currentTimeMillis();
        // Matches the register call at the start of initCallState.
        EventBus.getDefault().unregister(this);
        mGiftRd.onDestroy();
        if (CheckUtils.isValid(dialog)) {
            dialog.dismiss();
            dialog = null;
        }
        if (CheckUtils.isValid(askForGiftDialog)) {
            askForGiftDialog.dismissAllowingStateLoss();
            askForGiftDialog = null;
        }
        // Stops the reconnect countdown, the ringtone and the vibration so none of them outlive
        // the screen.
        if (CheckUtils.isValid(reconnectTimer)) {
            LogUtils.d("测试", "countDownTimer结束");
            reconnectTimer.cancel();
            reconnectTimer = null;
        }
        if (CheckUtils.isValid(callTimer)) {
            LogUtils.d("测试", "countDownTimer结束");
            callTimer.cancel();
            callTimer = null;
        }
        if (CheckUtils.isValid(jewelTimer)) {
            jewelTimer.cancel();
            jewelTimer = null;
        }
        if (CheckUtils.isValid(MsgFragment.ringPlayer)) {
            AlertUtils.stopRingtone(MsgFragment.ringPlayer);
            AppConstants.isRinging = false;
        }
        if (CheckUtils.isValid(MsgFragment.ringVibrator)) {
            AlertUtils.cancelVibration(MsgFragment.ringVibrator);
        }
    }


    @OnTextChanged
    public void onInputTextChanged(CharSequence s, int start, int before, int count) {
        // The send icon is enabled only while the input contains at least one character.
        mSendIv.setEnabled(s.length() > 0);
    }

    private void setupKeyboardListener() {
        // When the keyboard opens, root taps hide it and the bottom controls disappear. The send
        // bar shows only in say mode. Closing the keyboard restores the controls and hides the
        // send bar.
        KeyboardObserver keyboardObserver = new KeyboardObserver(this);
        keyboardObserver.observe(getWindow().getDecorView(), new KeyboardObserver.KeyboardListener() {
            @Override
            public void onKeyboardShown(int keyboardHeight) {
                if (!inputShowing) {
                    mRootRl.setOnClickListener(rootClickListener);
                    mOperateRl.setVisibility(View.GONE);
                    if (sayMode) {
                        mSendLl.setVisibility(View.VISIBLE);
                        mSendIv.setEnabled(mInputEdt.length() > 0);
                    }
                }
            }

            @Override
            public void onKeyboardHidden() {
                mRootRl.setOnClickListener(null);
                mOperateRl.setVisibility(View.VISIBLE);
                mSendLl.setVisibility(View.GONE);
                inputShowing = false;
            }
        });
    }

    //==========================call state==========================

    private void initCallState() {
        // Registered before the observers are set up. It is unregistered in onDestroy.
        EventBus.getDefault().register(this);
        // FLAG_SECURE keeps the window out of screenshots and screen recordings and shows it blank
        // in the recent-apps view.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        finishing = false;
        Intent intent = getIntent();
        isCaller = intent.getBooleanExtra("caller", false);
        // getExtras is non-null here because every intent builder below adds extras. A missing
        // "from" gives "".
        fromPage = intent.getExtras().getString("from", "");
        if (isCaller) {
            price = intent.getLongExtra("price", 0);
            userBase = intent.getParcelableExtra("user_base");
        } else {
            // The called side takes price, callId and VIP state from the ring passed through
            // newCalleeIntent.
            UserRing ring = intent.getParcelableExtra("ring");
            price = ring.getPrice();
            callId = ring.getCallId();
            isVip = ring.isVip();
        }

        // Both sides need chat_user: its id becomes userId for reports, follow and profile, and
        // its avatar is the cover shown over remote video.
        chatUser = intent.getParcelableExtra("chat_user");
        userId = chatUser.getId();
        avatarUrl = chatUser.getAvatar();
        callValue = new CallValue();
        fragments = new ArrayList<>();
        receivedGifts = new ArrayList<>();
        // Built here and attached to the root layout only while the keyboard is shown.
        rootClickListener = v -> KeyboardUtils.hideKeyboard(this, mInputEdt);
        giftViewModel = ViewModelProviders.of(this).get(GiftViewModel.class);
        userViewModel = ViewModelProviders.of(this).get(UserViewModel.class);
        relationViewModel = ViewModelProviders.of(this).get(RelationViewModel.class);
        callViewModel = ViewModelProviders.of(this).get(CallViewModel.class);
        chatViewModel = ViewModelProviders.of(this).get(ChatViewModel.class);

        // A true value ends the session through onLiveStopped.
        callViewModel.getConnectedFlag().observe(this, connected -> {
            if (connected) {
                LogUtils.d("直播IM", "直播心跳停止");
                onLiveStopped();
            }
        });

        // Values of at least price stop the under-price task. Values from price up to three times
        // price, during a call, show the low-balance dialog. Values below price start the 1-second
        // task once. With price 60: 150 shows the dialog, 200 does nothing, and 40 starts the
        // task.
        callViewModel.getCallDuration().observe(this, jewel -> {
            if (!finishing) {
                LogUtils.d("直播金币", "price：" + price + "jewel:" + jewel);
                if (jewel >= price) {
                    if (CheckUtils.isValid(jewelTimer)) {
                        jewelTimer.cancel();
                        jewelTimer = null;
                    }
                    if (jewel <= price * 3) {
                        if (callInProgress) {
                            showUnbalanceDialog();
                        }
                    }
                } else {
                    if (!jewelTimerStarted) {
                        jewelTimerStarted = true;
                        jewelTimer = new Timer();
                        ReconnectCountdownTask calculateDurationTask = new ReconnectCountdownTask(this);
                        jewelTimer.schedule(calculateDurationTask, 0, 1000);
                    }
                }
            }
        });

        callViewModel.getEnabledFlag().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // A false flag during a call repeats the ehlo request. The timer guard in
                // startCallTimer keeps the clock from being scheduled twice.
                if (!aBoolean && callInProgress) {
                    bindCallState();
                }
            }
        });

        setupKeyboardListener();

        // IM and RTC state updates both feed updateReconnectState, which reads the latest value of
        // each.
        IMStateLiveData.getInstance().observe(this, new Observer<IMState>() {
            @Override
            public void onChanged(IMState imState) {
                onImStateChanged(imState);
            }
        });
        LiveRtcStateLiveData.getInstance().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                onRtcStateChanged(integer);
            }
        });

        // On success, the gift list replaces the gift dialog's data. On failure, the server
        // message is shown as a toast.
        giftViewModel.fetchGiftList(callId).observe(this, response -> {
            if (response.succeed()) {
                giftList = response.getData();
                gifts.clear();
                gifts.addAll(giftList.getGifts());
                giftList.getJewel();
            } else {
                ToastUtils.showShort(this, response.getMsg());
            }
        });
    }



    private void bindCallState() {
        // The call clock starts only after the ehlo request succeeds. A failed request leaves the
        // clock stopped.
        callViewModel.sayEhloByGuest(callId, new ActionCallback() {
            @Override
            public void onSuccess() {
                LogUtils.d("直播间初始化1", "/call/guest/ehlo 调成功");
                startCallTimer();
            }

            @Override
            public void onFailure() {

            }
        });
        // The revenue label shows the current total at once, without waiting for the first minute
        // tick.
        mRevenueTv.setText(String.valueOf(revenue));
    }

    private void removeCallFragments() {
        if (isFinishing()) return;
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // Removes every fragment recorded by showFragment, committing as it goes, and only while
        // the activity is not finishing.
        if (CheckUtils.isValid(fragments)) {
            if (ft.isEmpty()) {
                LogUtils.d("视屏通话", "移除Call 界面");
                for (Fragment fragment : fragments) {
                    ft.remove(fragment);
                    ft.commitAllowingStateLoss();
                }
            }
        }
    }

    private void startCallSession() {
        // The hello request goes out before bindCallState sends ehlo and starts the clock.
        callViewModel.sayHelloByGuest(callId);
        bindCallState();
    }

    private void toggleCamera(View v) {
        // The icon's selected state and the engine's camera flip together. Without an engine only
        // the icon changes.
        v.setSelected(!v.isSelected());
        switchCamera();
    }

    private void toggleVoice(View v) {
        // A selected icon means muted: the value passed to setLocalAudioEnabled goes straight into
        // muteLocalAudio, so true mutes.
        boolean enabled = v.isSelected();
        v.setSelected(!enabled);
        setLocalAudioEnabled(!enabled);
    }

    private void toggleVideo(View v) {
        boolean enabled = v.isSelected();
        v.setSelected(!enabled);
        // As with audio, true here mutes local video. When muting, the small view shows the user's
        // own avatar as a cover; when unmuting, the cover is removed.
        setLocalVideoEnabled(!enabled);

        String myAvatar = UserSession.getInstance().getUser().getAvatar();
        if (enabled) {
            if (smallVideoView != null) smallVideoView.hideCover();
        } else {
            if (smallVideoView != null) smallVideoView.loadCover(myAvatar);
        }
    }

    private void toggleSmallVideo(View v) {
        // smallVideoView holds the local surface and fullVideoView holds the remote one. A
        // selected icon puts remote back in the full frame and local in the small frame;
        // unselected does the reverse.
        boolean enabled = v.isSelected();
        v.setSelected(!enabled);
        if (enabled) {
            moveLocalVideoToFull();
            moveVideoToSmall();
        } else {
            moveLocalVideoToSmall();
            moveVideoToFull();
        }
    }

    private void moveVideoToFull() {
        if (smallVideoView != null) {
            // Each move detaches the view from its current parent first, because a View can have
            // only one parent and addView would otherwise throw.
            ViewGroup parent = ((ViewGroup) smallVideoView.getParent());
            if (parent != null) {
                parent.removeView(smallVideoView);
            }
            mFullVideoFl.removeAllViews();
            mFullVideoFl.addView(smallVideoView);
        }
    }

    private void moveVideoToSmall() {
        if (localSurface != null && remoteSurface != null) {
            // The surface in the small frame is marked as a media overlay so it draws above the
            // full-size surface.
            localSurface.setZOrderMediaOverlay(true);
            remoteSurface.setZOrderMediaOverlay(false);
        }
        if (smallVideoView != null) {
            ViewGroup parent = ((ViewGroup) smallVideoView.getParent());
            if (parent != null) {
                parent.removeView(smallVideoView);
            }
            mSmallVideoFl.removeAllViews();
            mSmallVideoFl.addView(smallVideoView);
        }
    }

    private void moveLocalVideoToFull() {
        if (fullVideoView != null) {
            ViewGroup parent = ((ViewGroup) fullVideoView.getParent());
            if (parent != null) {
                parent.removeView(fullVideoView);
            }
            mFullVideoFl.removeAllViews();
            mFullVideoFl.addView(fullVideoView);
        }
    }

    private void moveLocalVideoToSmall() {
        // The mirror of moveVideoToSmall: now the remote surface is the overlay, because it moves
        // into the small frame.
        if (localSurface != null) localSurface.setZOrderMediaOverlay(false);
        if (remoteSurface != null) remoteSurface.setZOrderMediaOverlay(true);
        if (fullVideoView != null) {
            ViewGroup parent = ((ViewGroup) fullVideoView.getParent());
            if (parent != null) {
                parent.removeView(fullVideoView);
            }
            mSmallVideoFl.removeAllViews();
            mSmallVideoFl.addView(fullVideoView);
        }
    }

    public void setLocalAudioEnabled(boolean enabled) {
        // Skipped when there is no engine, for example when rtcConfig never arrived.
        if (rtcEngine != null) rtcEngine.muteLocalAudio(enabled);
    }

    private void setLocalStreamEnabled(boolean enabled) {
        // Despite the name, this mutes or unmutes every remote audio stream. leaveRtcChannel
        // passes true to silence them before leaving.
        if (rtcEngine != null) rtcEngine.muteAllRemoteAudio(enabled);
    }

    private void setVideoPublish(boolean enabled) {
        if (rtcEngine != null) rtcEngine.muteAllRemoteVideo(enabled);
    }

    public void setLocalVideoEnabled(boolean enabled) {
        if (rtcEngine != null) rtcEngine.muteLocalVideo(enabled);
    }

    public void switchCamera() {
        if (rtcEngine != null) rtcEngine.switchCamera();
    }

    private void showFinishCallDialog() {
        // Uses its own map so its reports do not depend on the shared params map, which is cleared
        // at the end.
        Map<String, Object> finishParams = new HashMap<>();
        finishParams.put("callid", callId);
        finishParams.put("userid", userId);
        ConfirmDialogPay dialog = ConfirmDialogPay.newInstance(true);
        dialog.setMessage(getString(R.string.finish_call));
        dialog.setCancelClickListener(v -> {
            dialog.dismissAllowingStateLoss();
            finishParams.put("quit", false);
            EventReporter.getInstance().report(getHostActivity(), AppConstants.MODULE, AppConstants.PAGE, AppConstants.EVENT_FINISH_CALL, finishParams);
        });
        dialog.setOkClickListener(v -> {
            dialog.dismissAllowingStateLoss();
            // During a call, confirming ends it only after the close delay has set canClose;
            // before that, it only dismisses and reports. Before the call connects, confirming
            // hangs up.
            if (callInProgress) {
                if (canClose) {
                    endCall(true);
                }
            } else {
                hangUp(true);
            }
            finishParams.put("quit", true);
            EventReporter.getInstance().report(getHostActivity(), AppConstants.MODULE, AppConstants.PAGE, AppConstants.EVENT_FINISH_CALL, finishParams);
        });
        if (!isFinishing() && CheckUtils.isValid(dialog) && !dialog.isDetached()) {
            dialog.show(getSupportFragmentManager(), "finishCallConfirmDialog");
        }
        params.clear();
    }

    @Override
    public void onBackPressed() {
        // Before teardown, back asks for confirmation like the close button does; once finishing,
        // it behaves normally.
        if (finishing) {
            super.onBackPressed();
        } else {
            params.clear();
            params.put("userid", userId);
            EventReporter.getInstance().report(getHostActivity(), AppConstants.MODULE, AppConstants.PAGE, AppConstants.EVENT_CLOSE_CALL, params);
            params.clear();
            showFinishCallDialog();
        }
    }

    private void showReportDialog() {
        if (!isFinishing())
            ReportDialog.newInstance(userId).show(getSupportFragmentManager(), "reportDialog");
    }

    private void showUnbalanceDialog() {
        // Only one showing per activity, because rechargeDialogShown is set right before the first
        // show.
        if (rechargeDialogShown) {
            return;
        }
        Map map = new HashMap();
        Map map1 = new HashMap();
        Bundle bundle = new Bundle();
        bundle.putLong("click_time", System.currentTimeMillis());
        map.put("click_time", System.currentTimeMillis());

        // The dialog and its listeners are built once. The listeners keep the map and bundle from
        // that first call, and the recharge choice sets rechargeRequested.
        if (rechargeDialog == null) {
            rechargeDialog = ConfirmDialogPay.newInstance(true);
            rechargeDialog.setMessage(getString(R.string.unbalance_for_next_time));
            rechargeDialog.setCancelClickListener(v -> {
                bundle.putBoolean("live_Recharge_true", false);
                map.put("live_Recharge_true", false);
                rechargeDialog.dismissAllowingStateLoss();
                map1.put("torecharge", false);

                EventReporter.getInstance().report(getHostActivity(), AppConstants.MODULE, AppConstants.PAGE, AppConstants.EVENT_UNBALANCE_RECHARGE, map1);
            });
            rechargeDialog.setOkText(getString(R.string.recharge));
            rechargeDialog.setOkClickListener(v -> {
                rechargeDialog.dismissAllowingStateLoss();
                showGetCoinsDialog("live_Recharge");
                rechargeRequested = true;
                bundle.putBoolean("live_Recharge_true", true);
                map.put("live_Recharge_true", true);
                map1.put("torecharge", true);
                EventReporter.getInstance().report(getHostActivity(), AppConstants.MODULE, AppConstants.PAGE, AppConstants.EVENT_UNBALANCE_RECHARGE, map1);
            });
        }
        // The attribution and analytics events are sent on every call that gets past the early
        // return, even if the dialog is then not shown.
        AttributionManager.getInstance().sendEvent(new AttributionEvent("live_Recharge", map));
        analytics.logEvent("live_Recharge", bundle);
        if (!isFinishing() && CheckUtils.isValid(rechargeDialog)) {
            if (!rechargeDialog.isDetached()) {
                rechargeDialogShown = true;
                rechargeDialog.show(getSupportFragmentManager(), "unbanceForNextTimeDialog");
            }
        }
    }

    private void showGetCoinsDialog(String from) {
        // Built once with the first source string; later calls reuse it whatever from they pass.
        // The recharge-page report is sent only when it is created.
        if (getCoinsDialog == null) {
            getCoinsDialog = GetCoinsDialogPay.newInstance(from);
            EventReporter.getInstance().report(getHostActivity(), AppConstants.MODULE, AppConstants.PAGE_RECHARGE, AppConstants.EVENT_GET_COINS, null);
        }
        // It is shown only while the activity is alive and the dialog is not already added, so
        // repeated taps do not stack copies.
        if (!isFinishing() && !getCoinsDialog.isAdded() && !getCoinsDialog.isDetached()) {
            getCoinsDialog.show(getSupportFragmentManager(), "getCoinsDialog");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onClickGift(GiftWrapper gift) {
        // Remembers the gift last picked in the gift dialog for quick send.
        pendingGift = gift.getGift();
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onSendAskForGift(TimeSource timeSource) {
        timeSource.getTimestamp();
        throw null;
    }

    public void hangUp(boolean fromLocal) {
        // Saves a cancelled-call state message to chat, tells the server the call is finished, and
        // reports a hang-up only when the hang-up came from the other side (fromLocal false).
        hungUp = true;
        ChatInfo msgStateSend = chatViewModel.saveVideoStateMessage(chatUser, getString(R.string.video_state_tag)
                , getResources().getString(R.string.video_no_connent), ChatMsg.State.SUCCEED, "USER_RING_CANCEL");
        EventBus.getDefault().post(new ChatWrapper(msgStateSend));
        callViewModel.finishCall(callId, false, true);
        if (!fromLocal) {
            params.clear();
            params.put("user_call", "hangup");
            EventReporter.getInstance().report(getHostActivity(), AppConstants.MODULE, AppConstants.PAGE, fromPage, params);
        }
        finish();
    }

    @Override
    public void onLocalFirstFrame() {
        // 将当前对象注册到监听集合
        RtcListeners.registerListener(this);
    }

    @Override
    public void onUserOffline() {
        // runOnUiThread runs the toast at once on the main thread, or posts it there from any
        // other thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtils.showShort(getHostActivity(), getResources().getString(R.string.host_leave_tip));
            }
        });
    }

    public static long lastDestroyTime;

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LogUtils.d("拨号界面", "onNewIntent");
    }

    @Override
    protected void onStart() {
        super.onStart();
        LogUtils.d("拨号界面", "onStart");
    }


    @Override
    public void onPause() {
        super.onPause();
        // The barrage and the webp player follow the activity's pause and resume.
        mGiftRd.onPause();
        mWebpWv.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mGiftRd.onResume();
        mWebpWv.resume();
    }

    // ========================RTC===========================

    private void initRtcEngine() {
        // rtcConfig comes from dial data (acceptDialRtcInfo or observeAcceptDial). Without it no
        // engine is created, and the later RTC steps do nothing because they check rtcEngine.
        if (rtcConfig == null) return;
        LogUtils.d("视频通话", "视频通话AppId：" + rtcConfig.getAppId()
                + "=======视频通话Channel：" + rtcConfig.getChannel()
                + "==============视频通话用户名:" + rtcConfig.getUsername());

        try {
            // If construction throws IllegalStateException, rtcEngine stays null and the rest of
            // the call runs without media.
            rtcEngine = new RtcManager(this, rtcConfig.getAppId(), this);
        } catch (IllegalStateException e) {
            // rtcEngine stays null, and each later step returns early.
            return;
        }
        rtcEngine.setChannelProfile(1);
        rtcEngine.setClientRole(1);
        rtcEngine.setVideoEncoderConfig(VideoConfig.defaultConfig);
        rtcEngine.enableVideo();
    }

    private void setupLocalVideo() {
        if (rtcEngine == null) return;
        long videoUid = UserSession.getInstance().getUser().getUid();
        // The local preview gets 6 dp rounded corners, is drawn as a media overlay above the
        // remote surface, and goes into the small frame.
        localSurface = rtcEngine.createRendererView(this);
        localSurface.setOutlineProvider(new RoundOutlineProvider(DisplayUtils.dpToPx(6)));
        localSurface.setClipToOutline(true);
        rtcEngine.setupLocalVideo(videoUid, localSurface);
        localSurface.setZOrderMediaOverlay(true);
        smallVideoView = new CallVideoView(this);
        smallVideoView.setContent(localSurface);
        mSmallVideoFl.addView(smallVideoView);
    }


    /**
     * 加入房间
     */
    private void joinRtcChannel() {
        LogUtils.d("视频通话", "加入直播房间");
        if (rtcEngine != null) {
            // The uid is cast to int, so only its low 32 bits are sent as the channel uid.
            long videoUid = UserSession.getInstance().getUser().getUid();

            rtcEngine.joinChannel(rtcConfig.getToken(), rtcConfig.getChannel(),
                    (int) videoUid, rtcConfig.getUsername()
            );
        }
        // Runs whether or not an engine exists: 5 * 1000 = 5000 ms after this point the close
        // button appears and canClose becomes true. The ticks do nothing.
        new CountDownTimer(countdownSeconds * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                canClose = true;
                call_iv_close.setVisibility(View.VISIBLE);
            }
        }.start();
    }


    /**
     * 结束通话时，离开房间
     */
    private void leaveRtcChannel() {
        if (rtcEngine != null) {
            // Passing true mutes local audio and video and every remote stream before leaving and
            // destroying the engine.
            setLocalAudioEnabled(true);
            setLocalVideoEnabled(true);
            setLocalStreamEnabled(true);
            setVideoPublish(true);
            rtcEngine.leaveChannel();
            rtcEngine.destroy();
        }
    }

    @Override
    public void onJoinChannelSuccess(String channel, int uid) {
        LogUtils.d("直播初始化", "onSelfJoined");
    }

    @Override
    public void onUserJoined(int uid) {
        // The remote view is built on the main thread and first shows the host avatar as a cover,
        // which onRemoteFirstFrame removes.
        runOnUiThread(() -> {
            setRemoteVideo(uid);
            if (fullVideoView != null) fullVideoView.loadCover(avatarUrl);
        });
    }

    private void setRemoteVideo(long uid) {
        if (rtcEngine != null) {
            // Each call creates a new surface and wrapper and adds it to the full frame, alongside
            // whatever that frame already holds.
            remoteSurface = rtcEngine.createRendererView(this);
            remoteSurface.setOutlineProvider(new RoundOutlineProvider(DisplayUtils.dpToPx(6)));
            remoteSurface.setClipToOutline(true);
            rtcEngine.setupRemoteVideo(uid, remoteSurface);
            fullVideoView = new CallVideoView(this);
            fullVideoView.setContent(remoteSurface);
            mFullVideoFl.addView(fullVideoView);
        }
    }

    @Override
    public void onRemoteFirstFrame() {
        runOnUiThread(() -> {
            if (fullVideoView != null) fullVideoView.hideCover();
        });
    }

    /**
     * 直播暂停或恢复，修改显示封面
     */
    @Override
    public void onRemoteVideoStateChanged(int uid, int state) {
        runOnUiThread(() -> {
            // State 5 puts the avatar cover back over the remote video and state 6 removes it;
            // other states change nothing.
            if (state == 5) {
                if (fullVideoView != null) fullVideoView.loadCover(avatarUrl);
            } else if (state == 6) {
                if (fullVideoView != null) fullVideoView.hideCover();
            }
        });
    }

    //==========================call====================

    private void observeHostInfo() {
        // On success this fills the name label, hostName (used in follow and action banners),
        // userName (saved to AppConstants.lastUserName by endCall), the avatar and the follow
        // icon. Failures are ignored.
        userViewModel.getUserInfo(userId).observe(this, response -> {
            if (response.succeed()) {
                UserInfo info = response.getData();
                UserBase userBase = info.getUserBase();
                Relation relation = info.getRelation();
                mUsernameTv.setText(userBase.getName());
                userName = userBase.getName();
                hostName = userBase.getName();
                loadAvatar(userBase.getAvatar());
                updateFollowState(relation);
            }
        });
    }

    private void updateFollowState(Relation relation) {
        // A missing relation counts as not followed.
        boolean followed = relation != null && relation.follow();
        mFollowIv.setSelected(followed);
    }

    private void loadAvatar(String avatarUrl) {
        ImageLoader.Builder builder = new ImageLoader.Builder(this);
        builder.setNoAnimation(true);
        builder.build().load(avatarUrl, mAvatarIv);
    }

    private void observeCallerDial() {
        // Success stores the dial data and starts the heartbeat. F_BALANCE shows a type-3 recharge
        // dialog, whose close finishes the screen. Other failures set a result for an offline or
        // busy host, show a toast and finish.
        callViewModel.fetchTargetDialData(userBase.getUid())
                .observe(this, response -> {
                    if (response.succeed()) {
                        acceptDialRtcInfo(response.getData());
                    } else if (response.getCode() == ResponseCode.F_BALANCE) {
                        insufficientBalance = true;
                        params.clear();
                        params.put("anchorID", userId);
                        EventReporter.getInstance().report(getHostActivity(), AppConstants.MODULE, AppConstants.PAGE_RECHARGE, fromPage, params);
                        showRechargeDialog(3, false, fromPage);
                    } else {
                        Intent result = new Intent();
                        // The result is set only when both the code and the i18n key match; any
                        // other failure finishes without a result.
                        if (response.getCode() == ResponseCode.F_HOST_OFF && "ERR_OFF_LINE".equals(response.getMsgI18n())) {
                            result.putExtra("callHostState", CallState.OFF.toString());
                            setResult(RESULT_OK, result);
                        } else if (response.getCode() == ResponseCode.F_DUPLICATE && "ERR_BUSY".equals(response.getMsgI18n())) {
                            result.putExtra("callHostState", CallState.BUSY.toString());
                            setResult(RESULT_OK, result);
                            params.clear();
                            params.put("anchorID", userId);
                            params.put("userinfo_call", "busy");
                            EventReporter.getInstance().report(getHostActivity(), AppConstants.MODULE, AppConstants.PAGE, fromPage, params);
                            params.clear();
                        }
                        ToastUtils.showShort(this, response.getMsg());
                        finish();
                    }
                });
    }

    public void acceptCall() {
        // The entry point for accepting a ring.
        observeAcceptDial();
    }

    private void observeAcceptDial() {
        callViewModel.fetchDialData(callId)
                .observe(this, response -> {
                    if (response.succeed()) {
                        DialData dialData = response.getData();
                        // callId and rtcConfig are overwritten before onCallAccepted, because that
                        // method connects with callId and builds the engine from rtcConfig.
                        callId = dialData.getCallId();
                        rtcConfig = dialData.getRtcConfig();
                        mRootRl.setVisibility(View.VISIBLE);
                        LogUtils.d("直播初始化", "acceptDialFromHost");
                        onCallAccepted();
                    } else if (response.getCode() == ResponseCode.F_BALANCE) {
                        Map<String, Object> map = new HashMap();
                        map.put("CallId", response.getData().getCallId());
                        EventReporter.getInstance().report(getHostActivity(), AppConstants.MODULE, AppConstants.PAGE_RECHARGE, AppConstants.EVENT_CONNECT_RECHARGE, map);
                        // Balance failure shows a type-3 recharge dialog, so closing it finishes
                        // the screen without ending a call.
                        showRechargeDialog(3, false, "connect_Recharge");
                    } else {
                        ToastUtils.showShort(this, response.getMsg());
                    }
                });
    }

    private void acceptDialRtcInfo(DialData dialData) {
        // Only stores the call data and starts the heartbeat. The call itself starts when the
        // USER_RING_ACCEPT message arrives.
        callId = dialData.getCallId();
        rtcConfig = dialData.getRtcConfig();
        callViewModel.startHeartbeat(callId);
    }

    /**
     * 主播接听
     */
    private void onCallAccepted() {
        // Order matters: callInProgress must be true before the RTC state updates reach
        // updateReconnectState, and initRtcEngine must run before setupLocalVideo and
        // joinRtcChannel, which both need rtcEngine.
        callInProgress = true;
        callViewModel.connectCall(callId);
        removeCallFragments();
        initRtcEngine();
        setupLocalVideo();
        joinRtcChannel();
        startCallSession();
        //进入直播间的时候
        Bundle bundle = new Bundle();
        bundle.putLong("click_time", System.currentTimeMillis());
        bundle.putString("type", "startcallguest");
        analytics.logEvent("start_call_guest", bundle);
        Map map = new HashMap();
        map.put("click_time", System.currentTimeMillis());
        map.put("type", "startcallguest");
        AttributionManager.getInstance().sendEvent(new AttributionEvent("start_call_guest", map));
        // 设置事件名称
        switch (fromPage) {
            case "message":
                fromPage = "Message_match_hang_up";
                break;
            case "homepage":
                fromPage = "Home_match_hang_up";
                break;
            default:
                break;
        }
        bundle = new Bundle();
        bundle.putLong("click_time", System.currentTimeMillis());
        bundle.putString("userchat_call", "start");
        analytics.logEvent(fromPage, bundle);

        Map map1 = new HashMap();
        map1.put("click_time", System.currentTimeMillis());
        map1.put("userchat_call", "start");
        AttributionManager.getInstance().sendEvent(new AttributionEvent(fromPage, map1));
        map.clear();
        map.put("anchorID", userId);
        map.put("userinfo_call", "call");
        EventReporter.getInstance().report(getHostActivity(), AppConstants.MODULE, AppConstants.PAGE, fromPage, map);
        map.clear();
    }

    private void onImStateChanged(IMState state) {
        // Any state other than CONNECT_SUCCESS counts as disconnected.
        imConnected = state == IMState.CONNECT_SUCCESS;
        updateReconnectState();
    }

    /**
     * 根据Rtc 和 IM 重连状态显示文字
     */
    private void updateReconnectState() {
        // Only during a call: losing RTC starts one 60 s countdown that ends the call, and
        // regaining RTC cancels it. IM loss alone never starts the countdown.
        if (callInProgress) {
            LogUtils.d("直播测试", "mRtcConnectSucceed:" + rtcConnected);
            if (!rtcConnected) {
                if (reconnectTimer == null) {
                    reconnectTimer = new CountDownTimer(connectTimeout, 1000) {
                        public void onTick(long millisUntilFinished) {
                            LogUtils.d("测试", "mRtcConnectSucceed:" + rtcConnected);
                        }

                        public void onFinish() {
                            endCall(true);
                        }
                    }.start();
                }
            } else if (CheckUtils.isValid(reconnectTimer)) {
                reconnectTimer.cancel();
                reconnectTimer = null;
            }
        }
        // Banner choice: RTC up and IM down shows the message background; RTC down and IM up shows
        // the stream background; both down shows the third background and ends the call if
        // recharge was requested.
        if (rtcConnected && imConnected) {
            mReconnectTv.setVisibility(View.GONE);
        } else if (rtcConnected) {
            mReconnectTv.setVisibility(View.VISIBLE);
            mReconnectTv.setBackgroundResource(R.drawable.bg_reconnect_msg);
        } else if (imConnected) {
            mReconnectTv.setVisibility(View.VISIBLE);
            mReconnectTv.setBackgroundResource(R.drawable.bg_reconnect_stream);
        } else {
            mReconnectTv.setVisibility(View.VISIBLE);
            mReconnectTv.setBackgroundResource(R.drawable.bg_reconnect_sm);
            if (rechargeRequested) {
                endCall(true);
            }
        }
    }

    private void onRtcStateChanged(Integer state) {
        // Only state 3 counts as RTC connected.
        rtcConnected = state == 3;
        updateReconnectState();
    }

    /**
     * 启动 直播间 计时
     */
    private void startCallTimer() {
        if (timerStarted == 0) {
            timerStarted++;
            // The clock is scheduled only while the pool has at most one active thread.
            if (((ThreadPoolExecutor) scheduler).getActiveCount() <= 1) {
                //设置轮询
                scheduler.scheduleAtFixedRate(new Runnable() {
                    public void run() {
                        elapsedMillis = elapsedMillis + 1000;
                        LogUtils.d("倒计时", "showDuration:" + elapsedMillis);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mTimeTv.setText(TimeUtils.formatDuration(elapsedMillis));
                            }
                        });
                        // 每 1min 更新
                        if (elapsedMillis % (1000 * 60) == 0) {
                            revenue = revenue + price;
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mRevenueTv.setText(String.valueOf(revenue));
                                }
                            });
                        }
                        if (elapsedMillis == (triggerSeconds + 3) * 1000) {
                            if (CheckUtils.isValid(callRecord)) {
                                callViewModel.stopRecording(callRecord);
                            }
                        }
                    }
                }, 0, 1000, TimeUnit.MILLISECONDS);

            }
        }
    }

    public void endCall(boolean notified) {
        // Does nothing once the activity is finishing or another teardown has set finishing.
        if (isFinishing()) return;
        if (!finishing) {
            finishing = true;
            // Leaves the channel before telling the server, and stops the clock. The call id, host
            // id and host name are stored for whatever runs after this screen.
            leaveRtcChannel();
            mRootRl.setVisibility(View.GONE);
            callViewModel.finishCall(callId, false, notified);
            KeyboardUtils.hideKeyboard(this, mInputEdt);
            FragmentUtils.removeAllFragments(getSupportFragmentManager());
            AppConstants.callActive = false;
            if (CheckUtils.isValid(scheduler)) {
                scheduler.shutdown();
            }
            LogUtils.d("appFinish界面", "callActivity-------finish");
            AppConstants.backFromCall = true;
            PrefsHelper.putLong2(AppConstants.KEY_CALL_ID, callId);
            PrefsHelper.putLong2(AppConstants.KEY_USER_ID, userId);
            AppConstants.lastUserName = userName;
            finish();
        }
    }

    private void onLiveStopped() {
        LogUtils.d("直播间IM", "直播结束");
        // Guarded like endCall. During a call it tears down RTC and the clock and reports a
        // not-connected event chosen by the entry page; otherwise it just finishes. Both paths
        // clear callActive.
        if (isFinishing()) return;
        if (!finishing) {
            finishing = true;
            if (callInProgress) {
                leaveRtcChannel();
                mRootRl.setVisibility(View.GONE);
                callViewModel.finishCallSession(callId);
                KeyboardUtils.hideKeyboard(this, mInputEdt);
                FragmentUtils.removeAllFragments(getSupportFragmentManager());
                callInProgress = false;
                if (CheckUtils.isValid(scheduler)) {
                    scheduler.shutdown();
                }

                // Compares against simple class names, so only entries that passed exactly those
                // names get these analytics events.
                if (fromPage.equals(ChatActivity.class.getSimpleName())) {
                    Bundle bundle = new Bundle();
                    bundle.putLong("click_time", System.currentTimeMillis());
                    bundle.putString("userchat_call", "notconnnet");
                    analytics.logEvent("userchat_call", bundle);
                    Map map = new HashMap();
                    map.put("click_time", System.currentTimeMillis());
                    map.put("userchat_call", "notconnnet");

                    AttributionManager.getInstance().sendEvent(new AttributionEvent("userchat_call", map));
                } else if (fromPage.equals(UserInfoActivity.class.getSimpleName())) {
                    Bundle bundle = new Bundle();
                    bundle.putLong("click_time", System.currentTimeMillis());
                    bundle.putString("userinfo_call", "NotConnect");
                    analytics.logEvent("userinfo_call", bundle);

                    Map map = new HashMap();
                    map.put("click_time", System.currentTimeMillis());
                    map.put("userinfo_call", "NotConnect");
                    AttributionManager.getInstance().sendEvent(new AttributionEvent("userchat_call", map));
                }
                AppConstants.backFromCall = true;
                PrefsHelper.putLong2(AppConstants.KEY_CALL_ID, callId);
                PrefsHelper.putLong2(AppConstants.KEY_USER_ID, userId);
                AppConstants.lastUserName = userName;
                finish();

            } else {
                finish();
            }
            AppConstants.callActive = false;
        }
    }

    /**
     * 提前设置礼物龙头标识
     */
    private void showQuicklySendGift() {
        // Continues only when ClickThrottle.isFastClick() returns true and the chosen gift allows
        // quick send.
        if (!ClickThrottle.isFastClick()) return;
        if (pendingGift == null || !pendingGift.showQuicklySendView()) return;
        // Starts from the gift's own loop id. onHidden clears it, and onQuit also forgets the gift
        // and posts an empty GiftWrapper.
        giftLoopId = pendingGift.getLoopId();
        mSendQsv.setInteractive(true);
        mSendQsv.showGift(pendingGift.getIconUrl(), new QuicklySendView.Listener() {
            @Override
            public void onHidden() {
                giftLoopId = null;
            }

            @Override
            public void onQuit() {
                pendingGift = null;
                giftLoopId = null;
                EventBus.getDefault().post(new GiftWrapper());
            }

            @Override
            public void onSend(long count) {
                // One loop id is shared by all sends until the combo hides or the panel closes. Those
                // callbacks set it to null, so the next send after that draws a new id.
                if (giftLoopId == null) {
                    //当前 1-10000 之间
                    giftLoopId = new SecureRandom().nextInt(10000) + 1L;
                }
                sendGift(count, pendingGift.getGid());
            }
        });
    }

    private void sendGift(long count, long gid) {
        LogUtils.d("fasfsdfsafsa", "fsdafsda");

        params.clear();
        // Success keeps quick send usable. Failure disables it, and a balance failure opens a
        // dismissable type-1 recharge dialog, whose close only dismisses.
        giftViewModel.sendGift(gid, callId, userId, giftLoopId, count).observe(this, (response) -> {
            if (response.succeed()) {
                mSendQsv.setInteractive(true);
            } else {
                // 发送失败
                mSendQsv.setInteractive(false);
                if (ResponseCode.F_BALANCE == response.getCode()) {
                    showRechargeDialog(1, true, "liveGift_Recharge_true");
                } else {
                    ToastUtils.showShort(this, response.getMsg());
                }
            }
        });
    }

    private void showRechargeDialog(int type, boolean dismissable, String eventName) {
        // Built once: its price, type and event name come from the first call, so a later call
        // reuses that dialog and close behaviour. Type 3 finishes the screen without endCall, type
        // 2 ends the call, and any other type only dismisses.
        if (unbalanceDialog == null) {
            unbalanceDialog = UnbalanceDialogPay.newInstance(price, dismissable, eventName);
            unbalanceDialog.setCloseListener(new UnbalanceDialogPay.OnCloseListener() {
                @Override
                public void onClose() {
                    unbalanceDialog.dismissAllowingStateLoss();
                    if (type == 3) {
                        finishing = true;
                        AppConstants.callActive = false;
                        finish();
                    } else if (type == 2) {
                        endCall(true);
                    }
                }
            });
        }
        // It is not shown again while it is already added.
        if (!isFinishing() && !unbalanceDialog.isAdded()) {
            unbalanceDialog.show(getSupportFragmentManager(), "insufficientDialog");
        }
    }

    private void showGiftDialog(boolean showInput, boolean ask_for) {
        // A new dialog each time, built from the current gift list. Cancelling it offers quick
        // send of the gift last picked.
        GiftDialogFragment dialog = GiftDialogFragment.newInstance(callId, userId, "call",
                showInput, gifts, ask_for);
        dialog.setOnCancelListener(dialog1 -> showQuicklySendGift());
        if (!isFinishing())
            dialog.show(getSupportFragmentManager(), "giftDialogFragment");
    }


    public void showAttentionBar() {
        // Slides the bar in. When that animation ends, a 3000 ms fade to alpha 0 is attached,
        // which keeps its end state because of setFillAfter.
        ll_attention_layout.setVisibility(View.VISIBLE);
        Animation animation = com.zhangyf.gift.utils.AnimUtils.getInAnimation(this);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                AlphaAnimation animation1 = new AlphaAnimation(1f, 0.0f);
                animation1.setFillAfter(true);
                animation1.setDuration(3000);
                ll_attention_layout.setAnimation(animation1);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        ll_attention_layout.startAnimation(animation);
    }

    private void animateGiftCount(View view, AppCompatTextView textView) {
        // The count stays hidden while the row animates, then reappears with a number pulse.
        Animation animation = com.zhangyf.gift.utils.AnimUtils.getAddAnimation(this);
        animation.setStartTime(500);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                textView.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                textView.setVisibility(View.VISIBLE);
                new com.zhangyf.gift.utils.NumAnim().start(textView);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        view.startAnimation(animation);
    }

    public static Intent newCallerIntent(Context context, UserBase base, long price, ChatUser user, String from) {
        // Caller-side extras read by initCallState. chat_user must be present, because
        // initCallState reads its id without a null check.
        Intent intent = new Intent(context, CallActivity.class);
        intent.putExtra("user_base", base);
        intent.putExtra("caller", true);
        intent.putExtra("price", price);
        intent.putExtra("from", from);
        intent.putExtra("chat_user", user);
        return intent;
    }

    public static Intent newCallerIntentFrom(Context context, UserBase base, long price, String from, ChatUser user, String tag) {
        // Puts the same extras as newCallerIntent. The tag argument does not go into the intent.
        Intent intent = new Intent(context, CallActivity.class);
        intent.putExtra("user_base", base);
        intent.putExtra("caller", true);
        intent.putExtra("price", price);
        intent.putExtra("chat_user", user);
        intent.putExtra("from", from);
        return intent;
    }

    public static Intent newCalleeIntent(Context context, UserRing ring, ChatUser user) {
        // Called-side intent: with no "from" extra, fromPage becomes "" and keeps that value in
        // onCallAccepted.
        Intent intent = new Intent(context, CallActivity.class);
        intent.putExtra("ring", ring);
        intent.putExtra("chat_user", user);
        intent.putExtra("caller", false);
        return intent;
    }

}
