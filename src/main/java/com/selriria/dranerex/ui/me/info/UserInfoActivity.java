/*
 * Shows a user's profile page and, when the viewed user is not the signed-in one, lets the viewer
 * follow, chat, report, call and open private photos and videos. initData2 reads the uid extra,
 * decides whether the profile is one's own, and builds the adapters and view models. initViews
 * binds the views, puts a header with the profile fields above the paged gift grid, and sets
 * visibility by role. initEvents starts the host price, profile and first gift page loads, whose
 * LiveData observers fill the header, cover banner, album strips and grid. A call goes from a
 * debounced tap through a server state check and camera/audio permission to the call screen, and
 * an EventBus unlock event reloads the profile.
 */
package com.selriria.dranerex.ui.me.info;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selriria.dranerex.AppConstants;
import com.selriria.dranerex.api.response.BaseResponse;
import com.selriria.dranerex.api.response.ResponseCode;
import com.selriria.dranerex.banner.CoverAdapter;
import com.selriria.dranerex.event.AttributionManager;
import com.selriria.dranerex.event.EventReporter;
import com.selriria.dranerex.event.AttributionEvent;
import com.selriria.dranerex.model.Album;
import com.selriria.dranerex.model.CallState;
import com.selriria.dranerex.model.ChatUser;
import com.selriria.dranerex.model.Gift;
import com.selriria.dranerex.model.HostPrice;
import com.selriria.dranerex.model.Relation;
import com.selriria.dranerex.model.UnlockPrivacyEvent;
import com.selriria.dranerex.model.UserBase;
import com.selriria.dranerex.model.UserDetail;
import com.selriria.dranerex.model.UserHost;
import com.selriria.dranerex.model.UserInfo;
import com.selriria.dranerex.model.manager.UserSession;
import com.selriria.dranerex.ui.base.BaseActivity;
import com.selriria.dranerex.ui.call.CallActivity;
import com.selriria.dranerex.ui.call.CallFinishDialogFragment;
import com.selriria.dranerex.ui.me.album.AlbumActivity;
import com.selriria.dranerex.ui.me.album.AlbumDetailActivity;
import com.selriria.dranerex.ui.msg.activity.ChatActivity;
import com.selriria.dranerex.ui.msg.activity.PhotoPreviewActivity;
import com.selriria.dranerex.ui.video.VideoPlayActivity;
import com.selriria.dranerex.ui.widget.LinearItemDecoration;
import com.selriria.dranerex.ui.widget.StartLevelView;
import com.selriria.dranerex.util.PermissionUtils;
import com.selriria.dranerex.util.PrefsHelper;
import com.selriria.dranerex.util.ToastUtils;
import com.selriria.dranerex.util.DisplayUtils;
import com.selriria.dranerex.util.CheckUtils;
import com.selriria.dranerex.util.StatusBarUtils;
import com.selriria.dranerex.util.JsonUtils;
import com.selriria.im.util.LogUtils;
import com.selriria.dranerex.vm.GiftViewModel;
import com.selriria.dranerex.vm.GuestViewModel;
import com.selriria.dranerex.vm.HostViewModel;
import com.selriria.dranerex.vm.RelationViewModel;
import com.selriria.dranerex.vm.UserViewModel;
import com.holo.R;
import com.luck.picture.lib.tools.StringUtils;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Most per-profile state sits in instance fields filled asynchronously: userInfo and hostPrice
 * stay null until their requests succeed, and the click handlers read them from there.
 */
public class UserInfoActivity extends BaseActivity {

    /**
     * Static, so the one-second call debounce is shared by every instance of this screen; it holds
     * the SystemClock.elapsedRealtime() milliseconds of the last accepted call tap and starts at
     * 0.
     */
    private static long lastClickTime;
    @BindView(R.id.fl_title)
    FrameLayout fl_title;
    @BindView(R.id.fl_title2)
    FrameLayout fl_title2;
    @BindView(R.id.user_info_iv_back)
    AppCompatImageView user_info_iv_back;
    @BindView(R.id.user_info_iv_follow)
    AppCompatImageView mFollowIv;
    @BindView(R.id.user_info_iv_chat)
    AppCompatImageView mChatIv;
    @BindView(R.id.user_info_iv_report)
    AppCompatImageView mReportIv;
    @BindView(R.id.user_info_iv_call)
    LinearLayoutCompat mCallIv;
    @BindView(R.id.user_info_rv_gift)
    RecyclerView mGiftRv;
    /**
     * Adapter for the gift grid that also carries the profile header, and for other users the
     * footer and empty view, so the whole page scrolls as one RecyclerView.
     */
    private ReceivedGiftAdapter giftAdapter;
    /**
     * Both album adapters are created in initData2 and filled by bindAlbums; they share one class
     * but get separate photo and video lists.
     */
    private PrivateAlbumAdapter photoAdapter;
    private PrivateAlbumAdapter videoAdapter;
    /**
     * Rebuilt on each bindAlbums call with a non-empty album list; null until then, which the
     * strip click listeners check before opening the album screen.
     */
    private ArrayList<Album> photoAlbums;
    private ArrayList<Album> videoAlbums;
    private CoverAdapter coverAdapter;
    /**
     * The fields from here to userIdTv are looked up in createHeaderView rather than injected by
     * ButterKnife, so they are null until that method has run.
     */
    private AppCompatTextView ageTv;
    private AppCompatTextView locationTv;
    private AppCompatTextView extrasTv;
    private StartLevelView starLevelView;
    private LinearLayoutCompat priceLayout;
    private AppCompatTextView priceTv;
    private AppCompatTextView bioTv;
    private RelativeLayout privatePhotoLayout;
    private AppCompatTextView privatePhotoCountTv;
    private RecyclerView privatePhotoRv;
    private RelativeLayout privateVideoLayout;
    private AppCompatTextView privateVideoCountTv;
    private RecyclerView privateVideoRv;
    private AppCompatTextView giftTv;
    @BindView(R.id.tv_userinfo_call_coin)
    AppCompatTextView tv_userinfo_call_coin;
    private Album selectedAlbum;
    private UnlockPrivacyDialog unlockDialog;
    private CallFinishDialogFragment callFinishDialog;
    private AppCompatTextView userIdTv;
    private UserViewModel userViewModel;
    private RelationViewModel relationViewModel;
    private GiftViewModel giftViewModel;
    private HostViewModel hostViewModel;
    private GuestViewModel guestViewModel;
    private UserInfo userInfo;
    /**
     * Null until loadHostPrice succeeds; startCall will not open the call screen while it is null.
     */
    private HostPrice hostPrice;
    /**
     * Profile being shown, read from the uid extra; 0 when the extra is absent.
     */
    private long uid;
    private boolean isSelf;
    /**
     * Zero-based gift page index; offset is page * pageSize, so page 2 with pageSize 30 requests
     * from offset 60.
     */
    private int page;
    private int offset;
    private int pageSize = 30;
    /**
     * Cap used by loadCoverImages on how many album images go into the cover banner.
     */
    private int maxCoverCount = 6;
    private Banner<String, CoverAdapter> coverBanner;

