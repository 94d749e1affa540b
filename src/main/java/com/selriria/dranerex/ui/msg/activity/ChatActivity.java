/*
 * Runs a one-to-one chat screen: it pages stored messages into a reversed list, publishes text and
 * image messages over the IM client, and stores and shows incoming payloads, gifts and video call
 * invites. A sent message is first saved locally as uploading and added to the list. It is then
 * tracked in two maps: by trace id for the publish result and by client message id for server
 * receipts. Both paths move the same row object to succeeded, failed or not allowed, in memory and
 * in storage. Incoming IM messages, publish results and gift selections arrive through EventBus
 * subscribers on the main thread, while network data comes through view model LiveData observed
 * against this activity. A call starts only after camera and microphone are granted and the call
 * price is known; a call begun by accepting an invite returns a result that updates that invite
 * row.
 */
package com.selriria.dranerex.ui.msg.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.selriria.dranerex.AppConstants;
import com.selriria.dranerex.model.manager.ConfigFlags;
import com.selriria.dranerex.api.response.BaseResponse;
import com.selriria.dranerex.api.response.ResponseCode;
import com.selriria.dranerex.bean.ChatWrapper;
import com.selriria.dranerex.bean.GiftItem;
import com.selriria.dranerex.event.EventReporter;
import com.selriria.dranerex.im.payload.Notice;
import com.selriria.dranerex.im.payload.PayloadType;
import com.selriria.dranerex.im.payload.PayloadWrapper;
import com.selriria.dranerex.im.payload.Receipt;
import com.selriria.dranerex.im.payload.UserSendBody;
import com.selriria.dranerex.im.payload.UserText;
import com.selriria.dranerex.im.IMClient;
import com.selriria.dranerex.im.codec.ImPayloadParser;
import com.selriria.dranerex.im.topic.chat.SendTopic;
import com.selriria.dranerex.model.Album;
import com.selriria.dranerex.model.CallState;
import com.selriria.dranerex.model.ChatInfo;
import com.selriria.dranerex.model.ChatMsg;
import com.selriria.dranerex.model.ChatUser;
import com.selriria.dranerex.model.Emoji;
import com.selriria.dranerex.model.Gift;
import com.selriria.dranerex.model.GiftList;
import com.selriria.dranerex.model.HostPrice;
import com.selriria.dranerex.model.IMState;
import com.selriria.dranerex.model.OtherUserInfo;
import com.selriria.dranerex.model.User;
import com.selriria.dranerex.model.UserBase;
import com.selriria.dranerex.model.manager.IMStateLiveData;
import com.selriria.dranerex.model.manager.UserSession;
import com.selriria.dranerex.repository.I18nRepo;
import com.selriria.dranerex.ui.PageRouter;
import com.selriria.dranerex.ui.base.BaseActivity;
import com.selriria.dranerex.ui.call.CallActivity;
import com.selriria.dranerex.ui.call.CallFinishDialogFragment;
import com.selriria.dranerex.ui.me.info.ReportDialog;
import com.selriria.dranerex.ui.me.info.UserInfoActivity;
import com.selriria.dranerex.ui.msg.adapter.ChatAdapter;
import com.selriria.dranerex.ui.vip.VipDialogPay;
import com.selriria.dranerex.ui.widget.LinearItemDecoration;
import com.selriria.dranerex.ui.widget.emojiview.EmojiView;
import com.selriria.dranerex.ui.widget.giftview.GiftDialogFragment;
import com.selriria.dranerex.util.CheckUtils;
import com.selriria.dranerex.util.DisplayUtils;
import com.selriria.dranerex.util.JsonUtils;
import com.selriria.dranerex.util.KeyboardObserver;
import com.selriria.dranerex.util.KeyboardUtils;
import com.selriria.im.util.LogUtils;
import com.selriria.dranerex.util.PermissionUtils;
import com.selriria.dranerex.util.PrefsHelper;
import com.selriria.dranerex.util.TimeUtils;
import com.selriria.dranerex.util.ToastUtils;
import com.selriria.dranerex.vm.CallViewModel;
import com.selriria.dranerex.vm.ChatViewModel;
import com.selriria.dranerex.vm.GiftViewModel;
import com.selriria.dranerex.vm.GuestViewModel;
import com.selriria.dranerex.vm.HostViewModel;
import com.selriria.im.api.events.biz.InstantMessage;
import com.selriria.im.api.events.mqtt.PublishMessageEvents;
import com.selriria.im.mqtt.QoS;
import com.holo.R;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Chat screen with a single user: text, image, gift and video invite messages.
 * Sent messages are shown immediately and their state is updated from publish results and receipts.
 */
public class ChatActivity extends BaseActivity {
    private Unbinder unbinder;
    private ChatViewModel chatViewModel;
    private HostViewModel hostViewModel;
    private GuestViewModel guestViewModel;
    private GiftViewModel giftViewModel;
    private CallViewModel callViewModel;
    /**
     * Counts pages loaded beyond the first; loadMoreMessages derives pageOffset and pageLimit from
     * it before each request. With pageSize 30 the first load uses offset 0 and limit 30, the
     * first scroll to the top gives index 1, offset 30 and limit 60, and the next gives index 2,
     * offset 60 and limit 90.
     */
    private int pageIndex;
    /**
     * Also the threshold in onMessagesLoaded: a page holding fewer rows than this is treated as
     * the last one.
     */
    private int pageSize = 30;
    private int pageOffset;
    /**
     * Row created by the most recent sendTextOrImage call.
     */
    private ChatInfo currentInfo;
    private int pageLimit = pageSize;
    /**
     * Filled from the gift list response in initData2, cleared before each refill, and handed to
     * GiftDialogFragment when the gift dialog opens; it stays empty until that request succeeds.
     */
    private List<Gift> giftItems = new ArrayList<>();
    /**
     * Read from the chat_user extra written by createIntent; its id selects the stored pages, the
     * publish topic, the profile and state requests, and which incoming messages belong to this
     * screen.
     */
    private ChatUser chatUser;
    @BindView(R.id.rl_title)
    RelativeLayout rl_title;
    @BindView(R.id.ll_state)
    LinearLayoutCompat ll_state;
    @BindView(R.id.iv_state)
    AppCompatImageView iv_state;
    @BindView(R.id.tv_state)
    AppCompatTextView tv_state;

    /**
     * {@code true} once the user has scrolled up to load older pages.
     */
    private boolean loadingMore;
    /**
     * No older messages are left to load.
     */
    private boolean noMoreMessages;

