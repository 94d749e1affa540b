/*
 * Drives the messages tab: it shows the conversation list, a pinned official-notice row, the
 * latest call-record row, and a rotating match banner, and it reacts to instant-message events.
 * List data flows from ChatListLiveData into the observer in initData, which moves NOTICE rows
 * into the pinned row. It then passes the rest through requestOnlineState and loadHostChatTime,
 * which add host time and call state and keep only rows owned by the signed-in user. Incoming IM
 * payloads arrive through onInstantMessage. They are either saved through ChatViewModel, or they
 * start and stop the ringtone and vibration for calls, using static fields and AppConstants flags
 * that other screens share. initViews uses msgAdapter and guestViewModel, which are created in
 * initData, so initData must run before initViews.
 */
package com.selriria.dranerex.ui.msg;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.selriria.dranerex.AppConstants;
import com.selriria.dranerex.model.manager.ConfigFlags;
import com.selriria.dranerex.api.param.HostOnlineStateParam;
import com.selriria.dranerex.api.response.BaseResponse;
import com.selriria.dranerex.bean.ChatWrapper;
import com.selriria.dranerex.event.EventReporter;
import com.selriria.dranerex.im.codec.ImPayloadParser;
import com.selriria.dranerex.im.payload.CallSimulateMsg;
import com.selriria.dranerex.im.payload.Notice;
import com.selriria.dranerex.im.payload.PayloadType;
import com.selriria.dranerex.im.payload.PayloadWrapper;
import com.selriria.dranerex.im.payload.UserCallSimulateMsg;
import com.selriria.dranerex.im.payload.UserRing;
import com.selriria.dranerex.im.payload.UserRingRecord;
import com.selriria.dranerex.im.payload.UserText;
import com.selriria.dranerex.model.ChatInfo;
import com.selriria.dranerex.model.ChatListInfo;
import com.selriria.dranerex.model.ChatMsg;
import com.selriria.dranerex.model.ChatUser;
import com.selriria.dranerex.model.HostChatListTime;
import com.selriria.dranerex.model.IMState;
import com.selriria.dranerex.model.MatchRandomUser;
import com.selriria.dranerex.model.RingRecordInfo;
import com.selriria.dranerex.model.manager.ActivityStack;
import com.selriria.dranerex.model.manager.ChatListLiveData;
import com.selriria.dranerex.model.manager.IMStateLiveData;
import com.selriria.dranerex.model.manager.NotificationStateLiveData;
import com.selriria.dranerex.model.manager.UserSession;
import com.selriria.dranerex.repository.I18nRepo;
import com.selriria.dranerex.ui.base.BaseFragment;
import com.selriria.dranerex.ui.call.AnalogAnchorDialogActivity;
import com.selriria.dranerex.ui.call.CallActivity;
import com.selriria.dranerex.ui.home.adapter.MatchAvaterBannerAdapter;
import com.selriria.dranerex.ui.match.ui.MatchActivity;
import com.selriria.dranerex.ui.msg.activity.ChatActivity;
import com.selriria.dranerex.ui.msg.activity.RingRecordActivity;
import com.selriria.dranerex.ui.msg.adapter.MsgAdapter;
import com.selriria.dranerex.ui.msg.dialog.DeleteMsgDialog;
import com.selriria.dranerex.ui.widget.EmptyView;
import com.selriria.dranerex.ui.widget.MessageEmptyView;
import com.selriria.dranerex.util.AlertUtils;
import com.selriria.dranerex.util.AppInfoUtils;
import com.selriria.dranerex.util.CheckUtils;
import com.selriria.dranerex.util.JsonUtils;
import com.selriria.im.util.LogUtils;
import com.selriria.dranerex.util.StatusBarUtils;
import com.selriria.dranerex.util.TimeUtils;
import com.selriria.dranerex.util.ToastUtils;
import com.selriria.dranerex.util.ViewAnimations;
import com.selriria.dranerex.vm.CallViewModel;
import com.selriria.dranerex.vm.ChatViewModel;
import com.selriria.dranerex.vm.GuestViewModel;
import com.selriria.dranerex.vm.RingRecordViewModel;
import com.selriria.im.api.events.biz.InstantMessage;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.holo.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MsgFragment extends BaseFragment {
    /**
     * Static so other screens can read it; once USER_RING_TIMEOUT sets it, the USER_RING_RECORD
     * handler skips saving a call-state message when no call is in progress.
     */
    public static boolean callTimedOut;//来电是否超时
    /**
     * Set by USER_RING_CANCEL and cleared at the end of every WAITING USER_RING_TO, so a cancel
     * suppresses at most the next ring screen.
     */
    private boolean hasCancelled = false;//来电后，对方用户是否取消了
    /**
     * Static so the cancel, reject and timeout branches can stop the ringtone and vibration that
     * the USER_RING_TO branch started, whichever instance received the event.
     */
    public static MediaPlayer ringPlayer;
    public static Vibrator ringVibrator;
    private MsgAdapter msgAdapter;
    private EmptyView emptyView;
    @BindView(R.id.msg_ll_ring_record)
    LinearLayoutCompat mRingRecordLl;
    @BindView(R.id.msg_tv_notification_not_open)
    AppCompatTextView mNotificationNotOpenTv;
    @BindView(R.id.msg_tv_ring)
    AppCompatTextView mLatestRecordTv;
    @BindView(R.id.msg_ll_official)
    LinearLayoutCompat mOfficialLl;
    @BindView(R.id.msg_official)
    AppCompatTextView messageOfficial;
    @BindView(R.id.msg_tv_official_desc)
    AppCompatTextView mOfficialDescTv;
    @BindView(R.id.msg_tv_official_unread_count)
    AppCompatTextView mOfficialUnreadCountTv;
    @BindView(R.id.msg_rv)
    RecyclerView mMsgRv;
    @BindView(R.id.divider)
    View mDividerView;
    @BindView(R.id.tv_reconnect)
    AppCompatTextView mReconnectTv;
    @BindView(R.id.swipefreshlayout)
    SwipeRefreshLayout layout_refresh;
    @BindView(R.id.fl_root)
    FrameLayout fl_root;
    @BindView(R.id.ll_match)
    LinearLayoutCompat llMatch;
    @BindView(R.id.ry_avater)
    RecyclerView ryAvater;
    @BindView(R.id.tv_match_tip)
    AppCompatTextView tvMatchingTip;
    @BindView(R.id.tv_top)
    AppCompatTextView tv_top;
    private Unbinder unbinder;
    private MatchAvaterBannerAdapter matchBannerAdapter;
    private LinearLayoutManager layoutManager;
    /**
     * Mirrors setUserVisibleHint; while false, the banner timer keeps firing but does nothing.
     */
    private boolean visibleToUser;
    private boolean refreshing;
    private Context context;
    private ChatViewModel chatViewModel;
    private RingRecordViewModel ringRecordViewModel;
    private GuestViewModel guestViewModel;
    /**
     * Points to the last NOTICE row of the most recent chat-list update; the official-row click
     * opens it directly unless it is null or has a negative unread count.
     */
    private ChatListInfo officialInfo;

    /**
     * Rebuilt from scratch on each chat-list update; only its last element is shown.
     */
    private List<ChatListInfo> officialMsgs = new ArrayList<>();//存放通知的官方消息
    /**
     * Chooses the call-record row's target: the empty-state screen when true, RingRecordActivity
     * otherwise.
     */
    private boolean noRingRecord = false;

    /**
     * One entry per conversation uid, cleared and refilled by requestOnlineState before each
     * host-time request.
     */
    private List<HostOnlineStateParam> onlineStateParams = new ArrayList<>();
    /**
     * The same list instance is cleared and refilled on each host-time response and then handed to
     * msgAdapter.
     */
    private List<ChatListInfo> filteredMsgs = new ArrayList<>();
    /**
     * Single-thread timer for the banner; startBannerScroll replaces it, and onDestroyView shuts
     * it down.
     */
    private ScheduledExecutorService scheduler = Executors.newScheduledThreadPool(1);

    /**
     * Rotating queue of every head returned by the last match response; the banner timer moves its
     * first entry to the end on each tick.
     */
    private List<String> bannerUids = new ArrayList<>();
    /**
     * Set only by the simulated-call branch, and only when AppConstants.isRingtonePlaying was
     * false, so a second simulated call does not start a second ringtone.
     */
    public static MediaPlayer simulateRingPlayer;
    public static Vibrator simulateVibrator;
    protected Dialog loadingDialog2;

    /**
     * Ties the match bar's animation to list scrolling: one animation plays when the list comes to
     * rest (true, false) and the opposite one when a drag starts (false, true).
     */
    private void setupScrollListener() {
        mMsgRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        ViewAnimations.animateAlphaTranslate(llMatch, true, false);
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        ViewAnimations.animateAlphaTranslate(llMatch, false, true);
                        break;
                    // Settling after a fling leaves the bar as it was, so it only changes again
                    // when the list goes idle.
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        break;
                }
            }
        });

    }

    /**
     * Restarts the banner rotation: any earlier timer is stopped so only one periodic task ever
     * drives the banner, and then, if there is at least one head, a new task fires immediately and
     * every 5 seconds after that.
     */
    private void startBannerScroll() {
        // shutdown on a ScheduledExecutorService stops further runs of an already scheduled
        // periodic task, so calling this again after each match reload does not stack timers.
        scheduler.shutdown();//先停掉
        scheduler = Executors.newScheduledThreadPool(1);
        if (bannerUids.size() >=1) {
            scheduler.scheduleAtFixedRate(new Runnable() {
                @Override
                public void run() {
                    // The timer thread is not the UI thread, so the view and adapter work is
                    // posted with runOnUiThread; ticks while the tab is hidden are dropped rather
                    // than queued.
                    if (visibleToUser) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Only the first visible banner cell is faded; if it is not laid
                                // out yet the tick is skipped and the next one tries again.
                                View v = layoutManager.findViewByPosition(0);
                                if (CheckUtils.isNotNull(v)) {
                                    // Fades alpha from 1 to 0 over 500 ms with an accelerating
                                    // curve, and only changes the data once the fade has finished.
                                    ObjectAnimator fadeInOut = ObjectAnimator.ofFloat(v, "alpha", 1f, 0f);
                                    fadeInOut.setDuration(500);
                                    fadeInOut.setInterpolator(new AccelerateInterpolator());
                                    fadeInOut.start();
                                    fadeInOut.addListener(new Animator.AnimatorListener() {
                                        @Override
                                        public void onAnimationStart(Animator animator) {
                                        }

                                        @Override
                                        public void onAnimationEnd(Animator animator) {
                                            // Drops the faded first cell and appends the current
                                            // head of bannerUids, then rotates the queue; for
                                            // example [a, b, c] becomes [b, c, a], so each tick
                                            // moves the next uid to the front.
                                            matchBannerAdapter.remove(0);
                                            matchBannerAdapter.addData(bannerUids.get(0));
                                            String uid = bannerUids.remove(0);
                                            bannerUids.add(bannerUids.size(),uid);
                                        }

                                        @Override
                                        public void onAnimationCancel(Animator animator) {

                                        }

                                        @Override
                                        public void onAnimationRepeat(Animator animator) {

                                        }
                                    });
                                }
                            }
                        });

                    }
                }
            }, 0, 5, TimeUnit.SECONDS);
        }
    }

    public static MsgFragment newInstance() {
        return new MsgFragment();
    }

    /**
     * Shows the match bar and gives it a fresh horizontal list and adapter, then starts loading
     * heads; it runs on view creation and again on each pull-to-refresh, so the adapter and layout
     * manager are replaced each time.
     */
    private void setupMatchBanner() {
        llMatch.setVisibility(View.VISIBLE);
        layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        ryAvater.setLayoutManager(layoutManager);
        matchBannerAdapter = new MatchAvaterBannerAdapter();
        ryAvater.setAdapter(matchBannerAdapter);
        loadMatchBanner();
        // Reports the same match event as tapping the bar itself, and then opens MatchActivity
        // with the "message" source.
        matchBannerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                EventReporter.getInstance().report(getContext(), AppConstants.MATCH_EVENT_PAGE, AppConstants.MATCH_EVENT_ACTION, AppConstants.MATCH_EVENT_FROM_MSG, null);
                startActivity(MatchActivity.newIntent(getContext(), true, "message"));
            }
        });
    }

    /**
     * ButterKnife binds these three view ids to this handler when initViews calls
     * ButterKnife.bind.
     */
    @OnClick({
            R.id.msg_ll_ring_record,
            R.id.msg_tv_notification_not_open,
            R.id.msg_ll_official
    })
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.msg_ll_ring_record:
                if (noRingRecord) {
                    startActivity(MessageEmptyView.createIntent(context, "videohistory"));
                } else {
                    startActivity(RingRecordActivity.getStartIntent(context));
                }

                break;
            case R.id.msg_tv_notification_not_open:
                AppInfoUtils.openNotificationSettings(context);
                break;
            case R.id.msg_ll_official:
                // A null officialInfo means the last chat-list update had no NOTICE rows; in that
                // case, or with a negative unread count, the generic screen is opened with the
                // header's current text as its argument.
                if (officialInfo == null || officialInfo.getUnreadCount() < 0) {
                    //跳转到全部的
                    startActivity(MessageEmptyView.createIntent(context, messageOfficial.getText().toString()));
                } else {
                    //直接打开聊天页面
                    openChat(officialInfo);
                    // The unread badge is cleared only in the branch that opens the chat.
                    clearUnreadAndRefresh(officialInfo);
                }
                break;
            default:
                break;
        }
    }
    /**
     * Undoes the registrations made in initData and initViews: the EventBus subscription, the
     * banner timer and the ButterKnife bindings.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        scheduler.shutdown();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * Every IM event is first turned into a PayloadWrapper; unparsable messages are ignored.
     * MAIN_ORDERED delivers on the main thread in posting order, which the ring flags below depend
     * on, because WAITING, CANCEL, TIMEOUT and RECORD events mutate the same state in turn.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onInstantMessage(InstantMessage instantMessage) {
        PayloadWrapper wrapper = ImPayloadParser.fromMessage(instantMessage);
        if (wrapper == null) {
            return;
        }
        PayloadType payloadType = wrapper.getPayloadType();//获取到对应的消息类型，通过他来分别进行处理
        ChatUser bean = wrapper.getUser();
        LogUtils.d("IM消息", "MsgFragment当前消息类型:" + payloadType + "聊天方的bean:" + bean);
        switch (payloadType) {
            // A simulated incoming call: it sets the global flag, dismisses any open loading
            // dialog, and, when ActivityStack reports true, starts ringing once and opens
            // AnalogAnchorDialogActivity on top of the current activity.
            case USER_CALL_SIMULATE: {//模拟来电
                AppConstants.isCallSimulate = true;
                CallSimulateMsg callSimulateMsg = (CallSimulateMsg) wrapper.getPayload();
                if (CheckUtils.isNotNull(loadingDialog2)) {
                    loadingDialog2.dismiss();
                }
                Activity currentActivity = ActivityStack.getInstance().getTopActivity();
                NotificationManager notificationManager = (NotificationManager) getContext().getSystemService(Context.NOTIFICATION_SERVICE);
                if (ActivityStack.getInstance().isTopActivity()) {
                    // The shared isRingtonePlaying flag keeps a second event from starting another
                    // player while one is still sounding.
                    if (!AppConstants.isRingtonePlaying) {
                        simulateRingPlayer = AlertUtils.playRingtone(getContext());
                        simulateVibrator = AlertUtils.vibrate(getContext());
                        AppConstants.isRingtonePlaying = true;
                    }
                    startActivity(AnalogAnchorDialogActivity.newIntent(currentActivity,new UserCallSimulateMsg(callSimulateMsg,wrapper.getUser())));
                }
                break;
            }
            // Plain delivery text, stored locally as a USER_TEXT message from the sender.
            case DELIVER://普通消息
                LogUtils.d("聊天", "MsgFragment===DELIVER========Config.sInChatRoom:" + ConfigFlags.getInstance().isInChatRoom());
                // While a chat screen is open, the message is not saved here, so it is not stored
                // twice.
                if (ConfigFlags.getInstance().isInChatRoom()) {
                    return;
                }
                // The skip flag is consumed: exactly one DELIVER is dropped per time the flag is
                // set, and later ones are saved normally.
                if (ConfigFlags.getInstance().isSkipNextDeliver()) {
                    ConfigFlags.getInstance().setSkipNextDeliver(false);
                    return;
                }
                LogUtils.d("聊天", "MsgFragment获取到DELIVER消息");

                String text = (String) wrapper.getPayload();
                if (!CheckUtils.hasText(text)) {
                    return;
                }
                ChatUser from = wrapper.getChatMsUser();
                // Senders with id 1 or 2 are never stored from this branch.
                if (from.getId() == 1 || from.getId() == 2) {

                    return;
                }
                chatViewModel.saveLocalMessage(PayloadType.USER_TEXT, from, text, text, ChatMsg.State.SUCCEED);
                break;
            // These five payload types share one save path after type-specific filtering.
            case USER_CALL_FOR://用户来电
            case NOTICE://官方通告，官方账户会话
            case USER_TEXT:
            case USER_IMG:
            case USER_GIFT:
                if (ConfigFlags.getInstance().isInChatRoom()) {
                    return;
                }
                // A gift without a sending user is dropped, because the saved row needs a
                // counterpart.
                if (payloadType == PayloadType.USER_GIFT && wrapper.getUser() == null) {
                    return;
                }
                // A notice's text is replaced by the localized string for its i18n key when
                // I18nRepo returns non-empty text; otherwise the original text is kept.
                if (payloadType == PayloadType.NOTICE) {
                    Notice notice = (Notice) wrapper.getPayload();
                    String localText = I18nRepo.getInstance().getResource(notice.getTextI18n());
                    if (!TextUtils.isEmpty(localText)) {
                        notice.setText(localText);
                    }
                } else if (payloadType == PayloadType.USER_TEXT) {
                    if (!CheckUtils.hasText(((UserText) wrapper.getPayload()).getText())) {
                        return;
                    }
                }
                // Saving through the view model updates the stored conversations, and the list
                // refresh reaches this screen through the ChatListLiveData observer.
                chatViewModel.saveIncomingPayload(wrapper, false);
                break;
            // Only the most recent video-invite message for this host changes: with ids [x, y, z],
            // z has its host invite state set to 0 and its state set to "success".
            case USER_CALL_FOR_ACCEPT: {//主播来电用户接听，对应fail主播端不在线~
                ChatUser host = wrapper.getUser();
                if (host == null) {
                    return;
                }
                List<String> inviteMsgIds = chatViewModel.getLastVideoInviteMsgIds(host.getId());
                if (CheckUtils.isNotEmpty(inviteMsgIds)) {
                    String lastInviteMsgId = inviteMsgIds.get(inviteMsgIds.size() - 1);
                    chatViewModel.updateHostVideoInviteState(host.getId(), 0, lastInviteMsgId);//设置不能在插入数据了~
                    chatViewModel.updateVideoInviteState(lastInviteMsgId, "success", host.getId());//状态变为成功
                }

                break;
            }
            // Mirrors the accept branch but marks the latest invite as "fail".
            case USER_RING_OFF_LINE: {//主播不在线
                ChatUser anchor = wrapper.getUser();
                if (anchor == null) {
                    return;
                }
                List<String> inviteMsgIds = chatViewModel.getLastVideoInviteMsgIds(anchor.getId());
                if (CheckUtils.isNotEmpty(inviteMsgIds)) {
                    String lastInviteMsgId = inviteMsgIds.get(inviteMsgIds.size() - 1);
                    chatViewModel.updateHostVideoInviteState(anchor.getId(), 0, lastInviteMsgId);//设置不能在插入数据了~
                    chatViewModel.updateVideoInviteState(lastInviteMsgId, "fail", anchor.getId());//状态变为失败
                }
                break;
            }
            // The caller declined: the ringtone and vibration stop. isRingtonePlaying is cleared
            // only when a player exists, while isRinging is always cleared.
            case USER_RING_REJECT://拒接
                if (bean == null) {
                    return;
                }
                if (CheckUtils.isNotNull(ringPlayer)) {
                    AlertUtils.stopRingtone(ringPlayer);
                    AppConstants.isRingtonePlaying = false;
                }
                if (CheckUtils.isNotNull(ringVibrator)) {
                    AlertUtils.cancelVibration(ringVibrator);
                }
                AppConstants.isRinging = false;
                break;
            // Call record: the ringing flags are always reset and the record saved. A chat-state
            // message is then added, always when a call is in progress; otherwise only if the call
            // was neither hung up here nor timed out.
            case USER_RING_RECORD://通话记录
                LogUtils.d("IM消息", "MsgFragment收到USER_RING_RECORD消息:hasCancle:" + hasCancelled + "--CallActivity.isHanUpByGuest:" + CallActivity.hungUp + "---isCallTimeOut:" + callTimedOut);
                AppConstants.isRinging = false;
                AppConstants.isRingtonePlaying = false;
                ringRecordViewModel.saveRingRecord(wrapper);
                UserRingRecord userRingRecord = (UserRingRecord) wrapper.getPayload();
                ChatInfo callChatInfo;
                if (CallActivity.callInProgress) {
                    LogUtils.d("IM消息", "USER_RING_RECORD----MsgFragment---保存发送方消息");
                    // A zero duration means the call never connected, so the "no connect" text is
                    // stored with the USER_RING_CANCEL tag. Any other duration stores the "ended"
                    // text plus the formatted duration with the USER_RING_RECORD tag.
                    if (userRingRecord.getDuration() == 0) {
                        callChatInfo = chatViewModel.saveVideoStateMessage(userRingRecord.getIdialUser(), getContext().getResources().getString(R.string.video_state_tag),
                                getContext().getResources().getString(R.string.video_no_connent), ChatMsg.State.SUCCEED, "USER_RING_CANCEL");
                    } else {
                        callChatInfo = chatViewModel.saveVideoStateMessage(userRingRecord.getIdialUser(), getContext().getResources().getString(R.string.video_state_tag),
                                getContext().getResources().getString(R.string.video_ended) + " " + TimeUtils.formatDuration(userRingRecord.getDuration()), ChatMsg.State.SUCCEED, "USER_RING_RECORD");
                    }
                    // The saved message is posted on EventBus so that subscribers showing this
                    // conversation can append it.
                    EventBus.getDefault().post(new ChatWrapper(callChatInfo));
                }else {
                    // Leaves early when the call was ended locally or timed out, so those cases
                    // get no chat-state message from this branch.
                    if (CallActivity.hungUp || callTimedOut) {
                        return;
                    }
                    LogUtils.d("IM消息", "USER_RING_RECORD----MsgFragment---保存发送方消息");
                    if (userRingRecord.getDuration() == 0) {
                        callChatInfo = chatViewModel.saveVideoStateMessage(userRingRecord.getIdialUser(), getContext().getResources().getString(R.string.video_state_tag),
                                getContext().getResources().getString(R.string.video_no_connent), ChatMsg.State.SUCCEED, "USER_RING_CANCEL");
                    } else {
                        callChatInfo = chatViewModel.saveVideoStateMessage(userRingRecord.getIdialUser(), getContext().getResources().getString(R.string.video_state_tag),
                                getContext().getResources().getString(R.string.video_ended) + " " + TimeUtils.formatDuration(userRingRecord.getDuration()), ChatMsg.State.SUCCEED, "USER_RING_RECORD");
                    }
                    EventBus.getDefault().post(new ChatWrapper(callChatInfo));
                }
                break;
            // The callee did not answer in time: the timeout flag that USER_RING_RECORD checks is
            // set and the alerts stop.
            case USER_RING_TIMEOUT://被叫超时
                callTimedOut = true;
                AppConstants.isRinging = false;
                if (CheckUtils.isNotNull(ringPlayer)) {
                    AlertUtils.stopRingtone(ringPlayer);
                    AppConstants.isRingtonePlaying = false;
                }
                if (CheckUtils.isNotNull(ringVibrator)) {
                    AlertUtils.cancelVibration(ringVibrator);
                }
                break;
            // Incoming live call: only WAITING rings are acted on. A ring screen opens only if the
            // caller has not just cancelled and no ring is already in progress.
            case USER_RING_TO://直播被叫
                UserRing ring = (UserRing) wrapper.getPayload();
                if (ring.getState() == UserRing.State.WAITING) {
                    LogUtils.d("直播", "offset：" + (System.currentTimeMillis() - CallActivity.lastDestroyTime));
                    if (!hasCancelled) {
                        LogUtils.d("拨号界面", "MsgFragment跳转拨号界面" + CallActivity.callInProgress);
                        LogUtils.d("直播", "hasCancle+++++++++++直播...." + AppConstants.isRinging);
                        if (!AppConstants.isRinging) {
                            LogUtils.d("直播", "hasCancle-----直播...." + AppConstants.isRinging);
                            // An existing CallActivity on top is finished before a new callee
                            // screen is started, so at most one is opened from here.
                            if (ActivityStack.getInstance().getTopActivity().getClass().equals(CallActivity.class)) {
                                ((CallActivity) ActivityStack.getInstance().getTopActivity()).finish();
                            }
                            Activity topActivity = ActivityStack.getInstance().getTopActivity();
                            // The new call screen is started from whichever activity is on top, so
                            // it opens over the current screen rather than from this fragment.
                            Intent intent = CallActivity.newCalleeIntent(topActivity, ring, bean);
                            LogUtils.d("直播", "actvitity：" + topActivity);
                            topActivity.startActivity(intent);
                            AppConstants.isRinging = true;
                            LogUtils.d("直播", "hasCancle-----直播+++++");
                            // When ActivityStack reports false on OPPO or vivo devices, a
                            // high-priority full-screen notification with the same intent is also
                            // posted, so the call can still reach the user.
                            if (!ActivityStack.getInstance().isTopActivity()) {
                                if ("OPPO".equals(Build.BRAND) || "vivo".equals(Build.BRAND)) {
                                    PendingIntent pendingIntent = null;
                                    if (CheckUtils.isNotNull(intent)) {
                                        pendingIntent = PendingIntent.getActivity(getContext(), 0, intent,
                                                PendingIntent.FLAG_UPDATE_CURRENT);
                                    }
                                    NotificationManager notificationManager = (NotificationManager) getContext().getSystemService(Context.NOTIFICATION_SERVICE);
                                    Notification.Builder builder = new Notification.Builder(getContext())
                                            .setAutoCancel(true)
                                            .setSmallIcon(R.mipmap.ic_launcher)
                                            .setWhen(System.currentTimeMillis())
                                            .setContentTitle(bean.getName())
                                            .setContentText(getContext().getResources().getString(R.string.video_call_invite))
                                            .setContentIntent(pendingIntent)
                                            .setPriority(Notification.PRIORITY_HIGH)
                                            .setDefaults(Notification.DEFAULT_ALL)
                                            .setFullScreenIntent(pendingIntent, true)
                                            .setVisibility(Notification.VISIBILITY_PUBLIC);
                                    // From Android O a notification must name a channel, so a
                                    // high-importance channel using the package name as its id is
                                    // created before posting; creating an existing channel again
                                    // does not fail.
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                        builder.setChannelId(getContext().getPackageName());
                                        NotificationChannel notificationChannel = new NotificationChannel(getContext().getPackageName(), "call",
                                                NotificationManager.IMPORTANCE_HIGH);
                                        notificationManager.createNotificationChannel(notificationChannel);
                                    }
                                    // A fixed notification id of 0 means a newer ring replaces the
                                    // previous notification instead of adding another.
                                    notificationManager.notify(0, builder.build());

                                }
                            }
                            // The ringtone and vibration start only if nothing is already playing,
                            // and the shared flag is set so later events know to stop them.
                            if (!AppConstants.isRingtonePlaying) {
                                ringVibrator = AlertUtils.vibrate(getContext());
                                ringPlayer = AlertUtils.playRingtone(getContext());
                                AppConstants.isRingtonePlaying = true;
                            }

                        }
                    }
                    // Runs for every WAITING ring, even one skipped because of a cancel, so a
                    // cancel blocks only one ring.
                    hasCancelled = false;//设置拨号方没有挂断

                }
                break;
            // The caller hung up before answer: the next WAITING ring is suppressed and the alerts
            // stop, using the same flag rules as the reject branch.
            case USER_RING_CANCEL://用户取消
                hasCancelled = true;//设置拨号方挂断了。
                AppConstants.isRinging = false;
                if (CheckUtils.isNotNull(ringPlayer)) {
                    AlertUtils.stopRingtone(ringPlayer);
                    AppConstants.isRingtonePlaying = false;
                }
                if (CheckUtils.isNotNull(ringVibrator)) {
                    AlertUtils.cancelVibration(ringVibrator);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Handles taps on the match bar with the same event report and destination as a banner item
     * click.
     */
    @OnClick
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_match:
                EventReporter.getInstance().report(getContext(), AppConstants.MATCH_EVENT_PAGE, AppConstants.MATCH_EVENT_ACTION, AppConstants.MATCH_EVENT_FROM_MSG, null);
                startActivity(MatchActivity.newIntent(getContext(), true, "message"));
                break;
            default:
                break;
        }
    }

    /**
     * Keeps visibleToUser in step with the pager's visibility hint, which the banner timer checks
     * on each tick.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        visibleToUser = isVisibleToUser;
    }

    /**
     * Clears the row's unread count locally and in storage. The Handler is created on the calling
     * thread, which is the main thread for both click paths, so the work runs there 200 ms later.
     */
    private void clearUnreadAndRefresh(ChatListInfo info) {
        Handler mHandler = new Handler();
        Runnable r = () -> {
            long uid = info.getUid();
            info.setUnreadCount(0L);
            // The whole list is redrawn, because the row is changed in place and its position is
            // not tracked.
            msgAdapter.notifyDataSetChanged();
            chatViewModel.markChatRead(uid);
        };
        mHandler.postDelayed(r, 200);
    }

    /**
     * Loads a fresh random-match result each time it is called. Each call adds a new observer to
     * the LiveData returned by fetchRandomMatch. Failed responses change nothing.
     */
    private void loadMatchBanner() {
        guestViewModel.fetchRandomMatch().observe(this, new Observer<BaseResponse<MatchRandomUser>>() {
            @Override
            public void onChanged(BaseResponse<MatchRandomUser> response) {
                // On success the queue and the banner are emptied before new heads arrive, so
                // heads from an earlier load are not kept.
                if (response.succeed()) {
                    bannerUids.clear();
                    matchBannerAdapter.setNewData(new ArrayList<>());
                    MatchRandomUser matchRandomUser = response.getData();
                    // The tip text is the returned count followed by the localized suffix, for
                    // example 12 followed by the tip string.
                    tvMatchingTip.setText(matchRandomUser.getNum() + " " + getResources().getString(R.string.match_home_tip));
                    if (CheckUtils.isNotEmpty(matchRandomUser.getHeads())) {
                        // With more than two heads, only the first two are shown (indexes 0 and
                        // 1); with one or two, all are shown. Either way every head goes into
                        // bannerUids for rotation.
                        if (matchRandomUser.getHeads().size() >2) {
                            for (int i = 0; i< matchRandomUser.getHeads().size();i++){
                                if (i<=1){
                                    matchBannerAdapter.addData(matchRandomUser.getHeads().get(i));
                                }
                            }
                        } else {
                            matchBannerAdapter.setNewData(matchRandomUser.getHeads());
                        }
                        bannerUids.addAll(matchRandomUser.getHeads());
                        // Rotation only starts when at least one head came back; with an empty
                        // head list any earlier timer keeps running.
                        startBannerScroll();
                    }
                }
            }
        });
    }

    /**
     * Builds a centered placeholder with the "no data" tip and no refresh control.
     */
    private void initEmptyView() {
        emptyView = new EmptyView(context);
        emptyView.setGravity(Gravity.CENTER);
        emptyView.setRefreshVisible(false);
        emptyView.setTips(R.string.no_data);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_msg;
    }

    /**
     * Triggers the chat list, unread count and latest call-record loads; their results arrive
     * through the observers registered in initData.
     */
    @Override
    protected void initEvents() {
        chatViewModel.refreshChatList();
        chatViewModel.refreshUnreadCount();
        ringRecordViewModel.loadLatestRecordInfo();
    }

    /**
     * Registers for EventBus, builds the adapter, obtains the view models and attaches all
     * LiveData observers. initViews relies on the fields set here.
     */
    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        context = getContext();
        msgAdapter = new MsgAdapter();
        msgAdapter.setOnItemClickListener((adapter, view, position) -> {//进入聊天界面
            ChatListInfo info = msgAdapter.getItem(position);
            openChat(info);
            clearUnreadAndRefresh(info);
        });
        // A long press on the official conversation returns false, so it is not consumed and
        // cannot be deleted. Any other row opens the delete dialog and consumes the press.
        msgAdapter.setOnItemLongClickListener((adapter, view, position) -> {//长按删除
            long uid = msgAdapter.getItem(position).getUid();
            if (uid == ChatUser.OFFICER_UID) {
                return false;
            }
            confirmDeleteMsg(uid, position);
            return true;
        });
        chatViewModel = ViewModelProviders.of(this).get(ChatViewModel.class);
        ringRecordViewModel = ViewModelProviders.of(this).get(RingRecordViewModel.class);
        guestViewModel = ViewModelProviders.of(this).get(GuestViewModel.class);
        CallViewModel callViewModel = ViewModelProviders.of(this).get(CallViewModel.class);
        // Keeps the call-record row in step with the latest record. The row is always visible;
        // only its text, icon and selection change.
        ringRecordViewModel.getLatestRecordInfo().observe(this, new Observer<RingRecordInfo>() {
            @Override
            public void onChanged(@Nullable RingRecordInfo ringRecordInfo) {
                if (ringRecordInfo == null) {
                    noRingRecord = true;
                    mRingRecordLl.setVisibility(View.VISIBLE);
                    // With no record, the divider takes the same visibility as the official row.
                    mDividerView.setVisibility(mOfficialLl.getVisibility());
                    mLatestRecordTv.setCompoundDrawables(null, null, null, null);
                    mLatestRecordTv.setText(getString(R.string.video_null_text));
                } else {
                    noRingRecord = false;
                    mRingRecordLl.setVisibility(View.VISIBLE);
                    mDividerView.setVisibility(View.VISIBLE);
                    String duration = TimeUtils.formatDuration(ringRecordInfo.getDuration());
                    String name = ringRecordInfo.getName();
                    // A zero-duration record is shown in the selected style with the failure text;
                    // otherwise the latest-record format string is filled with the formatted
                    // duration and the name.
                    if (ringRecordInfo.getDuration() == 0) {
                        mLatestRecordTv.setSelected(Boolean.TRUE);
                        mLatestRecordTv.setText(getString(R.string.call_video_fail));
                    } else {
                        mLatestRecordTv.setSelected(Boolean.FALSE);
                        mLatestRecordTv.setText(String.format(getString(R.string.latest_ring_record), duration,name));
                    }
                }
            }
        });

        // Each chat-list update splits off NOTICE rows into the official header and sends the rest
        // on for host-time enrichment. The list it receives is changed in place.
        ChatListLiveData.getInstance().observe(this, new Observer<List<ChatListInfo>>() {
            @Override
            public void onChanged(@Nullable List<ChatListInfo> chatListInfoList) {
                // Any list update ends the pull-to-refresh spinner, including the one started by
                // onRefresh.
                layout_refresh.setRefreshing(false);
                LogUtils.d("消息", "Msg消息刷新");
                officialMsgs.clear();
                if (CheckUtils.isNotEmpty(chatListInfoList)) {
                    // Example: [N1, T1, N2] leaves [T1] in the list and [N1, N2] in officialMsgs,
                    // and N2 then becomes the header entry.
                    for (int i = 0; i < chatListInfoList.size(); i++) {
                        ChatListInfo info = chatListInfoList.get(i);
                        PayloadType type = info.getPayloadType();
                        if (type == PayloadType.NOTICE) {
                            chatListInfoList.remove(i);
                            // 删除后下一项移到当前位置，需重新检查
                            i--;
                            officialMsgs.add(info);
                        }
                    }
                }
                // The last notice in list order is shown in the header: its list text, plus an
                // unread badge only when its count is above zero.
                if (CheckUtils.isNotEmpty(officialMsgs)) {
                    //直接取最后一条要通知显示的
                    ChatListInfo lastOfficial = officialMsgs.get(officialMsgs.size() - 1);
                    mOfficialLl.setVisibility(View.VISIBLE);
                    mDividerView.setVisibility(View.VISIBLE);
                    mOfficialDescTv.setVisibility(View.VISIBLE);
                    officialInfo = lastOfficial;
                    mOfficialDescTv.setText(lastOfficial.getTextInList());
                    if (lastOfficial.getUnreadCount() > 0) {
                        mOfficialUnreadCountTv.setVisibility(View.VISIBLE);
                        mOfficialUnreadCountTv.setText(String.valueOf(lastOfficial.getUnreadCount()));
                    } else {
                        mOfficialUnreadCountTv.setVisibility(View.GONE);
                    }
                } else {
                    // With no notices the header stays visible with blank text, and officialInfo
                    // keeps whatever it held before.
                    mOfficialLl.setVisibility(View.VISIBLE);
                    mOfficialDescTv.setText(" ");
                    mDividerView.setVisibility(mOfficialLl.getVisibility());
                }
                LogUtils.d("消息", "Msg消息准备赋值列表");
                // An empty or null list clears the adapter, and no host-time request is made.
                if (!CheckUtils.isNotEmpty(chatListInfoList)) { // 没有任何会话记录
                    msgAdapter.setNewData(null);
                } else {
                    // If the first row belongs to another user, the list is cleared at once
                    // instead of showing stale rows until the filtered data arrives.
                    if (chatListInfoList.get(0).getOwner_uid() != UserSession.getInstance().getUser().getUid()) {
                        msgAdapter.setNewData(null);
                    }
                    requestOnlineState(chatListInfoList);
                }
            }
        });
        NotificationStateLiveData.getInstance().observe(this, (enabled) -> setNotificationTipVisible(enabled));

        IMStateLiveData.getInstance().observe(this, (it) -> updateReconnectView(it));
    }

    /**
     * Builds one host-time parameter per remaining conversation uid, replacing the previous
     * request's parameters, and starts the host-time load.
     */
    private void requestOnlineState(List<ChatListInfo> chatListInfoList) {
        LogUtils.d("消息列表请求测试", "info.size：" + chatListInfoList.size());
        onlineStateParams.clear();
        for (int i = 0; i < chatListInfoList.size(); i++) {
            ChatListInfo info = chatListInfoList.get(i);
            HostOnlineStateParam param = new HostOnlineStateParam(info.getUid());
            onlineStateParams.add(param);
        }
        loadHostChatTime(chatListInfoList, onlineStateParams);
    }

    /**
     * Builds the chat counterpart from the row's uid, name, avatar and gender and opens
     * ChatActivity for it.
     */
    private void openChat(ChatListInfo info) {
        ChatUser user = new ChatUser();
        user.setId(info.getUid());
        user.setName(info.getName());
        user.setAvatar(info.getAvatar());
        user.setGender(info.getGender());
        startActivity(ChatActivity.createIntent(getActivity(), user));
    }

    /**
     * Fetches host time data for the given rows and then shows only the rows owned by the current
     * user. With no parameters nothing is requested and the adapter keeps its current data.
     */
    private void loadHostChatTime(List<ChatListInfo> info, List<HostOnlineStateParam> onlineStateParams) {
        for (ChatListInfo info11 : info) {
            LogUtils.d("主播在线", "当前id：" + info11.getUid());
        }

        if (CheckUtils.isNotEmpty(onlineStateParams)) {
            guestViewModel.fetchHostChatListTimes(onlineStateParams).observe(this, new Observer<BaseResponse<List<HostChatListTime>>>() {//获取主播最近的
                @Override
                public void onChanged(@Nullable BaseResponse<List<HostChatListTime>> response) {
                    LogUtils.d("主播时长", "MsgFragment===获取到的数据:" + JsonUtils.toJson(response));
                    // A successful response updates the rows in place; each returned item is
                    // matched to rows by uid, and its time, call state and id are copied onto them
                    // as text.
                    if (response.succeed()) {
                        if (CheckUtils.isNotEmpty(response.getData())) {
                            for (HostChatListTime item : response.getData()) {
                                for (ChatListInfo chatListInfo : info) {
                                    if (chatListInfo.getUid() == item.getTheirId()) {
                                        chatListInfo.setOffLinetime(String.valueOf(item.getTime()));
                                        chatListInfo.setCallState(item.getCallState());
                                        chatListInfo.setTheirId(String.valueOf(item.getTheirId()));
                                    }
                                }
                            }
                            LogUtils.d("消息", "客户端msg列表赋值");
                        }
                    } else {
                        // On failure the server message is shown, but the list is still filtered
                        // and displayed below without the extra data.
                        ToastUtils.showShort(getContext(), response.getMsg());
                    }
                    // Keeps only rows whose owner uid equals the signed-in user's uid, so
                    // conversations stored for another account are hidden.
                    filteredMsgs.clear();
                    for (ChatListInfo info1 : info) {
                        if (info1.getOwner_uid() == UserSession.getInstance().getUser().getUid()) {
                            filteredMsgs.add(info1);
                        }
                    }
                    msgAdapter.setNewData(filteredMsgs);
                }
            });
        }
    }

    /**
     * The "notifications disabled" tip is shown exactly when notifications are off.
     */
    private void setNotificationTipVisible(boolean enabled) {
        mNotificationNotOpenTv.setVisibility(enabled ? View.GONE : View.VISIBLE);
    }

    /**
     * Asks before deleting. On confirm, the row at the position captured at long-press time is
     * removed and all stored messages for that uid are deleted.
     */
    private void confirmDeleteMsg(long uid, int position) {
        DeleteMsgDialog dialog = new DeleteMsgDialog();
        dialog.setDeleteListener((v) -> {
            dialog.dismissAllowingStateLoss();
            msgAdapter.remove(position);
            chatViewModel.deleteAllMessages(uid);
        });
        dialog.setCancelListener((v) -> dialog.dismissAllowingStateLoss());
        dialog.show(getChildFragmentManager(), "deleteMsgDialog");
    }

    /**
     * Shows the reconnect banner only on CONNECT_FAIL and hides it on CONNECT_SUCCESS; other
     * states leave it as it is.
     */
    private void updateReconnectView(IMState imState) {
        switch (imState) {
            case CONNECT_SUCCESS:
                mReconnectTv.setVisibility(View.GONE);
                break;
            case CONNECT_FAIL:
                mReconnectTv.setVisibility(View.VISIBLE);
                mReconnectTv.setText(R.string.network_reconnect);
                mReconnectTv.setBackgroundResource(R.drawable.bg_reconnect_msg_chat);
                break;
            default:
                break;
        }
    }

    /**
     * Binds the views, fits the status bar, attaches the adapter, sets the initial notification
     * tip, and wires pull-to-refresh, list scrolling and the match banner.
     */
    @Override
    protected void initViews(View view) {
        // Must run before any @BindView field is used; the binder it returns is released in
        // onDestroyView.
        unbinder = ButterKnife.bind(this, view);

        StatusBarUtils.fitStatusBar(getContext(), tv_top);
        StatusBarUtils.setTranslucent(getActivity());
        initEmptyView();
        mMsgRv.setLayoutManager(new LinearLayoutManager(getContext()));
        msgAdapter.setNewData(null);
        mMsgRv.setAdapter(msgAdapter);
        // Sets the tip from the current system setting so it is correct before
        // NotificationStateLiveData emits.
        setNotificationTipVisible(AppInfoUtils.isNotificationEnabled(context));

        layout_refresh.setEnabled(true);
        // A pull reloads the chat list and rebuilds the match banner; the spinner stops when the
        // chat-list observer next fires.
        layout_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshing = true;
                chatViewModel.refreshChatList();
                setupMatchBanner();
            }
        });
        setupScrollListener();
        setupMatchBanner();
    }

}