    /**
     * Set by bindAlbums from whether the first private video has a url, cleared when a locked
     * video is tapped, and passed to the album screen when the video strip is opened.
     */
    private boolean isVideoPaid = false;
    @BindView(R.id.ll_title)
    LinearLayoutCompat ll_title;
    @BindView(R.id.ll_title2)
    LinearLayoutCompat ll_title2;
    @BindView(R.id.user_info_tv_call_state)
    AppCompatTextView mCallStateTv;
    @BindView(R.id.user_info_tv_call_state2)
    AppCompatTextView mCallStateTv2;
    @BindView(R.id.user_info_tv_username)
    AppCompatTextView mUsernameTv;
    @BindView(R.id.user_info_tv_username2)
    AppCompatTextView mUsernameTv2;
    @BindView(R.id.user_info_tv_uid)
    AppCompatTextView mUidTv;

    /**
     * Sends the follow or unfollow request and flips the icon's selected state only on success, so
     * a failed request leaves the icon unchanged and shows the server message instead.
     */
    private void followUser(boolean follow) {
        showDefaultLoading();
        relationViewModel.updateFollow(follow, uid, 0L).observe(this, response -> {
            if (response.succeed()) {
                showTimedMessageRes(follow ? R.string.followed : R.string.unfollowed, true);
                mFollowIv.setSelected(follow);
            } else {
                showTimedMessage(response.getMsg(), false);
            }
        });
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_user_info;
    }

    @Override
    protected void initViews() {

        // Must run before mGiftRv is used below, since that field is injected here.
        ButterKnife.bind(this);

        // Four gifts per row.
        mGiftRv.setLayoutManager(new GridLayoutManager(this, 4));
        // giftAdapter is created in initData2, so that must have run first; the header is inflated
        // here because setupViewsByRole below touches its views.
        giftAdapter.addHeaderView(createHeaderView());
        giftAdapter.bindToRecyclerView(mGiftRv);

        setupViewsByRole();
        setupScrollListener();
    }

    @Override
    protected void initEvents() {
        // Three independent requests; the price result is only needed later, by startCall.
        loadHostPrice();
        loadUserInfo(false);
        reloadFirstPage();
    }

    @Override
    protected void onAfterCreate() {
        // Lets content draw under the status bar; on API 23 and above the status bar switches to
        // light mode and both title bars are fitted to the status bar.
        StatusBarUtils.setTranslucent(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarUtils.setLightMode(this, true);
            StatusBarUtils.fitStatusBar(this, ll_title);
            StatusBarUtils.fitStatusBar(this, ll_title2);
        }
    }

    /**
     * A failed first page clears the grid; a failed later page rolls page back, so if page 3
     * fails, page returns to 2 and the next load-more asks for page 3 again.
     */
    private void onGiftLoadError(boolean isFirstPage) {
        if (isFirstPage) {
            giftAdapter.setNewData(null);
        } else {
            page--;
            giftAdapter.loadMoreFail();
        }
    }