    /**
     * Created in initData2. Receipt and publish handlers change row objects taken from the two
     * maps and then call notifyDataSetChanged, so the maps must hold the same ChatInfo instances
     * that were added to this adapter.
     */
    private ChatAdapter chatAdapter;
    /**
     * Sent messages keyed by their client message id (also video invite message ids).
     */
    private Map<Long, ChatInfo> infoByMsgId;
    /**
     * Sent messages keyed by the trace id returned when publishing.
     */
    private Map<String, ChatInfo> infoByTraceId;
    /**
     * Number of picked pictures already delivered.
     */
    private int picIndex = 0;
    /**
     * Pictures from the last picker result that have a URL; DELIVER handling counts echoes against
     * its size to know when the whole batch has been sent, then clears it.
     */
    private List<Album> selectedAlbums = new ArrayList<>();
    @BindView(R.id.chat_rv)
    RecyclerView mChatRv;
    @BindView(R.id.ll_bottom)
    LinearLayoutCompat ll_bottom;
    @BindView(R.id.chat_tv_reconnect)
    AppCompatTextView mReconnectTv;
    @BindView(R.id.chat_tv_username)
    AppCompatTextView mUsernameTv;
    @BindView(R.id.chat_iv_report)
    AppCompatImageView mChatIvReport;
    @BindView(R.id.chat_ll_become_vip)
    LinearLayoutCompat mBecomeVipLl;
    @BindView(R.id.ll_chat_operate_iv_gift)
    FrameLayout mGiftIv;
    @BindView(R.id.ll_chat_operate_iv_call)
    LinearLayoutCompat mCallIv;
    @BindView(R.id.chat_ll_operate_bottom)
    LinearLayoutCompat mOperateBottomLl;
    @BindView(R.id.ic_call_chat)
    SVGAImageView mIcCallChat;
    @BindView(R.id.ll_chat_operate_iv_video_invite)
    LinearLayoutCompat chat_operate_iv_video_invite;
    @BindView(R.id.ll_chat_operate_iv_pic)
    LinearLayoutCompat ll_chat_operate_iv_pic;
    @BindView(R.id.et_input)
    AppCompatEditText mInputEdt;
    @BindView(R.id.chat_operate_iv_send)
    AppCompatImageView mSendIv;
    @BindView(R.id.ll_chat_operate_iv_emoji_bg)
    AppCompatImageView ll_chat_operate_iv_emoji_bg;
    @BindView(R.id.emoji_view)
    EmojiView mEmojiView;
    /**
     * Created in initViews with reverse layout, so position 0 is the newest message at the bottom
     * and scrollToPosition(0) jumps to it.
     */
    private LinearLayoutManager layoutManager;
    @BindView(R.id.chat_iv_gift_anim)
    AppCompatImageView mChatGiftAnim;
    /**
     * Last successful gift list response; its gifts are copied into giftItems.
     */
    private GiftList giftList;
    /**
     * Set when a {@link PayloadType#USER_RING_CANCEL} was received; later ring records are skipped.
     */
    private boolean ringCancelled = false;
    /**
     * Set when a {@link PayloadType#USER_RING_TIMEOUT} was received; later ring records are skipped.
     */
    private boolean ringTimedOut = false;
    /**
     * Stays null until getHostPrice succeeds; startCall opens no call while it is null.
     */
    private HostPrice hostPrice;
    private CallFinishDialogFragment callFinishDialog;
    private OtherUserInfo otherUserInfo;
    /**
     * Request code for PicSelectActivity, matched in onActivityResult; 176 is used for calls
     * started from an accepted invite and 100 for the permission request.
     */
    private int pickPicRequestCode = 186;
    /**
     * Both must be granted before startCall runs, checked in checkCallPermission and again in
     * onRequestPermissionsResult.
     */
    private String[] callPermissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
    /**
     * {@code true} while an own message is being sent, so its DELIVER echo is not stored again.
     */
    private boolean awaitingSend = false;
    /**
     * Whether the emoji panel is shown.
     */
    private boolean emojiVisible;
    private VipDialogPay vipDialog;

    /**
     * Video invite being accepted, kept until the call result comes back.
     */
    private ChatInfo pendingInviteInfo;
    /**
     * Set by the invite accept button and cleared in startCall once that call is launched, so only
     * the call following an accept is started for a result with request code 176.
     */
    private boolean acceptingInvite = false;
    /**
     * Created with the activity, so it runs on the thread that built it; it only carries the
     * delayed state query posted after a connect failure and is emptied in onDestroy.
     */
    private final Handler callStateHandler = new Handler();

