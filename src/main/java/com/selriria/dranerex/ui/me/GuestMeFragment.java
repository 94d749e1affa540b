/*
 * Shows the session user's profile page (name, short id, jewel balance, fan and follow counts,
 * avatar and VIP end date). All of it is filled from one user-info request, which runs from
 * initEvents, on every resume, on pull-to-refresh and on each GiftRecord posted to the default
 * EventBus. That request uses the user and view models that initData stores, and writes to the
 * views that initViews binds; onDestroyView releases those views again. Clicks on the bound views
 * go through onViewClicked to other screens, the VIP pay dialog or the share flow. Share results
 * come back through the PlatformActionListener callbacks, which hide the loading indicator and
 * show a toast.
 */
package com.selriria.dranerex.ui.me;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.selriria.dranerex.AppConstants;
import com.selriria.dranerex.api.response.BaseResponse;
import com.selriria.dranerex.event.EventReporter;
import com.selriria.dranerex.bean.GiftRecord;
import com.selriria.dranerex.model.ShareInfo;
import com.selriria.dranerex.model.User;
import com.selriria.dranerex.model.UserInfo;
import com.selriria.dranerex.model.manager.UserSession;
import com.selriria.dranerex.ui.ShareDialog;
import com.selriria.dranerex.ui.base.BaseFragment;
import com.selriria.dranerex.ui.coin.GetCoinsActivity;
import com.selriria.dranerex.ui.feed_back.FeedBackActivity;
import com.selriria.dranerex.ui.login.activity.LoginActivity;
import com.selriria.dranerex.ui.me.info.ContactActivity;
import com.selriria.dranerex.ui.me.info.UserInfoActivity;
import com.selriria.dranerex.ui.me.info.UserInfoEditActivity;
import com.selriria.dranerex.ui.order.OrderListActivity;
import com.selriria.dranerex.ui.setting.SettingActivity;
import com.selriria.dranerex.ui.vip.VipActivity;
import com.selriria.dranerex.ui.vip.VipDialogPay;
import com.selriria.dranerex.util.CheckUtils;
import com.selriria.dranerex.util.ClickThrottle;
import com.selriria.dranerex.util.ClipboardUtils;
import com.selriria.dranerex.util.ShareUtils;
import com.selriria.dranerex.util.StatusBarUtils;
import com.selriria.dranerex.util.TimeUtils;
import com.selriria.dranerex.util.ToastUtils;
import com.selriria.dranerex.vm.ShareViewModel;
import com.selriria.dranerex.vm.UserViewModel;
import com.holo.R;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The fragment is itself the share listener, so the loading shown before a share is dismissed in
 * onComplete or onError.
 */
public class GuestMeFragment extends BaseFragment implements PlatformActionListener {
    /**
     * Turned on before programmatic loads and turned off by the observer in loadUserInfo whenever
     * any response arrives.
     */
    @BindView(R.id.guest_me_sl_refresh)
    SwipeRefreshLayout mRefreshSl;

    //uid
    @BindView(R.id.guest_me_tv_uid)
    AppCompatTextView mUidTv;
    //vip剩余时间
    @BindView(R.id.guest_me_tv_vip_end)
    AppCompatTextView mVipEnd;

    //用户名
    @BindView(R.id.guest_me_tv_username)
    AppCompatTextView mUsernameTv;
    //头像
    @BindView(R.id.guest_me_iv_avatar)
    AppCompatImageView mAvatarIv;
    //粉丝数
    @BindView(R.id.guest_me_tv_fans_count)
    AppCompatTextView mFansCountTv;
    //关注数
    @BindView(R.id.guest_me_tv_follow_count)
    AppCompatTextView mFollowCountTv;
    //金币余额
    @BindView(R.id.guest_me_tv_balance)
    AppCompatTextView mBalanceTv;

    @BindView(R.id.guest_me_iv_edit)
    AppCompatImageView mEditIv;
    //登录按钮
    @BindView(R.id.guest_me_tv_login)
    AppCompatTextView mLoginTv;
    @BindView(R.id.guest_me_tv_share)
    AppCompatTextView guest_me_tv_share;