    @OnClick({R.id.user_info_iv_back, R.id.user_info_iv_follow, R.id.user_info_iv_report,
            R.id.user_info_iv_chat, R.id.user_info_iv_call, R.id.user_info_iv_back2})
    public void onClick(View v) {
        // Every reported click carries the viewed uid under the key auchorId.
        Map<String, Object> map = new HashMap<>();
        map.put("auchorId", uid);
        switch (v.getId()) {
            case R.id.user_info_iv_follow:
                // The icon still shows the old follow status here because followUser only changes
                // it after the request succeeds, so the label chosen below matches the requested
                // action.
                followUser(!v.isSelected());
                if (!v.isSelected()) {
                    map.put("follow_user", "follow");
                } else {
                    map.put("follow_user", "unfollow");
                }
                getHostActivity();
                EventReporter.getInstance().report(this, AppConstants.EVENT_CATEGORY, AppConstants.PAGE_USER_INFO, AppConstants.EVENT_USER_INFO_FOLLOW, map);
                break;
            case R.id.user_info_iv_chat:
                getHostActivity();
                EventReporter.getInstance().report(this, AppConstants.EVENT_CATEGORY, AppConstants.PAGE_USER_INFO, AppConstants.EVENT_USER_INFO_CHAT, map);
                startChat();
                break;
            case R.id.user_info_iv_call:

                // Elapsed realtime is monotonic, so the one-second gap is not affected by
                // wall-clock changes.
                long currentTime = SystemClock.elapsedRealtime();
                // ignore repeated taps within one second
                if (currentTime - lastClickTime < 1000) {
                    return;
                }
                getHostActivity();
                EventReporter.getInstance().report(this, AppConstants.EVENT_CATEGORY, AppConstants.PAGE_USER_INFO, AppConstants.EVENT_USER_INFO_CALL, map);
                // Reads the uid from the loaded profile; the call flow continues in
                // requestHostState once the server reports the host's state.
                requestHostState(userInfo.getUserBase().getUid());
                // Stored only for accepted taps: with taps at 5000, 5600 and 6100 ms, the second
                // is ignored and the third accepted because 6100 - 5000 is at least 1000.
                lastClickTime = currentTime;

                break;
            case R.id.user_info_iv_report:
                getHostActivity();
                EventReporter.getInstance().report(this, AppConstants.EVENT_CATEGORY, AppConstants.PAGE_USER_INFO, AppConstants.EVENT_USER_INFO_REPORT, map);
                showReportDialog();
                break;
            // Both back buttons, one in each title bar, report the same event and close the
            // screen.
            case R.id.user_info_iv_back:
            case R.id.user_info_iv_back2:
                getHostActivity();
                EventReporter.getInstance().report(this, AppConstants.EVENT_CATEGORY, AppConstants.PAGE_USER_INFO, AppConstants.EVENT_USER_INFO_BACK, map);
                finish();
                break;
        }
    }

    /**
     * Opens the chat directly when the loaded profile is valid; otherwise it reloads the profile
     * with openChat set, and loadUserInfo opens the chat once the data arrives.
     */
    private void startChat() {
        if (CheckUtils.isValid(userInfo.getUserBase())) {
            UserBase user = userInfo.getUserBase();
            ChatUser chatUser = new ChatUser();
            chatUser.setId(user.getUid());
            chatUser.setName(user.getName());
            chatUser.setAvatar(user.getAvatar());
            chatUser.setGender(user.getGender());
            startActivity(ChatActivity.createIntent(this, chatUser));
        } else {
            loadUserInfo(true);
        }
    }

    /**
     * The first page replaces the data, and disableLoadMoreIfNotFullPage stops paging when the
     * items don't fill the list; a later page that is null or empty ends paging, otherwise its
     * items are appended and the loading footer is reset.
     */
    private void onGiftsLoaded(boolean isFirstPage, BaseResponse<List<Gift>> response) {
        List<Gift> data = response.getData();
        if (isFirstPage) {
            giftAdapter.setNewData(data);
            giftAdapter.disableLoadMoreIfNotFullPage();
        } else {
            if (data == null || data.isEmpty()) {
                giftAdapter.loadMoreEnd();
            } else {
                giftAdapter.addData(data);
                giftAdapter.loadMoreComplete();
            }
        }
    }

    /**
     * Also called by startChat and the unlock event to refresh; a failed response shows the
     * message and finishes the activity, so an unknown uid closes the screen.
     */
    private void loadUserInfo(boolean openChat) {
        showDefaultLoading();
        userViewModel.getUserInfo(uid).observe(this, response -> {
            if (response.succeed()) {
                dismissLoading();
                // bindUserInfo stores the userInfo field, which the chat code below then reads.
                bindUserInfo(response.getData());
                if (openChat) {
                    UserBase user = userInfo.getUserBase();
                    ChatUser chatUser = new ChatUser();
                    chatUser.setId(user.getUid());
                    chatUser.setName(user.getName());
                    chatUser.setAvatar(user.getAvatar());
                    chatUser.setGender(user.getGender());
                    startActivity(ChatActivity.createIntent(this, chatUser));
                }
            } else {
                showTimedMessageAndFinish(response.getMsg(), false, true);
            }
        });
    }

    /**
     * Failures are ignored and hostPrice keeps its previous value; startCall calls this again when
     * it finds the price missing.
     */
    private void loadHostPrice() {
        hostViewModel.getHostPrice(uid).observe(this, response -> {
            if (response.succeed()) {
                hostPrice = response.getData();
            }
        });
    }

    /**
     * Resets paging to page 0; for another user the received-gifts query runs through
     * loadPrivateAlbums, for one's own profile the sent-gifts query through loadGifts.
     */
    private void reloadFirstPage() {
        page = 0;
        if (!isSelf) {//访问别人
            loadPrivateAlbums(true);
        } else {//自己信息
            loadGifts(true);
        }
    }

    /**
     * offset is recomputed from page on every call, e.g. page 1 gives offset 30; results go to the
     * same success and error handlers as the other query.
     */
    private void loadGifts(boolean isFirstPage) {
        offset = page * pageSize;
        giftViewModel.fetchSentGifts(uid, pageSize, offset).observe(this, response -> {
            if (response.succeed()) {
                onGiftsLoaded(isFirstPage, response);
            } else {
                onGiftLoadError(isFirstPage);
            }
        });
    }