    // Loads and starts the video call animation
    private void loadChatVideoSvga() {
        Object parserCompanion = SVGAParser.Companion;
        // Parses the bundled animation asynchronously; onError leaves the call icon without an
        // animation.
        SVGAParser parser = new SVGAParser(getHostActivity());
        parser.decodeFromAssets("svga/chat_video_svg.svga", new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity videoItem) {
                // The parse can finish after onDestroy has unbound the views, which sets the bound
                // fields to null, hence this check.
                if (mIcCallChat != null) {
                    SVGADrawable drawable = new SVGADrawable(videoItem);
                    mIcCallChat.setImageDrawable(drawable);
                    mIcCallChat.startAnimation();
                }
            }
            @Override
            public void onError() {
            }
        });
    }

    /**
     * Single ButterKnife click handler for the screen, dispatching on the clicked view id.
     */
    @OnClick({R.id.chat_fl_body, R.id.chat_iv_back, R.id.chat_iv_report, R.id.chat_operate_iv_send,
            R.id.chat_tv_become_vip, R.id.ll_chat_operate_iv_call, R.id.ll_chat_operate_iv_emoji,
            R.id.ll_chat_operate_iv_gift, R.id.ll_chat_operate_iv_pic, R.id.ll_chat_operate_iv_video_invite})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.chat_fl_body:
                hideEmojiAndKeyboard();
                break;
            case R.id.chat_iv_report:
                if (!isFinishing()) {
                    // The report dialog is keyed by the chat user id and is not shown on a
                    // finishing activity.
                    ReportDialog.newInstance(chatUser.getId()).show(getSupportFragmentManager(), "reportDialog");
                }
                break;
            case R.id.ll_chat_operate_iv_gift:
                openGiftDialog();
                break;
            case R.id.chat_tv_become_vip:
                openVipDialog();
                break;
            case R.id.chat_iv_back:
                // inChatRoom is cleared here, in onBackPressed and in onDestroy, and set in initData2.
                ConfigFlags.getInstance().setInChatRoom(false);
                finish();
                break;
            case R.id.ll_chat_operate_iv_pic:
                // Picture picking is allowed only when AppConstants.reviewPassed is set; the
                // chosen pictures come back through onActivityResult under pickPicRequestCode.
                if (AppConstants.reviewPassed) {
                    startActivityForResult(new Intent(getHostActivity(), PicSelectActivity.class), pickPicRequestCode);
                } else {
                    ToastUtils.showShort(getHostActivity(), getString(R.string.data_review));
                }
                break;
            case R.id.ll_chat_operate_iv_emoji:
                toggleEmojiPanel();
                break;
            case R.id.ll_chat_operate_iv_video_invite:
                if (AppConstants.reviewPassed) {
                    sendVideoInvite();
                } else {
                    ToastUtils.showShort(getHostActivity(), getString(R.string.data_review));
                }
                // analytics
                Map<String, Object> params3 = new HashMap<>();
                params3.put("sendToUserid", chatUser.getId());
                EventReporter.getInstance().report(getHostActivity(), AppConstants.EVENT_CATEGORY_VIDEO, AppConstants.EVENT_ACTION_VIDEO_INVITE, AppConstants.EVENT_LABEL_VIDEO_INVITE, params3);
                break;
            case R.id.chat_operate_iv_send:
                // If CheckUtils.hasText rejects the trimmed input, the method returns before
                // sending and before the analytics report.
                String data = mInputEdt.getText().toString().trim();
                if (!CheckUtils.hasText(data)) {
                    return;
                }
                sendTextOrImage(data, false);

                // Optional hook run after every text send when AppConstants.sendHookEnabled is
                // set.
                if (AppConstants.sendHookEnabled) {
                    AppConstants.onMessageSent(getHostActivity());
                }

                // analytics
                Map<String, Object> params5 = new HashMap<>();
                params5.put("sendToUserid", chatUser.getId());
                // The analytics parameters carry the receiver id and the full message text.
                params5.put("sendmessage", data);
                EventReporter.getInstance().report(getHostActivity(), AppConstants.EVENT_CATEGORY_CHAT, AppConstants.EVENT_ACTION_SEND, AppConstants.EVENT_LABEL_SEND, params5);
                break;
            case R.id.ll_chat_operate_iv_call:
                // Calls go through the permission check, which leads to startCall when both
                // permissions are present.
                checkCallPermission();
                break;
        }
    }

    /**
     * Starts the call if camera and microphone are granted, otherwise asks for them.
     */
    private void checkCallPermission() {
        // Request code 100 is matched in onRequestPermissionsResult, which calls startCall or
        // opens the app settings.
        if (PermissionUtils.hasPermissions(this, callPermissions)) {
            startCall();
        } else {
            PermissionUtils.requestPermissions(this, callPermissions, 100);
        }
    }

    @Override
    public void onBackPressed() {
        // The chat-room flag is cleared after the default back handling has run.
        super.onBackPressed();
        ConfigFlags.getInstance().setInChatRoom(false);
    }

    @OnTextChanged(R.id.et_input)
    void onInputTextChanged(CharSequence text, int start, int before, int count) {
        // Re-evaluated on every change, including the clear done after sending.
        updateSendButton();
    }

    /**
     * The send button is enabled only while the input has text.
     */
    private void updateSendButton() {
        // Uses the untrimmed length, so whitespace-only input enables the button; the click
        // handler trims the text again before sending.
        mSendIv.setEnabled(mInputEdt.length() > 0);
    }

    /**
     * Sends a failed message again.
     */
    private void resendMessage(ChatInfo info) {
        String traceId;
        // The row is shown as uploading before republishing; the state is kept as the enum
        // ordinal, as everywhere in this class.
        info.setState(ChatMsg.State.UPLOADING.ordinal());
        chatAdapter.notifyDataSetChanged();

        long msgId = info.getId();
        // An image row holds its URL as text and is resent as an image. The same client message
        // id is reused so receipts still find this row, and the new trace id is recorded for the
        // publish result.
        if (info.getPayloadType() == PayloadType.USER_IMG) {
            traceId = buildSendMessage(msgId, info.getText(), true);
        } else {
            traceId = buildSendMessage(msgId, info.getText(), false);
        }
        infoByTraceId.put(traceId, info);
        infoByMsgId.put(msgId, info);
    }

    /**
     * Shows the emoji panel.
     */
    private void showEmojiPanel() {
        if (isFinishing()) {
            return;
        }
        mEmojiView.setVisibility(View.VISIBLE);
        // Pages are set up again on every show, using the activity's fragment manager.
        mEmojiView.setupPages(getSupportFragmentManager());
    }

    /**
     * Shows the gift dialog.
     */
    private void openGiftDialog() {
        if (isFinishing()) {
            return;
        }
        // Clearing the flag keeps the emoji toggle in step, so the next tap on the emoji button
        // opens the panel.
        emojiVisible = false;
        hideEmojiView();
        KeyboardUtils.hideKeyboard(ChatActivity.this, mInputEdt);
        // The "chat" label given here is the same string onSendGiftEvent filters GiftItem events
        // on.
        GiftDialogFragment.newInstance(0L, chatUser.getId(), "chat", false, giftItems, false).show(getSupportFragmentManager(), "giftDialogFragment");
    }

    /**
     * Opens the VIP recharge dialog.
     */
    private void openVipDialog() {
        if (isFinishing()) {
            return;
        }
        // analytics
        EventReporter.getInstance().report(getHostActivity(), AppConstants.EVENT_CATEGORY_CHAT, AppConstants.EVENT_ACTION_VIP, AppConstants.EVENT_LABEL_RECHARGE, null);

        // The "chat_Recharge" argument is the source tag handed to the VIP payment dialog.
        vipDialog = VipDialogPay.newInstance("chat_Recharge");
        vipDialog.show(getSupportFragmentManager(), "vipDialog");
    }

    private void loadChatPage() {
        User user = UserSession.getInstance().getUser();
        if (user != null) {
            // Requests a page for the own uid and the chat user id with the current offset and
            // limit; the result arrives through the getChatInfos observer in onMessagesLoaded.
            chatViewModel.loadChatInfoPage(user.getUid(), chatUser.getId(), pageOffset, pageLimit);
        }
    }

    /**
     * Shows the other user's call state.
     *
     * @param callState the state, or {@code null} for offline
     * @param lastTime  last active time shown while offline, {@code -1} if unknown
     */
    private void updateCallStatus(CallState callState, long lastTime) {
        ll_state.setVisibility(View.VISIBLE);
        // A null state and any state other than BUSY or IDLE share the offline styling. For
        // example, loadCallState passes OFF with a numeric time, which shows a relative time; -1
        // shows the plain offline text.
        if (callState == null) {
            iv_state.setImageResource(R.drawable.icon_chat_off);
            tv_state.setTextColor(getResources().getColor(R.color.gray2));
            if (lastTime != -1) {
                tv_state.setText(TimeUtils.formatRelativeTime(getHostActivity(), String.valueOf(lastTime)));
            } else {
                tv_state.setText(R.string.offline);
            }
        } else {
            if (callState == CallState.BUSY) {
                iv_state.setImageResource(R.drawable.icon_host_busy);
                tv_state.setText(R.string.busy);
                tv_state.setTextColor(getResources().getColor(R.color.orange));
            } else if (callState == CallState.IDLE) {
                iv_state.setImageResource(R.drawable.icon_host_online);
                tv_state.setText(R.string.online);
                tv_state.setTextColor(getResources().getColor(R.color.green1));
            } else {
                iv_state.setImageResource(R.drawable.icon_chat_off);
                tv_state.setTextColor(getResources().getColor(R.color.gray2));
                if (lastTime != -1) {
                    tv_state.setText(TimeUtils.formatRelativeTime(getHostActivity(), String.valueOf(lastTime)));
                } else {
                    tv_state.setText(R.string.offline);
                }
            }
        }
    }

    /**
     * @param text    text, or image url when {@code isImage}
     * @param isImage whether an image is sent
     */
    private void sendTextOrImage(String text, boolean isImage) {
        String traceId;
        // The row is stored first so its id can serve as the client message id; both maps are
        // filled in this call, before any publish result or receipt posted to the main thread can
        // be handled.
        currentInfo = buildChatInfo(text, isImage);
        long msgId = currentInfo.getId();
        traceId = buildSendMessage(msgId, text, isImage);
        infoByTraceId.put(traceId, currentInfo);
        infoByMsgId.put(currentInfo.getId(), currentInfo);
        // Makes the DELIVER echo of this message skip storage in onInstantMessage, since the row
        // already exists.
        awaitingSend = true;
        mInputEdt.getText().clear();
        // The other user's state is queried again after each send.
        loadCallState();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_chat;
    }

    @Override
    protected void onAfterCreate() {
        super.onAfterCreate();
    }


    @Override
    protected void initViews() {
        // Binding must come first, because every bound field below is null until then.
        unbinder = ButterKnife.bind(this);
        updateSendButton();
        mReconnectTv.setSelected(true);
        mGiftIv.setVisibility(View.VISIBLE);
        mCallIv.setVisibility(View.VISIBLE);
        chat_operate_iv_video_invite.setVisibility(View.GONE);
        ll_chat_operate_iv_pic.setVisibility(View.GONE);
        ll_chat_operate_iv_emoji_bg.setBackgroundResource(R.drawable.bg_emoji_ghost);
        // Users with id 1 or 2 get no report button, no VIP banner and no input bar; the rest of
        // this class skips profile, state and DELIVER storage for them as well.
        if (chatUser.getId() == 1 || chatUser.getId() == 2) {
            mChatIvReport.setVisibility(View.GONE);
        } else {
            mChatIvReport.setVisibility(View.VISIBLE);
        }
        // VIP banner for non-VIP users; it assumes the session already holds a user.
        if (!UserSession.getInstance().getUser().isVip() && chatUser.getId() != 1 && chatUser.getId() != 2) {
            mBecomeVipLl.setVisibility(View.VISIBLE);
        } else {
            mBecomeVipLl.setVisibility(View.GONE);
        }
        if (chatUser.getId() == 1 || chatUser.getId() == 2) {
            ll_bottom.setVisibility(View.GONE);
        } else {
            ll_bottom.setVisibility(View.VISIBLE);
        }
        // 24 dp is converted to pixels for the item decoration, drawn with the light gray line
        // color.
        int normal = DisplayUtils.dpToPx(24);
        int lineColor = getResources().getColor(R.color.light_gray3);
        LinearItemDecoration itemDecoration = new LinearItemDecoration(this, LinearLayoutManager.VERTICAL, normal, lineColor);
        mChatRv.addItemDecoration(itemDecoration);
        // reversed layout: newest message at position 0, at the bottom
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, true);
        mChatRv.setLayoutManager(layoutManager);
        mChatRv.setAdapter(chatAdapter);

        mChatRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Paging stops for good once noMoreMessages is set, and the check only runs when
                // scrolling comes to rest.
                if (noMoreMessages) {
                    return;
                }
                if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                    return;
                }
                int pos = layoutManager.findLastVisibleItemPosition();
                int count = layoutManager.getItemCount();
                // oldest message reached, load the next page
                if (pos == count - 1) {
                    loadMoreMessages();
                }
            }
        });

        mEmojiView.setOnEmojiListener(new EmojiView.EmojiListener() {
            @Override
            public void onEmojiSelected(Emoji emoji) {
                // Emoji are inserted as their unicode text at the end of the input.
                mInputEdt.append(emoji.getUnicode());
            }

            @Override
            public void onDelete() {
                // Delete is sent as a DEL key press so the input removes text just as the keyboard
                // backspace would.
                mInputEdt.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
            }
        });
        if (chatUser != null) {
            mUsernameTv.setText(chatUser.getName());
        }
        // gift animation
        if (!getHostActivity().isFinishing()) {
            RequestOptions options = new RequestOptions()
                    .centerCrop()
                    .error(android.R.drawable.stat_notify_error)
                    .priority(Priority.HIGH)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
            // Loads the gift animation drawable into its view; both listener methods return false,
            // so Glide still sets the result or error drawable on the target.
            Glide.with((Activity) getHostActivity())
                    .load(R.drawable.gift_anim)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            return false;
                        }
                    }).apply(options).into(mChatGiftAnim);
        }
        loadChatVideoSvga();
    }

    @Override
    protected void initData2(@Nullable Bundle savedInstanceState) {
        // Registers the EventBus subscribers of this class; they are unregistered in onDestroy.
        EventBus.getDefault().register(this);
        LogUtils.d("\u804a\u5929", "\u91cd\u65b0\u8d4b\u503c  Config.sInChatRoom");
        ConfigFlags.getInstance().setInChatRoom(true);
        // The tracking maps are created here, before any send can happen.
        infoByMsgId = new HashMap<>();
        infoByTraceId = new HashMap<>();
        chatUser = getIntent().getParcelableExtra("chat_user");
        chatAdapter = new ChatAdapter(ChatActivity.this);
        // The adapter is told the chat user id, which it uses as the chat type.
        chatAdapter.setChatType(chatUser.getId());
        chatAdapter.setListener(new ChatAdapter.ChatItemListener() {
            @Override
            public void onResendClick(View view, ChatInfo info) {
                resendMessage(info);
            }

            @Override
            public void onItemClick(View view, ChatInfo info) {
                onMessageChildClick(view, info);
            }
        });

        // keyboard shown: hide the emoji panel and scroll to the newest message
        new KeyboardObserver(this).observe(getWindow().getDecorView(), new KeyboardObserver.KeyboardListener() {
            @Override
            public void onKeyboardShown(int keyboardSize) {
                // When the keyboard opens, the emoji panel is closed and the list jumps to the
                // newest message.
                emojiVisible = false;
                layoutManager.scrollToPosition(0);
                hideEmojiView();
            }

            @Override
            public void onKeyboardHidden() {
            }
        });

        chatViewModel = ViewModelProviders.of(this).get(ChatViewModel.class);
        chatViewModel.getChatInfos().observe(this, chatInfos -> onMessagesLoaded(chatInfos));
        hostViewModel = ViewModelProviders.of(this).get(HostViewModel.class);
        giftViewModel = ViewModelProviders.of(this).get(GiftViewModel.class);
        guestViewModel = ViewModelProviders.of(this).get(GuestViewModel.class);
        callViewModel=ViewModelProviders.of(this).get(CallViewModel.class);
        chatViewModel.logChatTableSizes();
        // IM connection changes drive the reconnect bar and state queries in onImStateChanged.
        IMStateLiveData.getInstance().observe(this, imState -> onImStateChanged(imState));
        // gift list
        giftViewModel.fetchGiftList(0L).observe(this, giftListBaseResponse -> {
            if (giftListBaseResponse.succeed()) {
                giftList = giftListBaseResponse.getData();
                giftItems.clear();
                giftItems.addAll(giftList.getGifts());
                giftList.getJewel();
            } else {
                ToastUtils.showShort(ChatActivity.this, giftListBaseResponse.getMsg());
            }
        });
        // Initial query of the other user's state.
        loadCallState();

        findViewById(R.id.ll_chat_operate_iv_emoji).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.d("..","..");
            }
        });
    }

    private void loadChatMessagesOnInit() {
    }

    private void loadMoreMessages() {
        // Set before the request so that onMessagesLoaded treats an empty page as the end and does
        // not jump back to the newest message.
        loadingMore = true;
        pageIndex++;
        pageOffset = pageSize * pageIndex;
        pageLimit = pageOffset + pageSize;
        LogUtils.d("\u804a\u5929\u5206\u9875", "\u804a\u5929\u5206\u9875\u52a0\u8f7d\u66f4\u591a");
        loadChatPage();
    }

    @Override
    protected void initEvents() {
        // Loads the call price, the first page (offset 0, limit 30) and, except for users 1 and 2,
        // the other user's profile.
        loadChatMessagesOnInit();
        loadHostPrice();
        loadChatPage();
        if (chatUser.getId() != 1 && chatUser.getId() != 2) {
            loadOtherUserInfo();
        }
    }

    private ChatInfo buildChatInfo(String text, boolean isImage) {
        ChatInfo tmp;
        if (isImage) {
            // An image row stores the image tag string as its text and the URL as its content; a
            // text row stores the text in both.
            tmp = chatViewModel.saveLocalMessage(PayloadType.USER_IMG, chatUser, getString(R.string.chat_tag_image), text, ChatMsg.State.UPLOADING);
        } else {
            tmp = chatViewModel.saveLocalMessage(PayloadType.USER_TEXT, chatUser, text, text, ChatMsg.State.UPLOADING);
        }

        chatAdapter.addMessage(tmp);
        // Marks a send in progress in ConfigFlags; the row is added and the list jumps to it.
        ConfigFlags.getInstance().setMessageSending(true);
        layoutManager.scrollToPosition(0);
        return tmp;

    }

    public static Intent createIntent(Context context, ChatUser chatUser) {
        Intent intent = new Intent(context, ChatActivity.class);
        // The extra key must match the one read in initData2.
        intent.putExtra("chat_user", chatUser);
        return intent;
    }


    /**
     * Publishes a text or image message to the chat user.
     *
     * @return trace id of the published message
     */
    private String buildSendMessage(long msgId, String message, boolean isImage) {
        String dtoMessage;
        UserSendBody userSendBody = new UserSendBody();
        // The client message id is the local row id, which receipts carry back to find the row in
        // infoByMsgId.
        userSendBody.setClientMsgId(msgId);
        if (isImage) {
            userSendBody.setImageUrl(message);
        } else {
            userSendBody.setBody(message);
        }
        dtoMessage = userSendBody.toString();

        User user = UserSession.getInstance().getUser();
        String traceId;
        // Publishes on the topic from the own uid to the chat user id with at-least-once QoS; the
        // returned trace id is what OnPublishMessageEvent later receives. It requires a logged-in
        // session user.
        traceId = IMClient.publish(new SendTopic(user.getUid(), chatUser.getId()), dtoMessage, false, QoS.AT_LEASE_ONCE);
        return traceId;
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onInstantMessage(InstantMessage event) {
        // Receipts are handled first and consume the message.
        if (handleReceipt(event)) {
            return;
        }
        PayloadWrapper body = ImPayloadParser.fromMessage(event);
        if (body == null) {
            return;
        }
        PayloadType type = body.getPayloadType();
        ChatUser sUser = body.getUser();

        // DELIVER is the echo of an own message; a new text row is stored only for the current
        // chat user, never for users 1 or 2, and only when no own send is pending.
        if (type == PayloadType.DELIVER) {
            String msgBody = (String) body.getPayload();
            if (!CheckUtils.hasText(msgBody)) {
                return;
            }
            // This local chatUser hides the field inside this block; the field is compared with
            // this.chatUser.
            ChatUser chatUser = body.getChatMsUser();
            if (chatUser.getId() != 1 && chatUser.getId() != 2 && chatUser.getId() == this.chatUser.getId()) {
                if (!awaitingSend) {
                    LogUtils.d("\u804a\u5929", "ChatActivitiy\u4fdd\u5b58DELIVER\u65b0\u6d88\u606f");
                    ChatInfo info = chatViewModel.saveLocalMessage(PayloadType.USER_TEXT, chatUser, msgBody, msgBody, ChatMsg.State.SUCCEED);
                    chatAdapter.addMessage(info);
                }
            }
            layoutManager.scrollToPosition(0);
            // Picked pictures are counted one echo at a time. With 3 pictures, the first two
            // echoes raise picIndex to 1 and 2 and keep awaitingSend set, and the third makes
            // picIndex 3, equal to the size, so the flag is cleared and the batch forgotten.
            if (CheckUtils.isValid(selectedAlbums)) {
                // pictures picked from the album are sent one by one
                if (++picIndex == selectedAlbums.size()) {
                    awaitingSend = false;
                    selectedAlbums.clear();
                } else {
                    awaitingSend = true;
                }
            } else {
                awaitingSend = false;
            }
            return;
        }

        // ignore messages of other conversations
        if (sUser != null && sUser.getId() != this.chatUser.getId()) {
            return;
        }

        if(type== PayloadType.USER_CALL_FOR_ACCEPT){
            // Takes the last stored invite id for this user and looks it up in infoByMsgId, which
            // holds only invites sent from this activity instance; if it is not found, nothing is
            // updated.
            List<String> out = chatViewModel.getLastVideoInviteMsgIds(chatUser.getId());
            if(CheckUtils.isValid(out)){
                String lastMsgId = out.get(out.size() - 1);
                ChatInfo info = infoByMsgId.get(Long.valueOf(lastMsgId));
                LogUtils.d("\u89c6\u9891\u9080\u8bf7","\u5f53\u524d\u89c6\u9891\u9080\u8bf7\u6d88\u606fId:"+lastMsgId);
                if (info != null) {
                    LogUtils.d("\u89c6\u9891\u9080\u8bf7","\u5f53\u524d\u6536\u5230\u7684\u89c6\u9891\u9080\u8bf7\u6d88\u606fId:"+info.getId());
                    chatViewModel.updateVideoInviteState(info.getVideoInviteMsgId(),"success",chatUser.getId());
                    info.setVideoInviteState("success");
                    chatAdapter.notifyDataSetChanged();
                }
            }


        }else if(type==PayloadType.USER_RING_OFF_LINE){
            // An offline ring reply marks the last invite as failed, in storage and on its row, in
            // the same way.
            List<String> out = chatViewModel.getLastVideoInviteMsgIds(chatUser.getId());
            if(CheckUtils.isValid(out)){
                String lastMsgId = out.get(out.size() - 1);
                ChatInfo info = infoByMsgId.get(Long.valueOf(lastMsgId));
                if (info != null) {
                    chatViewModel.updateVideoInviteState(info.getVideoInviteMsgId(),"fail",chatUser.getId());
                    info.setVideoInviteState("fail");
                    chatAdapter.notifyDataSetChanged();
                }
            }
        }

        // Only these types become rows; the two invite outcome types above are not listed, so they
        // end here.
        if (type == PayloadType.NOTICE
                || type == PayloadType.USER_TEXT
                || type == PayloadType.USER_GIFT
                || type == PayloadType.USER_RING_RECORD
                || type == PayloadType.USER_RING_REJECT
                || type == PayloadType.USER_RING_CANCEL
                || type == PayloadType.USER_RING_TIMEOUT
                || type == PayloadType.USER_CALL_FOR
                || type == PayloadType.USER_IMG) {
            if (type == PayloadType.USER_GIFT) {
                // A gift without a sender user is dropped.
                if (body.getUser() == null) {
                    return;
                }
            }
            if (type == PayloadType.NOTICE) {
                // localized notice text
                Notice final_ = (Notice) body.getPayload();
                // The notice text is replaced only when the i18n repository returns a non-empty
                // string for its key.
                String resource = I18nRepo.getInstance().getResource(final_.getTextI18n());
                if (!TextUtils.isEmpty(resource)) {
                    final_.setText(resource);
                }
            }

            ChatUser senderUser = body.getUser();
            // empty text messages are dropped
            if (type == PayloadType.USER_TEXT) {
                UserText payload = (UserText) body.getPayload();
                if (!CheckUtils.hasText(payload.getText())) {
                    return;
                }
            }
            ChatInfo info;
            // A CANCEL sets its flag and is still stored, and a TIMEOUT sets its flag and is not
            // stored. Once either flag is set, every later RING_RECORD is dropped; REJECT is
            // always stored, and nothing in this class clears the flags.
            if (type == PayloadType.USER_RING_RECORD
                    || type == PayloadType.USER_RING_REJECT
                    || type == PayloadType.USER_RING_CANCEL
                    || type == PayloadType.USER_RING_TIMEOUT) {
                if (type == PayloadType.USER_RING_CANCEL) {
                    ringCancelled = true;
                } else if (type == PayloadType.USER_RING_TIMEOUT) {
                    ringTimedOut = true;
                    return;
                }
                if (ringCancelled && type == PayloadType.USER_RING_RECORD) {
                    return;
                }
                if (ringTimedOut && type == PayloadType.USER_RING_RECORD) {
                    return;
                }
                // Call-related records go through saveIncomingCallMessage with the sender and this
                // activity; all other types use saveIncomingPayload.
                info = chatViewModel.saveIncomingCallMessage(body, true, senderUser, this);
            } else {
                info = chatViewModel.saveIncomingPayload(body, true);
            }

            chatAdapter.addMessage(info);
            layoutManager.scrollToPosition(0);
        }
    }

    /**
     * Handles a receipt for a sent message.
     *
     * @return {@code true} if the message was a receipt
     */
    private boolean handleReceipt(InstantMessage message) {
        // A null parse means the message is not a receipt, and normal handling continues.
        Receipt r = ImPayloadParser.parseReceipt(message);
        if (r == null) {
            return false;
        }

        Receipt.Type type = r.getType();
        long clientMsgId = r.getClientMsgId();
        // A balance refusal shows a toast and marks the message as failed. Storage is updated by
        // client id even when no row is found in the map, for example for a message from an
        // earlier session.
        if (type == Receipt.Type.REFUSE_BALANCE) {
            // not enough balance: mark the message as failed
            ToastUtils.showResToast(this, R.string.become_vip_first);
            ChatInfo info = infoByMsgId.get(clientMsgId);
            if (info != null) {
                info.setState(ChatMsg.State.FAILED.ordinal());
            }
            chatViewModel.updateMsgState(clientMsgId, ChatMsg.State.FAILED.ordinal());
            chatAdapter.notifyDataSetChanged();
        } else {
            ChatInfo info = infoByMsgId.get(clientMsgId);
            // DELIVER marks success; any other receipt type marks failure.
            if (type == Receipt.Type.DELIVER) {
                if (info != null) {
                    info.setState(ChatMsg.State.SUCCEED.ordinal());
                }
                chatViewModel.updateMsgState(clientMsgId, ChatMsg.State.SUCCEED.ordinal());
            } else {
                if (info != null) {
                    info.setState(ChatMsg.State.FAILED.ordinal());
                }
                chatViewModel.updateMsgState(clientMsgId, ChatMsg.State.FAILED.ordinal());
            }
            chatAdapter.notifyDataSetChanged();
        }
        return true;
    }

    private void onMessageChildClick(View view, ChatInfo item) {
        // Handles clicks on views inside a row, dispatched by child view id.
        switch (view.getId()) {
            case R.id.item_chat_other_info_avatar: {
                openUserInfo();
            }
            break;
            case R.id.item_chat_text_self_iv_avatar:
            case R.id.item_chat_text_others_iv_avatar:
            case R.id.item_chat_gift_self_iv_avatar:
            case R.id.item_chat_gift_others_iv_avatar:
                openSenderProfile(item);
                break;
            case R.id.ll_chat_video:
                // The video row starts a call through the same permission check as the call
                // button.
                checkCallPermission();
                break;
            case R.id.rl_msg_state:
                // send the video invite again
                sendVideoInvite();
                break;
            case R.id.tv_video_invite_accept:
                // Order matters: the flag and the pending row must be set before
                // checkCallPermission, because startCall reads them to launch the call for a
                // result.
                acceptingInvite = true;
                pendingInviteInfo = item;
                callViewModel.acceptVideoInvite(item.getText());
                chatViewModel.updateisAccept(item.getUid(),"1",item.getId());
                checkCallPermission();
                break;
            case R.id.item_chat_official_tv_text:
                // Official message text opens its URL through PageRouter.
                PageRouter.openFromActivity(this, item.getMangoUrl());
                break;
            default:
                hideEmojiAndKeyboard();
                break;
        }
    }

    private void openSenderProfile(ChatInfo chatInfo) {
        // no profile page for users 1 and 2
        long uid;
        // Own rows open the session user's profile; other rows use the row's uid.
        if (chatInfo.isMe()) {
            uid = UserSession.getInstance().getUser().getUid();
        } else {
            uid = chatInfo.getUid();
        }
        if (uid != 1 && uid != 2) {
            startActivity(UserInfoActivity.newIntent(this, uid));
        }
    }
    private void openUserInfo() {
        startActivity(UserInfoActivity.newIntent(this,chatUser.getId()));
    }

    private void onMessagesLoaded(List<ChatInfo> chatInfos) {
        // An empty or null page while loading more ends paging; the other user's info is then
        // shown, except for users 1 and 2.
        if (loadingMore && (chatInfos == null || chatInfos.isEmpty())) {
            noMoreMessages = true;
            if (chatUser.getId() != 1 && chatUser.getId() != 2) {
                chatAdapter.setShowOtherInfo(true);
                chatAdapter.notifyDataSetChanged();
            }
            return;
        }

        if (chatUser.getId() != 1 && chatUser.getId() != 2) {
            // A short page is the last one; for example 12 rows against a pageSize of 30 shows the
            // other user's info card.
            if (chatInfos.size() < pageSize) {
                chatAdapter.setShowOtherInfo(true);
                chatAdapter.notifyDataSetChanged();
            } else {
                chatAdapter.setShowOtherInfo(false);
            }
        }
        // Only the first page jumps to the newest message; older pages keep the scroll position.
        chatAdapter.addMessages(chatInfos);
        if (!loadingMore) {
            layoutManager.scrollToPosition(0);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Each picked picture with a URL is sent at once as an image; picIndex and the batch are
        // reset first so DELIVER counting starts at zero.
        if (requestCode == pickPicRequestCode && resultCode == RESULT_OK && CheckUtils.isValid(data)) {
            List<Album> albums = (ArrayList<Album>) data.getSerializableExtra("chatPic");
            if (CheckUtils.isValid(albums)) {
                picIndex = 0;
                selectedAlbums.clear();
                for (Album i : albums) {
                    if (CheckUtils.hasText(i.getUrl())) {
                        selectedAlbums.add(i);
                        sendTextOrImage(i.getUrl(), true);
                    }
                }
            }
        }else if(requestCode==176 && resultCode == RESULT_OK &&CheckUtils.isValid(data)&&CheckUtils.isValid(pendingInviteInfo)){
            // call started from an accepted video invite has ended
            String outgoing = data.getStringExtra("callHostState");
            chatViewModel.updateHostState(pendingInviteInfo.getUid(), outgoing, pendingInviteInfo.getId());
            chatViewModel.updateisAccept(pendingInviteInfo.getUid(),"1",pendingInviteInfo.getId());
            LogUtils.d("\u6d88\u606f","\u5f53\u524d\u6d88\u606fId:"+pendingInviteInfo.getId());
            pendingInviteInfo.setHostState(outgoing);
            pendingInviteInfo.setIsAccept("1");
            callViewModel.acceptVideoInvite(pendingInviteInfo.getText());
            chatAdapter.notifyDataSetChanged();
        }
    }

    /**
     * A gift was sent from the gift dialog of this chat.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onSendGiftEvent(GiftItem event) {
        // Only selected gifts labelled "chat" are handled here.
        if (event.isSelected() && "chat".equals(event.getLabel())) {
            Gift gift = event.getGift();
            sendGiftMessage(gift);
        }
    }

    /**
     * Stores and shows a sent gift message.
     */
    private void sendGiftMessage(Gift gift) {
        String text = getString(R.string.chat_tag_gift);
        // The gift is stored as succeeded with the gift as JSON, and no IM message is published
        // for it here.
        ChatInfo info = chatViewModel.saveLocalMessage(PayloadType.USER_GIFT, chatUser, text, JsonUtils.toJson(gift), ChatMsg.State.SUCCEED);
        chatAdapter.addMessage(info);
        layoutManager.scrollToPosition(0);
    }

    /**
     * Loads the call price of the chat user.
     */
    private void loadHostPrice() {
        // Observed against this activity; only a successful response sets hostPrice.
        hostViewModel.getHostPrice(chatUser.getId()).observe(this, baseResponse -> {
            if (baseResponse.succeed()) {
                hostPrice = baseResponse.getData();
            }
        });
    }

    /**
     * Loads the online state of the chat user (skipped for users 1 and 2).
     */
    private void loadCallState() {
        LogUtils.d("\u4e3b\u64ad\u65f6\u957f", "ChatActivitiy===\u4e3b\u64adId:" + chatUser.getId());
        // No state is queried for users 1 or 2.
        if (chatUser.getId()  == 1 || chatUser.getId() == 2) {
            return;
        }
        guestViewModel.updateHostOnlineState(chatUser.getId()).observe(this, baseResponse -> {
            LogUtils.d("\u4e3b\u64ad\u65f6\u957f", "ChatActivitiy===\u83b7\u53d6\u5230\u7684\u6570\u636e:" + JsonUtils.toJson(baseResponse));
            // Dismisses any loading dialog once the state response arrives.
            dismissLoading();
            ResponseCode code = baseResponse.getCode();
            LogUtils.d("\u4e3b\u64ad\u72b6\u6001", JsonUtils.toJson(baseResponse));
            if (code == ResponseCode.S_OK) {
                // data is IDLE, BUSY or the last active time
                String s = (String) baseResponse.getData();
                LogUtils.d("\u4e3b\u64ad\u72b6\u6001", s);
                if (s.equals(CallState.IDLE.toString())) {
                    updateCallStatus(CallState.IDLE, -1);
                } else if (s.equals(CallState.BUSY.toString())) {
                    updateCallStatus(CallState.BUSY, -1);
                } else if (CheckUtils.isNumeric(s)) {
                    updateCallStatus(CallState.OFF, Long.parseLong(s));
                }
            } else {
                // On failure the state row is hidden and the server message shown.
                ll_state.setVisibility(View.GONE);
                ToastUtils.showShort(ChatActivity.this, baseResponse.getMsg());
            }
        });

    }

    /**
     * Loads the other user's profile shown in the chat list.
     */
    private void loadOtherUserInfo() {
        // A successful profile is passed to the adapter, and the other-user info is enabled.
        guestViewModel.fetchOtherUserInfo(chatUser.getId()).observe(this, baseResponse -> {
            if (baseResponse.succeed()) {
                otherUserInfo = baseResponse.getData();
                chatAdapter.setOtherUserInfo(otherUserInfo);
                chatAdapter.setOtherInfoEnabled(true);
                chatAdapter.notifyDataSetChanged();
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        LogUtils.d("app", "onResume");
        if (AppConstants.backFromCall) {
            // Both ids come from preferences with 0 as the default; the flag is cleared afterwards
            // so the dialog appears once per return from a call.
            callFinishDialog = CallFinishDialogFragment.newInstance(
                    PrefsHelper.getLong2(AppConstants.KEY_CALL_ID, 0L),
                    PrefsHelper.getLong2(AppConstants.KEY_USER_ID, 0L));
            if (!isFinishing()) {
                callFinishDialog.show(getSupportFragmentManager(), "CallFinishDialogFragment");
            }
            AppConstants.backFromCall = false;
        }
    }
    /**
     * Opens or closes the emoji panel.
     */
    private void toggleEmojiPanel() {
        // The keyboard is hidden first, then the panel is flipped according to emojiVisible.
        KeyboardUtils.hideKeyboard(this,mInputEdt);
        if (emojiVisible) {
            emojiVisible = false;
            hideEmojiView();
        } else {
            emojiVisible = true;
            showEmojiPanel();
        }
    }

    /**
     * Hides the emoji panel and the keyboard.
     */
    private void hideEmojiAndKeyboard() {
        emojiVisible = false;
        hideEmojiView();
        KeyboardUtils.hideKeyboard(this, mInputEdt);
    }

    /**
     * Hides the emoji panel.
     */
    private void hideEmojiView() {
        mEmojiView.setVisibility(View.GONE);
    }

    private void onImStateChanged(IMState imState) {
        switch (imState) {
            case CONNECT_SUCCESS:
                mReconnectTv.setVisibility(View.GONE);
                loadCallState();
                break;
            case CONNECT_FAIL:
                mReconnectTv.setVisibility(View.VISIBLE);
                mReconnectTv.setText(R.string.network_reconnect);
                mReconnectTv.setBackgroundResource(R.drawable.bg_reconnect_msg_chat);
                // query the state again after three minutes
                callStateHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadCallState();
                    }
                }, 180000L);
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void OnPublishMessageEvent(PublishMessageEvents events) {
        // Trace ids not published by this activity are ignored.
        String traceId = events.getMsgTraceId();
        if (!infoByTraceId.containsKey(traceId)) {
            return;
        }
        ChatInfo info = infoByTraceId.get(traceId);
        if (info == null) {
            return;
        }
        switch (events.getResult()) {
            case SUCCESS:
                // A successful publish counts as succeeded only when AppConstants.reviewPassed is
                // set; otherwise the row is marked as not allowed.
                if (AppConstants.reviewPassed) {
                    info.setState(ChatMsg.State.SUCCEED.ordinal());
                    chatViewModel.updateMsgState(info.getId(), ChatMsg.State.SUCCEED.ordinal());
                } else {
                    info.setState(ChatMsg.State.AUDIT_NOALLOW.ordinal());
                    chatViewModel.updateMsgState(info.getId(), ChatMsg.State.AUDIT_NOALLOW.ordinal());
                }
                break;
            case FAIL:
                info.setState(ChatMsg.State.FAILED.ordinal());
                chatViewModel.updateMsgState(info.getId(), ChatMsg.State.FAILED.ordinal());
                break;
        }
        chatAdapter.notifyDataSetChanged();
    }

    /**
     * Sends a video call invite to the chat user.
     */
    private void sendVideoInvite() {
        // The loading dialog is dismissed in the observer for both outcomes.
        showDefaultLoading();
        callViewModel.inviteToVideo(String.valueOf(chatUser.getId())).observe(this, new Observer<BaseResponse>() {
            @Override
            public void onChanged(BaseResponse baseResponse) {
                dismissLoading();
                if(baseResponse.succeed()){
                    String text=getResources().getString(R.string.chat_video_invite_to_tip);
                    // On success the invite is stored as succeeded with empty content and kept
                    // under its video invite message id, so USER_CALL_FOR_ACCEPT and
                    // USER_RING_OFF_LINE can find it.
                    ChatInfo localMessage = chatViewModel.saveLocalMessage(PayloadType.USER_CALL_FOR, chatUser,text, "", ChatMsg.State.SUCCEED);
                    LogUtils.d("\u89c6\u9891\u9080\u8bf7","\u5f53\u524d\u53d1\u9001\u7684\u89c6\u9891\u9080\u8bf7\u6d88\u606fId:"+localMessage.getVideoInviteMsgId());
                    chatAdapter.addMessage(localMessage);
                    layoutManager.scrollToPosition(0);
                    // keep the invite to update its state later
                    infoByMsgId.put(Long.valueOf(localMessage.getVideoInviteMsgId()),localMessage);
                    LogUtils.d("\u89c6\u9891\u9080\u8bf7","\u5f53\u524d\u53d1\u9001\u7684\u6d88\u606fId:"+localMessage.getId());
                    chatAdapter.notifyDataSetChanged();
                }else{
                    ToastUtils.showShort(getHostActivity(),baseResponse.getMsg());
                    ResponseCode errorCode=baseResponse.getCode();
                    ResponseCode code = ResponseCode.F_HOST_VIDEO_INVITE_FAIL;
                }
            }
        });

    }
    /**
     * Calls the chat user, or loads the call price first if it is not known yet.
     */
    private void startCall() {
        // While the price is unknown, this only requests it; the call needs another tap once the
        // price has loaded.
        if (hostPrice == null) {
            loadHostPrice();
        } else {
            UserBase host = new UserBase();
            host.setUid(chatUser.getId());
            host.setName(chatUser.getName());
            host.setAvatar(chatUser.getAvatar());
            if (acceptingInvite) {
                // call started by accepting a video invite
                Intent intent = CallActivity.newCallerIntentFrom(this, host, hostPrice.getCallPrice(), "message_receive", chatUser,"");
                // Request code 176 brings the call result back to onActivityResult for the pending
                // invite row.
                startActivityForResult(intent, 176);
                acceptingInvite=false;
            } else {
                startActivity(CallActivity.newCallerIntentFrom(this, host, hostPrice.getCallPrice(), "chat_invite_call", chatUser,""));
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 100) {
            // If either permission is denied, the app settings page is opened.
            if (PermissionUtils.isAllGranted(grantResults)) {
                startCall();
            } else {
                PermissionUtils.openAppSettings(this);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshVideBySendUserEvent(ChatWrapper chatWrapper) {
        LogUtils.d("aaaa", "\u5230\u8fd9\u91cc\u554a");
        // Adds a row delivered by a ChatWrapper event and jumps to it.
        ChatInfo chatInfo = chatWrapper.getChatInfo();
        chatAdapter.addMessage(chatInfo);
        layoutManager.scrollToPosition(0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters from EventBus, drops the delayed state query, clears the chat-room flag and
        // the tracking maps, and unbinds the views.
        EventBus.getDefault().unregister(this);
        callStateHandler.removeCallbacksAndMessages(null);
        ConfigFlags.getInstance().setInChatRoom(false);
        LogUtils.d("\u804a\u5929", "ChatActivity======onDestroy");
        infoByMsgId.clear();
        infoByTraceId.clear();
        if (CheckUtils.isValid(unbinder)) {
            unbinder.unbind();
        }
    }

}