    private Unbinder unbinder;
    private FragmentActivity activity;
    /**
     * Session user, read once in initData; the name, VIP flag, short id and avatar shown on screen
     * come from this object, not from the loaded userInfo.
     */
    private User user;
    private UserViewModel userViewModel;
    /**
     * Profile from the last successful load; null until then, so the edit and settings clicks do
     * nothing before the first success.
     */
    private UserInfo userInfo;
    private ShareViewModel shareViewModel;

    /**
     * Wraps the link in a ShareInfo, then opens a dialog whose callback turns the chosen platform
     * name into an index from 0 to 5 and dispatches on it.
     */
    private void showShareDialog(String url) {
        ShareInfo shareInfo = new ShareInfo();
        shareInfo.setLink(url);
        new ShareDialog(shareType -> {
            // 0 facebook, 1 instagram, 2 twitter, 3 line, 4 whatsapp, 5 copy link
            int type = -1;
            switch (shareType) {
                case "FACEBOOK":
                    type = 0;
                    break;
                case "INSTAGRAM":
                    type = 1;
                    break;
                case "TWITTER":
                    type = 2;
                    break;
                case "LINE":
                    type = 3;
                    break;
                case "WHATSAPP":
                    type = 4;
                    break;
                case "COPY_LINK":
                    type = 5;
                    break;
                default:
                    break;
            }
            // Only the branches that pass this fragment as listener show loading first, because
            // onComplete or onError is what dismisses it; Instagram passes no listener and shows
            // none.
            switch (type) {
                case 0:
                    showDefaultLoading();
                    ShareUtils.shareToFacebook(activity, shareInfo, GuestMeFragment.this);
                    break;
                case 1:
                    ShareUtils.shareToInstagram(activity, shareInfo);
                    break;
                case 2:
                    showDefaultLoading();
                    ShareUtils.shareWebLink(activity, shareInfo, GuestMeFragment.this);
                    break;
                case 3:
                    showDefaultLoading();
                    ShareUtils.shareToLine(activity, shareInfo, GuestMeFragment.this);
                    break;
                case 4:
                    showDefaultLoading();
                    ShareUtils.shareText(activity, shareInfo, GuestMeFragment.this);
                    break;
                // Copy link finishes locally with a clipboard write and a toast, without any
                // listener callback.
                case 5:
                    ClipboardUtils.copyText(activity, "link", url);
                    ToastUtils.showResToast(activity, R.string.copy_to_clipboard);
                default:
                    break;
            }
        }).show(getChildFragmentManager(), "shareDialog");
    }

    @SuppressLint("StringFormatMatches")
    private void loadUserInfo() {
        // Each call observes the LiveData returned for the user's uid, with this fragment as
        // lifecycle owner; the spinner stops on success and on failure alike.
        userViewModel.getUserInfo(user.getUid()).observe(this, response -> {
            mRefreshSl.setRefreshing(false);
            if (response.succeed()) {
                userInfo = response.getData();
                // Stores the new profile in the session so the rest of the app reads the same
                // data.
                UserSession.getInstance().updateUserInfo(userInfo);
                mUsernameTv.setText(user.getName());
                mUsernameTv.setSelected(user.isVip());
                // The uid string resource is used as a format pattern, with the short id as its
                // only argument.
                mUidTv.setText(String.format(getString(R.string.uid), user.getShortId()));
                // Balance shows the raw jewel number, while fan and follow counts go through
                // TimeUtils.formatCount.
                mBalanceTv.setText(String.valueOf(userInfo.getJewel()));
                mFansCountTv.setText(TimeUtils.formatCount(userInfo.getFansCount()));
                mFollowCountTv.setText(TimeUtils.formatCount(userInfo.getFollowCount()));
                loadAvatar(user.getAvatar());
                if (user.isVip()) {
                    mVipEnd.setVisibility(View.VISIBLE);
                    // The VIP end time is formatted with the pattern yyyy/MM/dd and appended to
                    // the vipend text before String.format runs on the joined string.
                    mVipEnd.setText(String.format(getString(R.string.vipend) + TimeUtils.formatTimeWithPattern(userInfo.getUserBase().getVipEndTime(), "yyyy/MM/dd")));
                } else {
                    mVipEnd.setVisibility(View.GONE);
                }
            } else {
                // On failure the views keep their previous values and only the server message is
                // shown.
                ToastUtils.showShort(activity, response.getMsg());
            }
        });
    }