    /**
     * Inflated without a parent view.
     */
    private View createFooterView() {
        return LayoutInflater.from(this).inflate(R.layout.footer_user_info, null);
    }

    /**
     * Inflates the profile header, caches its views into fields, gives both private album strips a
     * horizontal layout with 20dp transparent spacing, and wires the strip headers to open the
     * full album screen.
     */
    private View createHeaderView() {
        View headerView = LayoutInflater.from(this).inflate(R.layout.header_user_info, null);
        coverBanner = headerView.findViewById(R.id.user_info_cover);
        ageTv = headerView.findViewById(R.id.user_info_tv_age);
        locationTv = headerView.findViewById(R.id.user_info_tv_location);
        extrasTv = headerView.findViewById(R.id.user_info_tv_extras);
        starLevelView = headerView.findViewById(R.id.user_info_sl_star_level);
        priceLayout = headerView.findViewById(R.id.user_info_ll_price);
        priceTv = headerView.findViewById(R.id.user_info_tv_price);
        bioTv = headerView.findViewById(R.id.user_info_tv_bio);

        privatePhotoLayout = headerView.findViewById(R.id.user_info_rl_private_photo);
        privatePhotoCountTv = headerView.findViewById(R.id.user_info_tv_private_photo_count);
        privatePhotoRv = headerView.findViewById(R.id.user_info_rv_private_photo);

        privateVideoLayout = headerView.findViewById(R.id.user_info_rl_private_video);
        privateVideoCountTv = headerView.findViewById(R.id.user_info_tv_private_video_count);
        privateVideoRv = headerView.findViewById(R.id.user_info_rv_private_video);

        giftTv = headerView.findViewById(R.id.user_info_tv_gift);

        userIdTv = headerView.findViewById(R.id.tv_userino_id);


        int space = DisplayUtils.dpToPx(20);
        int color = getResources().getColor(R.color.transparent);
        privatePhotoRv.addItemDecoration(new LinearItemDecoration(this, 0, space, color));
        privatePhotoRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        privatePhotoRv.setAdapter(photoAdapter);

        privateVideoRv.addItemDecoration(new LinearItemDecoration(this, 0, space, color));
        privateVideoRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        privateVideoRv.setAdapter(videoAdapter);


        // Ignores taps until bindAlbums has found at least one photo; the video list is passed
        // along so the album screen can switch types.
        privatePhotoLayout.setOnClickListener(v -> {
            if (photoAlbums == null || photoAlbums.isEmpty()) return;
            startActivity(AlbumActivity.createIntentForUser(this, getString(R.string.private_photo),
                    photoAlbums, "photo", "video", videoAlbums, String.valueOf(userInfo.getUserBase().getUid())));
        });
        privateVideoLayout.setOnClickListener(v -> {
            if (videoAlbums == null || videoAlbums.isEmpty()) return;
            // The two calls differ only in the paid flag, which mirrors isVideoPaid.
            if (!isVideoPaid) {
                startActivity(AlbumActivity.createIntentWithVideoPay(this, getString(R.string.private_video),
                        videoAlbums, "video", "photo", false,photoAlbums, String.valueOf(userInfo.getUserBase().getUid())));
            } else {
                startActivity(AlbumActivity.createIntentWithVideoPay(this, getString(R.string.private_video),
                        videoAlbums, "video", "photo", true,photoAlbums, String.valueOf(userInfo.getUserBase().getUid())));
            }
        });
        return headerView;
    }

    /**
     * At the very top, where the list cannot scroll further up, the first title bar is shown and
     * the second hidden; anywhere else they swap. Only alpha changes, so both bars stay laid out.
     */
    private void setupScrollListener() {
        mGiftRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (!recyclerView.canScrollVertically(-1)) {
                    LogUtils.d("ry滑动", "滚动到顶部");
                    fl_title.setAlpha(1f);
                    fl_title2.setAlpha(0f);
                } else {
                    LogUtils.d("ry滑动", "非滚动到顶部");
                    fl_title.setAlpha(0f);
                    fl_title2.setAlpha(1f);
                }
            }
        });
    }

    /**
     * On one's own profile the report, call, chat, follow, price, age, star and private album
     * views are hidden, the gift label reads as sent and extrasTv gets the balance icon; for
     * others a footer and a no-gift empty layout are attached and extrasTv gets the follow icon.
     */
    private void setupViewsByRole() {
        if (isSelf) {
            mReportIv.setVisibility(View.GONE);
            priceLayout.setVisibility(View.GONE);
            ageTv.setVisibility(View.GONE);
            starLevelView.setVisibility(View.GONE);
            privatePhotoLayout.setVisibility(View.GONE);
            privatePhotoRv.setVisibility(View.GONE);
            privateVideoLayout.setVisibility(View.GONE);
            privateVideoRv.setVisibility(View.GONE);
            mCallIv.setVisibility(View.GONE);
            mChatIv.setVisibility(View.GONE);
            giftTv.setVisibility(View.VISIBLE);
            giftTv.setText(R.string.gift_sent);
            mFollowIv.setVisibility(View.GONE);
            Drawable drawable = getResources().getDrawable(R.drawable.ic_balance);
            StringUtils.modifyTextViewDrawable(extrasTv, drawable, 0);
        } else {
            // setHeaderFooterEmpty(true, true) in initData2 keeps the header and this footer
            // visible alongside the empty layout.
            giftAdapter.setFooterView(createFooterView());
            giftAdapter.setEmptyView(R.layout.no_gift, mGiftRv);
            mReportIv.setVisibility(View.VISIBLE);
            priceLayout.setVisibility(View.VISIBLE);
            ageTv.setVisibility(View.VISIBLE);
            starLevelView.setVisibility(View.VISIBLE);
            mCallIv.setVisibility(View.VISIBLE);

            giftTv.setVisibility(View.VISIBLE);
            giftTv.setText(R.string.gift_received);
            mChatIv.setVisibility(View.VISIBLE);
            mChatIv.setImageResource(R.drawable.ic_chat);
            Drawable userInfoFollow = getResources().getDrawable(R.drawable.userinfo_follow);
            StringUtils.modifyTextViewDrawable(extrasTv, userInfoFollow, 0);
        }
    }

    /**
     * Stores the profile and fills the fields common to both roles. For oneself extrasTv shows the
     * jewel count and the banner shows only the avatar; for others extrasTv shows the fan count
     * and the host price, star level, call state, covers and private albums are filled.
     */
    private void bindUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
        UserBase userBase = userInfo.getUserBase();
        userIdTv.setText("ID:" + userBase.getShortId());
        mUsernameTv.setText(userBase.getName());
        mUsernameTv2.setText(userBase.getName());
        mUidTv.setText(String.valueOf(userBase.getShortId()));
        locationTv.setText(userBase.getCountry());
        UserDetail userDetail = this.userInfo.getUserDetail();
        String bio = userDetail.getBio();
        // An empty bio leaves whatever text the bio view already has.
        if (CheckUtils.isNotEmpty(bio)) {
            bioTv.setText(bio);
        }
        Relation relation = this.userInfo.getRelation();
        // A missing relation counts as not followed.
        boolean isFollowed = relation != null && relation.follow();
        if (isSelf) {
            extrasTv.setText(String.valueOf(this.userInfo.getJewel()));
            mCallStateTv.setVisibility(View.GONE);
            mCallStateTv2.setVisibility(View.GONE);
            loadAvatarCover(userBase, userDetail);
        } else {
            // Either check failing returns early and leaves the host part of the header unfilled,
            // though the name, id and location above are already set.
            if (!CheckUtils.isValid(this.userInfo)) return;
            UserHost userHost = this.userInfo.getUserHost();
            if (!CheckUtils.isValid(userHost)) return;
            ArrayList<Album> privateAlbums = userHost.getPrivateAlbums();
            ArrayList<Album> publicAlbums = userHost.getPublicAlbums();
            ageTv.setText(String.valueOf(userDetail.getAge()));
            extrasTv.setText(String.valueOf(this.userInfo.getFansCount()));
            mFollowIv.setSelected(isFollowed);
            // Shown as the raw price followed by /min, e.g. 60 becomes 60/min, in both the header
            // and the call button.
            priceTv.setText(userHost.getPrice() + "/min");
            tv_userinfo_call_coin.setText(userHost.getPrice() + "/min");
            starLevelView.setStarLevel(userHost.getStarLevel());
            mCallStateTv.setVisibility(View.VISIBLE);
            mCallStateTv2.setVisibility(View.VISIBLE);
            updateCallState(userHost);
            loadCoverImages(userHost, publicAlbums, userBase);
            bindAlbums(privateAlbums);
        }
    }

    /**
     * Splits private albums by type: only the exact string VIDEO counts as video, and every other
     * type, null included, goes to photos. Null or empty input hides both sections and leaves the
     * previous lists untouched.
     */
    private void bindAlbums(List<Album> albums) {
        if (albums == null || albums.isEmpty()) {
            privatePhotoLayout.setVisibility(View.GONE);
            privatePhotoRv.setVisibility(View.GONE);

            privateVideoLayout.setVisibility(View.GONE);
            privateVideoRv.setVisibility(View.GONE);
        } else {
            photoAlbums = new ArrayList<>();
            videoAlbums = new ArrayList<>();
            for (Album item : albums) {
                String type = item.getType();//图片或者视频
                if ("VIDEO".equals(type)) {
                    //返回的视频
                    videoAlbums.add(item);
                } else {
                    photoAlbums.add(item);
                }
            }
            if (photoAlbums.isEmpty()) {
                privatePhotoLayout.setVisibility(View.GONE);
                privatePhotoRv.setVisibility(View.GONE);
            } else {
                privatePhotoLayout.setVisibility(View.VISIBLE);
                privatePhotoRv.setVisibility(View.VISIBLE);
                photoAdapter.setNewData(photoAlbums);
                privatePhotoCountTv.setText(String.valueOf(photoAlbums.size()));
            }
            if (videoAlbums.isEmpty()) {
                privateVideoLayout.setVisibility(View.GONE);
                privateVideoRv.setVisibility(View.GONE);
            } else {
                privateVideoLayout.setVisibility(View.VISIBLE);
                privateVideoRv.setVisibility(View.VISIBLE);
                // The paid state is taken from the first video only: an empty url marks it 0 and
                // clears isVideoPaid, a present url marks it 1 and sets isVideoPaid.
                if (!CheckUtils.isNotEmpty(videoAlbums.get(0).getUrl())) {
                    videoAlbums.get(0).setIsVideoPay(0);
                    isVideoPaid = false;
                } else {
                    videoAlbums.get(0).setIsVideoPay(1);
                    isVideoPaid = true;
                }
                videoAdapter.setNewData(videoAlbums);
                privateVideoCountTv.setText(String.valueOf(videoAlbums.size()));
            }
        }
    }

    /**
     * Called by the adapter's load-more listener; page is raised before the request and rolled
     * back by onGiftLoadError if it fails.
     */
    private void loadMoreGifts() {
        page++;
        if (!isSelf) {//访问别人
            loadPrivateAlbums(false);
        } else {//自己信息
            loadGifts(false);
        }
    }

    /**
     * Fetches the received-gifts list for the viewed uid, using the same page * pageSize offset
     * and handlers as loadGifts.
     */
    private void loadPrivateAlbums(boolean isFirstPage) {
        offset = page * pageSize;
        giftViewModel.fetchReceivedGifts(uid, pageSize, offset).observe(this, response -> {
            if (response.succeed()) {
                onGiftsLoaded(isFirstPage, response);
            } else {
                onGiftLoadError(isFirstPage);
            }
        });
    }

    /**
     * Maps the host state onto both call state labels, one per title bar: BUSY shows orange, IDLE
     * green online, and a null or any other state gray offline.
     */
    private void updateCallState(UserHost userHost) {
        CallState callState = userHost.getState();
        if (callState == null) {
            mCallStateTv.setText(R.string.offline);
            mCallStateTv2.setText(R.string.offline);
            getHostActivity();
            StringUtils.modifyTextViewDrawable(mCallStateTv, getResources().getDrawable(R.drawable.icon_host_offline_new), 0);
            getHostActivity();
            StringUtils.modifyTextViewDrawable(mCallStateTv2, getResources().getDrawable(R.drawable.icon_host_offline_new), 0);
            mCallStateTv.setTextColor(getResources().getColor(R.color.gray2));
            mCallStateTv2.setTextColor(getResources().getColor(R.color.gray2));
        } else if (callState == CallState.BUSY) {
            mCallStateTv2.setText(R.string.busy);
            mCallStateTv.setText(R.string.busy);
            getHostActivity();
            StringUtils.modifyTextViewDrawable(mCallStateTv, getResources().getDrawable(R.drawable.icon_host_busy), 0);
            getHostActivity();
            StringUtils.modifyTextViewDrawable(mCallStateTv2, getResources().getDrawable(R.drawable.icon_host_busy), 0);
            mCallStateTv.setTextColor(getResources().getColor(R.color.orange));
            mCallStateTv2.setTextColor(getResources().getColor(R.color.orange));
        } else if (callState == CallState.IDLE) {
            mCallStateTv2.setText(R.string.online);
            mCallStateTv.setText(R.string.online);
            getHostActivity();
            StringUtils.modifyTextViewDrawable(mCallStateTv, getResources().getDrawable(R.drawable.icon_host_online), 0);
            getHostActivity();
            StringUtils.modifyTextViewDrawable(mCallStateTv2, getResources().getDrawable(R.drawable.icon_host_online), 0);
            mCallStateTv.setTextColor(getResources().getColor(R.color.green1));
            mCallStateTv2.setTextColor(getResources().getColor(R.color.green1));
        } else {
            //未知状态
            mCallStateTv2.setText(R.string.offline);
            mCallStateTv.setText(R.string.offline);
            getHostActivity();
            StringUtils.modifyTextViewDrawable(mCallStateTv, getResources().getDrawable(R.drawable.icon_host_offline_new), 0);
            getHostActivity();
            StringUtils.modifyTextViewDrawable(mCallStateTv2, getResources().getDrawable(R.drawable.icon_host_offline_new), 0);
            mCallStateTv.setTextColor(getResources().getColor(R.color.gray2));
            mCallStateTv2.setTextColor(getResources().getColor(R.color.gray2));
        }
    }

    /**
     * The banner gets a one-item list holding the avatar.
     */
    private void loadAvatarCover(UserBase user, UserDetail userDetail) {
        List<String> datas = Arrays.asList(user.getAvatar());
        showCoverBanner(datas);
    }

    /**
     * Without public albums the banner shows the original cover image, or else the avatar, and may
     * end up empty. With albums, each non-empty VIDEO url goes first, then non-empty image urls
     * from the first albums.
     */
    private void loadCoverImages(UserHost userHost, List<Album> albums, UserBase userInfo) {
        List<String> datas = new ArrayList<>();
        if (albums == null || albums.isEmpty()) {
            if (CheckUtils.isNotEmpty(userHost.getmOriginalImageCoverUrl())) {
                if (CheckUtils.isNotEmpty(userHost.getmOriginalImageCoverUrl())) {
                    datas.add(userHost.getmOriginalImageCoverUrl());
                }
            } else {
                if (CheckUtils.isNotEmpty(userInfo.getAvatar())) {
                    datas.add(userInfo.getAvatar());
                }
            }
        } else {
            for (int i = 0; i < albums.size(); i++) {
                if ("VIDEO".equals(albums.get(i).getType())) {
                    if (CheckUtils.isNotEmpty(albums.get(i).getUrl())) {
                        datas.add(albums.get(i).getUrl());
                    }
                }
            }
            // With at least maxCoverCount albums, one video found takes images from the first 5
            // albums, otherwise the first 6; e.g. 8 albums with one video give at most 6 entries,
            // with two videos up to 8. Fewer albums use all of them.
            if (albums.size() >= maxCoverCount) {
                if (datas.size() == 1) {
                    //只有一个视频
                    for (int i = 0; i < maxCoverCount - 1; i++) {
                        if (CheckUtils.isNotEmpty(albums.get(i).getmOriginalImageUrl())) {
                            datas.add(albums.get(i).getmOriginalImageUrl());
                        }
                    }
                } else {
                    for (int i = 0; i < maxCoverCount; i++) {
                        if (CheckUtils.isNotEmpty(albums.get(i).getmOriginalImageUrl())) {
                            datas.add(albums.get(i).getmOriginalImageUrl());
                        }
                    }
                }
            } else {
                for (int i = 0; i < albums.size(); i++) {
                    if (CheckUtils.isNotEmpty(albums.get(i).getmOriginalImageUrl())) {
                        datas.add(albums.get(i).getmOriginalImageUrl());
                    }
                }
            }
        }
        showCoverBanner(datas);
    }

    /**
     * Builds a fresh adapter on each call and attaches it with lifecycle observation and a circle
     * indicator. A tapped url ending in .mp4 opens the video player; any other url opens the photo
     * preview.
     */
    private void showCoverBanner(List<String> datas) {
        coverAdapter = new CoverAdapter(this, new ArrayList<>());
        coverAdapter.setDatas(datas);
        coverBanner.setAdapter(coverAdapter, true)
                .addBannerLifecycleObserver(this)
                .setIndicator(new CircleIndicator(this));
        coverBanner.setOnBannerListener((url, position) -> {
            if (!url.endsWith(".mp4")) {
                startActivity(PhotoPreviewActivity.createIntent(this, url));
            } else {
                VideoPlayActivity.start(this, url, url);
            }
        });
    }

    /**
     * Request code 100 must match the check in onRequestPermissionsResult.
     */
    private void requestCallPermissions() {
        String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
        if (PermissionUtils.hasPermissions(this, permissions)) {
            startCall();
        } else {
            PermissionUtils.requestPermissions(this, permissions, 100);
        }
    }

    /**
     * With no price loaded yet this only re-requests it and does not open the call screen, so the
     * user has to tap again; otherwise it starts an outgoing call at the host's call price.
     */
    private void startCall() {
        if (hostPrice == null) {
            loadHostPrice();
        } else {
            UserBase user = userInfo.getUserBase();
            ChatUser chatUser = new ChatUser();
            chatUser.setId(user.getUid());
            chatUser.setName(user.getName());
            chatUser.setAvatar(user.getAvatar());
            chatUser.setGender(user.getGender());
            startActivity(CallActivity.newCallerIntentFrom(this, userInfo.getUserBase(), hostPrice.getCallPrice(), "Anchor_details_invite_call", chatUser, ""));
        }
    }

    /**
     * Any denied permission sends the user to the app's settings screen instead of asking again.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 100) {
            if (PermissionUtils.isAllGranted(grantResults)) {
                startCall();
            } else {
                PermissionUtils.openAppSettings(this);
            }
        }
    }

    /**
     * Skipped while finishing so no dialog is shown on a closing activity.
     */
    private void showReportDialog() {
        if (isFinishing()) return;
        ReportDialog dialog = ReportDialog.newInstance(uid);
        dialog.show(getSupportFragmentManager(), "reportDialog");
    }

    /**
     * type is 1 for photos and 2 for videos, as the album click listeners pass it; the dialog is
     * kept in a field so onDestroy can dismiss it.
     */
    private void showUnlockDialog(int type, long id) {
        if (isFinishing()) return;
        unlockDialog = UnlockPrivacyDialog.newInstance(type, id, userInfo.getUserBase().getUid());
        unlockDialog.show(getSupportFragmentManager(), "unlockPrivacyDialog");
    }

    /**
     * The extra key must stay uid to match getLongExtra in initData2.
     */
    public static Intent newIntent(Context context, long uid) {
        Intent intent = new Intent(context, UserInfoActivity.class);
        intent.putExtra("uid", uid);
        return intent;
    }

    /**
     * Unregistering pairs with the register call in initData2; dismissAllowingStateLoss avoids the
     * exception a normal dismiss throws after state has been saved.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (CheckUtils.isValid(unlockDialog)) {
            unlockDialog.dismissAllowingStateLoss();
            unlockDialog = null;
        }
    }

    /**
     * backFromCall is a static flag. When set, the call-finish dialog is built from the call and
     * user ids saved in preferences, 0 if absent. The flag is cleared even if the dialog was not
     * shown, so it appears at most once per return.
     */
    @Override
    public void onResume() {
        super.onResume();
        LogUtils.d("app", "onResume");
        if (AppConstants.backFromCall) {

            callFinishDialog = CallFinishDialogFragment.newInstance(PrefsHelper.getLong2(AppConstants.KEY_CALL_ID, 0L), PrefsHelper.getLong2(AppConstants.KEY_USER_ID, 0L));
            if (!isFinishing()) {

                callFinishDialog.show(getSupportFragmentManager(), "CallFinishDialogFragment");
            }

            AppConstants.backFromCall = false;
        }

    }

    /**
     * Reloads the profile after an unlock so newly unlocked album urls get bound; MAIN_ORDERED
     * delivers on the main thread, which the view updates need.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onUnlockPrivacyEvent(UnlockPrivacyEvent event) {
        loadUserInfo(false);
    }

    /**
     * Does the setup the other init methods rely on: reads uid, compares it with the signed-in
     * user to set isSelf, registers for EventBus, and creates the adapters and view models.
     */
    @Override
    protected void initData2(@Nullable Bundle savedInstanceState) {
        EventBus.getDefault().register(this);

        uid = getIntent().getLongExtra("uid", 0);
        isSelf = UserSession.getInstance().getUser().getUid() == uid;
        photoAdapter = new PrivateAlbumAdapter();
        // A photo counts as locked when its url is empty; the VIP check reads the viewed profile's
        // UserBase, and the chosen album is kept in selectedAlbum.
        photoAdapter.setOnItemClickListener((adapter, view, position) -> {
            UserBase user = userInfo.getUserBase();
            selectedAlbum = photoAdapter.getItem(position);
            Map<String, Object> map = new HashMap<>();
            map.put("authorid", uid);
            boolean isLocked = TextUtils.isEmpty(selectedAlbum.getUrl());
            if (!user.isVip() && isLocked) {
                showUnlockDialog(1, selectedAlbum.getId());
                map.put("seesuccess", false);
            } else {
                map.put("seesuccess", true);
                LogUtils.d("private", selectedAlbum.getmOriginalImageDisposeUrl() + "====" + selectedAlbum.getmOriginalImageUrl() + "====" + selectedAlbum.getType());
                // Opened for result with request code 101.
                startActivityForResult(AlbumDetailActivity.createIntent(
                        this, getString(R.string.private_photo), selectedAlbum, "PHOTO"), 101);

            }
            getHostActivity();
            EventReporter.getInstance().report(this, AppConstants.EVENT_CATEGORY, AppConstants.PAGE_USER_INFO, AppConstants.EVENT_PRIVATE_PHOTO_CLICK, map);
        });
        videoAdapter = new PrivateAlbumAdapter();
        videoAdapter.setOnItemClickListener((adapter, view, position) -> {
            UserBase user = userInfo.getUserBase();
            Album album = videoAdapter.getItem(position);
            Map<String, Object> map = new HashMap<>();
            map.put("authorid", uid);
            boolean isLocked = TextUtils.isEmpty(album.getUrl());
            if (!user.isVip() && isLocked) {
                // Tapping a locked video clears isVideoPaid before the unlock dialog opens.
                isVideoPaid = false;
                map.put("seesuccess", false);
                showUnlockDialog(2, album.getId());
            } else {
                map.put("seesuccess", true);
                startActivity(AlbumDetailActivity.createIntent(this,
                        getString(R.string.private_video), album, "video"));
            }
            getHostActivity();
            EventReporter.getInstance().report(this, AppConstants.EVENT_CATEGORY, AppConstants.PAGE_USER_INFO, AppConstants.EVENT_PRIVATE_VIDEO_CLICK, map);
        });
        giftAdapter = new ReceivedGiftAdapter();
        // Keeps the header and footer shown when the empty view is displayed; load-more runs
        // loadMoreGifts as the grid nears its end.
        giftAdapter.setHeaderFooterEmpty(true, true);
        giftAdapter.setOnLoadMoreListener(this::loadMoreGifts, mGiftRv);

        // All view models are scoped to this activity.
        userViewModel = ViewModelProviders.of(this).get(UserViewModel.class);
        relationViewModel = ViewModelProviders.of(this).get(RelationViewModel.class);
        giftViewModel = ViewModelProviders.of(this).get(GiftViewModel.class);
        hostViewModel = ViewModelProviders.of(this).get(HostViewModel.class);
        guestViewModel = ViewModelProviders.of(this).get(GuestViewModel.class);
    }

    /**
     * Asks the server for the host's live state. IDLE goes on to the permission check and call;
     * BUSY logs to analytics, attribution and the event reporter and shows a busy toast; any other
     * state shows an offline toast, and a non-OK response a network error toast.
     */
    public void requestHostState(long uid) {
        guestViewModel.updateHostOnlineState(uid).observe(this, new Observer<BaseResponse>() {
            @Override
            public void onChanged(BaseResponse response) {
                ResponseCode code = response.getCode();
                LogUtils.d("主播状态", JsonUtils.toJson(response));
                if (code == ResponseCode.S_OK) {
                    // The data is a state name string, compared against the CallState names below.
                    String callState = (String) response.getData();
                    LogUtils.d("主播状态", callState);
                    if (callState.equals(CallState.IDLE.toString())) {
                        requestCallPermissions();
                    } else if (callState.equals(CallState.BUSY.toString())) {
                        Bundle bundle = new Bundle();
                        bundle.putLong("click_time", System.currentTimeMillis());
                        bundle.putString("userinfo_call", "busy");
                        analytics.logEvent("userinfo_call", bundle);

                        Map<String, Object> map = new HashMap<>();
                        map.put("click_time", System.currentTimeMillis());
                        map.put("userinfo_call", "busy");
                        AttributionManager.getInstance().sendEvent(new AttributionEvent("userinfo_call", map));

                        getHostActivity();
                        ToastUtils.showShort(UserInfoActivity.this, getResources().getString(R.string.chat_host_state_busy));

                        // The same map is cleared and reused for the reporter with its own keys.
                        map.clear();
                        map.put("userinfo_call", "busy");
                        map.put("anchorID", uid);
                        getHostActivity();
                        EventReporter.getInstance().report(UserInfoActivity.this, AppConstants.EVENT_CATEGORY, AppConstants.PAGE_USER_INFO_CALL, AppConstants.EVENT_HOST_BUSY, map);
                        getHostActivity();
                    } else {
                        getHostActivity();
                        ToastUtils.showLong(UserInfoActivity.this, getResources().getString(R.string.chat_host_state_offline));
                    }
                } else {
                    getHostActivity();
                    ToastUtils.showLong(UserInfoActivity.this, "INTERNET ERROR");
                }
            }
        });
    }


}