    private void editUserInfo() {
        // Guards against opening the editor before any profile has loaded.
        if (userInfo == null) return;
        startActivity(UserInfoEditActivity.newIntent(activity, userInfo));
    }

    public static GuestMeFragment newInstance() {
        return new GuestMeFragment();
    }

    private void observeShareEvent() {
        // Only a non-empty String payload opens the share dialog, and that string becomes the
        // shared link; the payload is cast to String first.
        shareViewModel.getShareInfo().observe(this, new Observer<BaseResponse>() {
            @Override
            public void onChanged(BaseResponse baseResponse) {
                String result = (String) baseResponse.getData();
                if(!CheckUtils.isNotEmpty(result)) return;
                showShareDialog(result);
            }
        });
    }

    /**
     * Held so onDestroyView can dismiss a dialog that is still open.
     */
    private VipDialogPay vipDialog;
    private void showVipDialog() {
        // A new dialog is made for each call, tagged with the Follow_Recharge source string.
        vipDialog = VipDialogPay.newInstance("Follow_Recharge");
        if (CheckUtils.isNotNull(getChildFragmentManager())) {
            vipDialog.show(getChildFragmentManager(), "vipDialog");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_guest_me;
    }

    @Override
    protected void initEvents() {
        // Shows the spinner for the first load; the observer in loadUserInfo hides it.
        mRefreshSl.setRefreshing(true);
        loadUserInfo();
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        // Paired with the unregister in onDestroyView.
        EventBus.getDefault().register(this);
        activity = getActivity();
        user = UserSession.getInstance().getUser();
        userViewModel = ViewModelProviders.of(this).get(UserViewModel.class);
        shareViewModel = ViewModelProviders.of(this).get(ShareViewModel.class);
    }

    @Override
    protected void initViews(View root) {
        // Fills every @BindView field; the lines after this one rely on those fields.
        unbinder = ButterKnife.bind(this, root);
        StatusBarUtils.fitStatusBar(getContext(), mEditIv);
        StatusBarUtils.setTranslucent(getActivity());
        // Pull-to-refresh runs the same load, and the observer clears the refresh spinner.
        mRefreshSl.setOnRefreshListener(this::loadUserInfo);
        guest_me_tv_share.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        // unbinder is still null if initViews never ran; unbind clears the bound fields and click
        // listeners.
        if (null != unbinder) unbinder.unbind();
        if(CheckUtils.isNotNull(vipDialog)){
            // Dismissing while allowing state loss avoids an exception when this runs after the
            // fragment's state has been saved.
            vipDialog.dismissAllowingStateLoss();
            vipDialog = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so the page is refreshed when the user comes back from another
        // screen.
        loadUserInfo();
    }

    /**
     * Any GiftRecord on the default bus triggers a reload; MAIN_ORDERED queues delivery on the
     * main thread instead of running it inside the post call.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onUpdateUserInfoEvent(GiftRecord e) {
        mRefreshSl.setRefreshing(true);
        loadUserInfo();
    }

    @OnClick({
        R.id.guest_me_iv_edit,
        R.id.guest_me_tv_share,
        R.id.guest_me_tv_login,
        R.id.guest_me_ll_userinfo,
        R.id.guest_me_ll_fans,
        R.id.guest_me_ll_follow,
        R.id.guest_me_tv_vip,
        R.id.guest_me_rl_get_coins,
        R.id.guest_me_tv_order,
        R.id.guest_me_tv_settings,
        R.id.guest_me_tv_feed_back
    })
    public void onViewClicked(View view) {
        // Drops clicks that ClickThrottle reports as too fast, in addition to the debouncing in
        // the binding's listeners.
        if (ClickThrottle.isFastClick()) return;
        switch (view.getId()) {
            case R.id.guest_me_ll_fans:
                EventReporter.getInstance().report(getContext(), AppConstants.EVENT_CATEGORY, AppConstants.EVENT_PAGE_ME, AppConstants.EVENT_ME_FANS, null);
                // The fans list is gated on the session user's VIP flag, and non-VIP users get the
                // pay dialog instead; fans open ContactActivity with 1, and follow opens it with
                // 0.
                if (!user.isVip()) showVipDialog();
                else
                    startActivity(ContactActivity.createIntent(activity, 1));
                break;
            case R.id.guest_me_ll_follow:
                EventReporter.getInstance().report(getContext(), AppConstants.EVENT_CATEGORY, AppConstants.EVENT_PAGE_ME, AppConstants.EVENT_ME_FOLLOW, null);
                startActivity(ContactActivity.createIntent(activity, 0));
                break;
            case R.id.guest_me_ll_userinfo:
                startActivity(UserInfoActivity.newIntent(activity, user.getUid()));
                break;
            case R.id.guest_me_iv_edit:
                editUserInfo();
                break;
            case R.id.guest_me_rl_get_coins:
                EventReporter.getInstance().report(getContext(), AppConstants.EVENT_CATEGORY, AppConstants.EVENT_PAGE_ME, AppConstants.EVENT_ME_GET_COINS, null);
                startActivity(GetCoinsActivity.newIntent(activity, "getcoin"));
                break;
            case R.id.guest_me_tv_login:
                startActivity(LoginActivity.createIntent(activity, true));
                break;
            case R.id.guest_me_tv_feed_back:
                startActivity(new Intent(getContext(), FeedBackActivity.class));
                break;
            case R.id.guest_me_tv_order:
                EventReporter.getInstance().report(getContext(), AppConstants.EVENT_CATEGORY, AppConstants.EVENT_PAGE_ME, AppConstants.EVENT_ME_ORDER, null);
                startActivity(new Intent(getActivity(), OrderListActivity.class));
                break;
            case R.id.guest_me_tv_settings:
                // Settings opens only after a profile has loaded, because it needs the phone
                // number from userInfo.
                if (CheckUtils.isNotNull(userInfo)) SettingActivity.start(activity, userInfo.getmPhoneNum());
                break;
            case R.id.guest_me_tv_vip:
                EventReporter.getInstance().report(getContext(), AppConstants.EVENT_CATEGORY, AppConstants.EVENT_PAGE_ME, AppConstants.EVENT_ME_VIP, null);
                startActivity(VipActivity.newIntent(activity));
                break;
            case R.id.guest_me_tv_share:
                // This click only starts observing the share info; the dialog opens when that
                // LiveData delivers a non-empty link.
                observeShareEvent();
                break;
            default:
                break;
        }
    }

    /**
     * load avatar
     */
    private void loadAvatar(String url) {
        // Skips loading if the host activity is finishing. Glide caches both the source and the
        // resized image, shows a circle placeholder while loading and the default avatar on
        // failure.
        if (getActivity().isFinishing()) return;
        com.bumptech.glide.Glide
            .with(this)
            .load(url)
            .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
            .dontAnimate()
            .placeholder(R.drawable.bg_placeholder_circle)
            .error(R.drawable.ic_avatar_default)
            .into(mAvatarIv);
    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        // runOnUiThread moves the dismiss and the toast to the main thread, whatever thread the
        // callback arrives on.
        activity.runOnUiThread(() -> {
            dismissLoading();
            ToastUtils.showShort(activity, getString(R.string.share_succeed));
        });
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        activity.runOnUiThread(() -> {
            dismissLoading();
            // The toast text is the throwable's own message.
            ToastUtils.showShort(activity, throwable.getMessage());
        });
    }
}
