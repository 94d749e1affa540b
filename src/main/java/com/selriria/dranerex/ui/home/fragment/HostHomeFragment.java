/*
 * Drives the host's home screen, which shows the profile with its audit badges, today's earnings
 * and an online/offline work switch, and moves the host online or offline through HostViewModel.
 * Each server call returns a LiveData that is observed with this fragment as owner. Its callback
 * updates the views, dismisses the loading indicator and writes the shared ConfigFlags work-online
 * flag. EventBus events and pull-to-refresh re-run the same loaders. initData must set context,
 * user and viewModel, and initViews must bind the views, before initEvents runs. onDestroyView
 * undoes the EventBus registration, the view binding and any open dialog.
 */
package com.selriria.dranerex.ui.home.fragment;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.selriria.dranerex.api.response.BaseResponse;
import com.selriria.dranerex.api.response.ResponseCode;
import com.selriria.dranerex.model.manager.ConfigFlags;
import com.selriria.dranerex.AppConstants;
import com.selriria.dranerex.event.EventReporter;
import com.selriria.dranerex.bean.GiftSorter;
import com.selriria.dranerex.bean.GiftRecord;
import com.selriria.dranerex.loader.ImageLoader;
import com.selriria.dranerex.model.HostWorkStateBean;
import com.selriria.dranerex.model.Revenue;
import com.selriria.dranerex.model.User;
import com.selriria.dranerex.model.manager.UserSession;
import com.selriria.dranerex.repository.VisitorRepo;
import com.selriria.dranerex.ui.base.BaseFragment;
import com.selriria.dranerex.ui.home.activity.OnlineUserActivity;
import com.selriria.dranerex.ui.home.activity.RevenueDetailActivity;
import com.selriria.dranerex.ui.me.info.UserInfoActivity;
import com.selriria.dranerex.util.PermissionUtils;
import com.selriria.dranerex.util.PrefsHelper;
import com.selriria.dranerex.util.AppInfoUtils;
import com.selriria.dranerex.util.CjkTextUtils;
import com.selriria.dranerex.util.ToastUtils;
import com.selriria.dranerex.util.CheckUtils;
import com.selriria.dranerex.util.DialogUtils;
import com.selriria.im.util.LogUtils;
import com.selriria.dranerex.util.TimeUtils;
import com.selriria.dranerex.vm.HostViewModel;
import com.holo.R;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.zhx.common.bgstart.library.api.PermissionLisenter;
import org.zhx.common.bgstart.library.impl.BgStart;

public class HostHomeFragment extends BaseFragment {

    @BindView(R.id.host_home_iv_avatar)
    AppCompatImageView mAvatarIv;
    @BindView(R.id.host_home_sl_refresh)
    SwipeRefreshLayout mRefreshSl;
    @BindView(R.id.host_home_tv_state)
    AppCompatTextView mStateTv;
    @BindView(R.id.host_home_tv_username)
    AppCompatTextView mUsernameTv;
    @BindView(R.id.host_home_tv_uid)
    AppCompatTextView mUidTv;
    @BindView(R.id.host_home_tv_union)
    AppCompatTextView mUnionTv;
    @BindView(R.id.host_home_tv_work_mode)
    AppCompatTextView mWorkModeTv;

    @BindView(R.id.host_home_tv_call_duration)
    AppCompatTextView mCallDurationTv;
    @BindView(R.id.host_home_tv_call_revenue)
    AppCompatTextView mCallRevenueTv;
    @BindView(R.id.host_home_tv_online_time)
    AppCompatTextView mOnlineTimeTv;
    @BindView(R.id.host_home_tv_gift_income)
    AppCompatTextView mGiftIncomeTv;

    /**
     * Shown by updateHostStatusViews only while the avatar status is "AUDIT" or "REJECT".
     */
    @BindView(R.id.tv_host_audit_under_view)
    AppCompatTextView tv_host_audit_under_view;
    /**
     * Shown by updateHostStatusViews only while the name status is "AUDIT" or "REJECT".
     */
    @BindView(R.id.tv_host_audit_under_name_view)
    AppCompatTextView tv_host_audit_under_name_view;
    /**
     * Receives the coloured permission tip built by highlightPermissionTip.
     */
    @BindView(R.id.tv_text)
    AppCompatTextView tv_text;

    /**
     * This tip and tv_go_setting are hidden in initViews on the brands that go through the BgStart
     * request.
     */
    @BindView(R.id.ll_host_home_tip)
    LinearLayoutCompat ll_host_home_tip;
    @BindView(R.id.tv_go_setting)
    AppCompatTextView tv_go_setting;


    private Unbinder unbinder;
    /**
     * Holds the last audit or reject dialog opened by observeWorkOnline, so that onDestroyView can
     * dismiss it.
     */
    private Dialog dialog;
    private Context context;
    /**
     * Snapshot taken in initData; the name, avatar and short id come from here, while audit
     * statuses and the avatar-click uid are read fresh from UserSession.
     */
    private User user;
    private HostViewModel viewModel;
    private boolean isLayoutReady;

    @Override
    protected int getLayoutId() {
        // Turning this on here lets a visible-hint callback that arrives before the layout exists
        // skip goOnlineWithPermission.
        isLayoutReady = true;
        return R.layout.fragment_host_home;
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    protected void initEvents() {
        VisitorRepo visitorRepo = new VisitorRepo();
        updateUid();
        // The spinner is cleared in the observeTodayEarnings callback on both success and failure.
        mRefreshSl.setRefreshing(true);
        observeTodayEarnings();

        // The screen tries to go online on its own only when the "isFistLogin" preference holds a
        // non-empty value; a missing key reads as "" and skips it. setUserVisibleHint applies the
        // same check.
        if (CheckUtils.isNotEmpty(PrefsHelper.getString2("isFistLogin", ""))) {
            goOnlineWithPermission();
        }

    }

    /**
     * 上线工作，小米、红米、OPPO 先申请权限
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void goOnlineWithPermission() {
        //判断是否是特殊手机--小米、红米、OPPO 需要单独处理
        if ("Xiaomi".equals(Build.BRAND) || "Redmi".equals(Build.BRAND) || "OPPO".equals(Build.BRAND)) {
            // Only the three listed brands check the BgStart background-start permission, and the
            // request dialog runs only when it is missing. In every path showDefaultLoading comes
            // before observeWorkOnline, so the success or audit callback can dismiss it.
            if (!BgStart.getInstance().hasBgStartPermission(getContext())) {
                //未授予时弹出权限申请
                BgStart.getInstance().requestStartPermisstion(getActivity(), new PermissionLisenter() {
                    // Going online proceeds after onGranted() or cancel(). onDenied() only logs, so the host
                    // stays offline.
                    @Override
                    public void onGranted() {
                        LogUtils.d("权限申请", "onGranted");
                        showDefaultLoading();
                        observeWorkOnline();
                    }

                    @Override
                    public void onDenied() {
                        LogUtils.d("权限申请", "onDenied");
                    }

                    @Override
                    public void cancel() {
                        LogUtils.d("权限申请", "cancel");
                        showDefaultLoading();
                        observeWorkOnline();
                    }
                }, AppInfoUtils.getAppInfo());
            } else {
                showDefaultLoading();
                observeWorkOnline();
            }
        } else {
            // On other brands the host goes online with no background-start check.
            showDefaultLoading();
            observeWorkOnline();
        }
    }

    /**
     * The tv_go_setting view only shows on brands that skip the BgStart flow; see initViews.
     */
    @OnClick({
            R.id.host_home_iv_avatar,
            R.id.host_home_tv_work_mode,
            R.id.host_home_fl_online,
            R.id.host_home_fl_detail,
            R.id.tv_go_setting,
    })
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.host_home_iv_avatar:
                // Reads the uid from UserSession at tap time, not from the user field captured in
                // initData.
                long uid = UserSession.getInstance().getUser().getUid();
                startActivity(UserInfoActivity.newIntent(context, uid));
                break;
            case R.id.host_home_tv_work_mode:
                toggleWorkMode();
                break;
            case R.id.host_home_fl_online:
                startActivity(OnlineUserActivity.createIntent(context));
                break;
            case R.id.host_home_fl_detail:
                startActivity(RevenueDetailActivity.createIntent(context));
                break;
            case R.id.tv_go_setting:
                PermissionUtils.openAppSettings(getActivity());
                break;
            default:
                break;
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private void toggleWorkMode() {
        // The selected state of mWorkModeTv stands for "online". observeOffline and
        // observeWorkOnline keep it in step with mStateTv and the ConfigFlags work-online flag.
        if (mWorkModeTv.isSelected()) {
            // Loading is shown first so that observeOffline's success callback can dismiss it. The
            // offline analytics event below is sent as soon as the request starts, not when it
            // succeeds.
            showDefaultLoading();
            observeOffline();
            //上报
            Map<String, Object> extras = new HashMap<>();
            extras.put("work_mode", "offline");
            EventReporter.getInstance().report(getContext(), AppConstants.EVENT_SCREEN, AppConstants.EVENT_TYPE, AppConstants.EVENT_LABEL, extras);
        } else {
            // Going online reuses the brand-gated path, so a tap re-runs the BgStart check on those
            // brands.
            goOnlineWithPermission();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in initData; otherwise events could still reach this
        // fragment after its views are unbound.
        EventBus.getDefault().unregister(this);
        if (unbinder != null) {
            // Unbinding sets every bound view field to null and detaches the click listeners.
            unbinder.unbind();
        }
        // Dismissing here keeps an audit dialog from outliving the view it was shown over.
        if (CheckUtils.isNotNull(dialog)) {
            dialog.dismiss();
            dialog = null;
        }
    }

    /**
     * A GiftSorter event re-fetches only today's earnings, not the work state or the profile.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshDataEvent(GiftSorter event) {
        observeTodayEarnings();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // 100 is the request code that requestMediaPermissions uses for camera and microphone.
            case 100:
                // An empty result array, for example from an interrupted request, leaves the state
                // unchanged.
                if (grantResults.length <= 0) {
                    return;
                }
                // If any permission is refused, only local state flips to offline: both views are
                // deselected and the flag is cleared, with no goOffline call to the server. The
                // app settings screen then opens.
                if (!PermissionUtils.isAllGranted(grantResults)) {
                    mWorkModeTv.setSelected(false);
                    mStateTv.setSelected(false);
                    ConfigFlags.getInstance().setWorkOnline(false);
                    PermissionUtils.openAppSettings(getActivity());
                }
                break;
        }
    }

    /**
     * A GiftRecord event redraws the profile views; MAIN_ORDERED queues the delivery on the main
     * thread rather than running it inline.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onUpdateUserInfoEvent(GiftRecord event) {
        updateHostStatusViews();
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // isLayoutReady stops a hint that arrives before the layout exists from touching unbound
        // views.
        if (isVisibleToUser && isLayoutReady) {
            if (CheckUtils.isNotEmpty(PrefsHelper.getString2("isFistLogin", ""))) {
                goOnlineWithPermission();
            }
        }
    }

    @Override
    protected void initData(@Nullable Bundle bundle) {
        // Registered here and unregistered in onDestroyView.
        EventBus.getDefault().register(this);
        context = getContext();
        user = UserSession.getInstance().getUser();
        // Scoped to this fragment, so every LiveData observer below shares one HostViewModel.
        viewModel = ViewModelProviders.of(this).get(HostViewModel.class);
        LogUtils.d("手机品牌", "当前手机品牌:" + Build.BRAND);
    }

    @Override
    protected void initViews(View view) {
        unbinder = ButterKnife.bind(this, view);
        // Pull-to-refresh runs loadAll, which ends in observeTodayEarnings clearing the spinner.
        mRefreshSl.setOnRefreshListener(this::loadAll);

        //高亮
        highlightPermissionTip();

        //判断是否是特殊手机--小米、红米、OPPO 需要单独处理
        if ("Xiaomi".equals(Build.BRAND) || "Redmi".equals(Build.BRAND) || "OPPO".equals(Build.BRAND)) {
            // These brands get the permission through the BgStart request in
            // goOnlineWithPermission, so the manual settings tip and link are hidden for them.
            ll_host_home_tip.setVisibility(View.GONE);
            tv_go_setting.setVisibility(View.GONE);
        } else {
            ll_host_home_tip.setVisibility(View.VISIBLE);
            tv_go_setting.setVisibility(View.VISIBLE);
        }


    }

    private void highlightPermissionTip() {
        String tip = getContext().getResources().getString(R.string.host_home_permission_tip);
        SpannableString spannableString = new SpannableString(tip);

        // Each span starts at the first "[B" and ends at the last "e]" plus 2, so the closing
        // bracket is coloured too. For example, "[B" at 4 and "e]" at 15 colour characters 4
        // through 16. The string must contain every marker, because a -1 index makes setSpan
        // throw.
        int indexB1 = tip.indexOf("[B");
        int indexB2 = tip.lastIndexOf("e]");
        ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(getContext().getResources().getColor(R.color.gray1));
        spannableString.setSpan(colorSpan1, indexB1, indexB2 + 2, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        // The "[L"/"y]", "[S"/"s]" and "[F"/"w]" pairs follow the same start and end rule, all in
        // gray1.
        int indexL1 = tip.indexOf("[L");
        int indexL2 = tip.lastIndexOf("y]");
        ForegroundColorSpan colorSpan4 = new ForegroundColorSpan(getContext().getResources().getColor(R.color.gray1));
        spannableString.setSpan(colorSpan4, indexL1, indexL2 + 2, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        int indexS1 = tip.indexOf("[S");
        int indexS2 = tip.lastIndexOf("s]");
        ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(getContext().getResources().getColor(R.color.gray1));
        spannableString.setSpan(colorSpan2, indexS1, indexS2 + 2, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        int indexF1 = tip.indexOf("[F");
        int indexF2 = tip.lastIndexOf("w]");
        ForegroundColorSpan colorSpan3 = new ForegroundColorSpan(getContext().getResources().getColor(R.color.gray1));
        spannableString.setSpan(colorSpan3, indexF1, indexF2 + 2, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        tv_text.setText(spannableString);
    }

    private void updateHostStatusViews() {

        // The avatar badge shows only for a head status exactly equal to "AUDIT" or "REJECT"; an
        // empty status or any other value hides it.
        if (CheckUtils.isNotEmpty(UserSession.getInstance().getUser().getHeadStatus())) {
            if (UserSession.getInstance().getUser().getHeadStatus().equals("AUDIT") || UserSession.getInstance().getUser().getHeadStatus().equals("REJECT")) {
                tv_host_audit_under_view.setVisibility(View.VISIBLE);
            } else {
                tv_host_audit_under_view.setVisibility(View.GONE);
            }
        } else {
            tv_host_audit_under_view.setVisibility(View.GONE);
        }
        // The avatar and the name use the cached user field, while the statuses come from the
        // current UserSession user.
        loadAvatar(user.getAvatar());

        if (CheckUtils.isNotEmpty(UserSession.getInstance().getUser().getHostNameStatus())) {
            // While the name is under audit or rejected, the name is limited to 6 ems if it
            // contains Chinese or fails isValidNickname, and to 3 ems otherwise. Without such a
            // status the limit is 10 ems.
            if (UserSession.getInstance().getUser().getHostNameStatus().equals("AUDIT") || UserSession.getInstance().getUser().getHostNameStatus().equals("REJECT")) {
                // With an empty name the max-ems value keeps whatever it was set to last.
                if (CheckUtils.isNotEmpty(user.getName())) {
                    if (CjkTextUtils.containsChinese(user.getName()) || !CjkTextUtils.isValidNickname(user.getName())) {
                        mUsernameTv.setMaxEms(6);
                    } else {
                        mUsernameTv.setMaxEms(3);
                    }
                }

                tv_host_audit_under_name_view.setVisibility(View.VISIBLE);
            } else {
                mUsernameTv.setMaxEms(10);
                tv_host_audit_under_name_view.setVisibility(View.GONE);
            }
        } else {
            mUsernameTv.setMaxEms(10);
            tv_host_audit_under_name_view.setVisibility(View.GONE);
        }

        mUsernameTv.setText(user.getName());
    }

    private void updateUid() {
        // Fills the R.string.uid format with the cached user's short id.
        mUidTv.setText(String.format(getString(R.string.uid), user.getShortId()));
    }

    /**
     * Shows a circular placeholder while loading and the default avatar if the load fails, then
     * crops the result to a circle.
     */
    private void loadAvatar(String avatarUrl) {
        ImageLoader.Builder imageBuilder = new ImageLoader.Builder(getContext());
        imageBuilder.setPlaceholder(R.drawable.bg_placeholder_circle);
        imageBuilder.setError(R.drawable.ic_avatar_default);
        imageBuilder.setCircleCrop(true);
        imageBuilder.build().load(avatarUrl, mAvatarIv);
    }

    /**
     * A refresh reloads the work state, earnings and uid, but not the avatar, name or audit
     * badges.
     */
    private void loadAll() {
        observeWorkState();
        observeTodayEarnings();
        updateUid();
    }

    /**
     * Nothing is requested when both permissions are already held; the result arrives in
     * onRequestPermissionsResult under code 100.
     */
    private void requestMediaPermissions() {
        String[] permissions = new String[]{
                Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO,
        };
        if (!PermissionUtils.hasPermissions(context, permissions)) {
            PermissionUtils.requestPermissions(this, permissions, 100);
        }
    }

    private void observeWorkState() {
        viewModel.getHostWorkState().observe(this, new Observer<BaseResponse<HostWorkStateBean>>() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onChanged(BaseResponse<HostWorkStateBean> response) {
                // A failed state query takes the host offline.
                if (response.getCode() == ResponseCode.S_OK) {
                    boolean onoff = response.getData().isOnoff();
                    LogUtils.d("主播端工作开关", "===" + onoff);
                    // The fragment goes online only when the server switch is on and the local
                    // flag is off. A successful "off" reply changes nothing here.
                    if (onoff && !ConfigFlags.getInstance().isWorkOnline()) {
                        goOnlineWithPermission();
                    }
                } else {
                    observeOffline();
                }
            }
        });
    }

    public void observeWorkOnline() {
        viewModel.goOnline().observe(this, response -> {
            ResponseCode code = response.getCode();
            if (code == ResponseCode.S_OK) {
                //上报
                Map<String, Object> extras = new HashMap<>();
                extras.put("work_mode", "online");
                EventReporter.getInstance().report(getContext(), AppConstants.EVENT_SCREEN, AppConstants.EVENT_TYPE, AppConstants.EVENT_LABEL, extras);

                if (!AppConstants.hostOnlineShown) {
                    AppConstants.hostOnlineShown = true;
                }
                dismissLoading();
                // Success is the only branch that sets the online state: both views are selected
                // and the ConfigFlags flag is set, and toggleWorkMode and observeWorkState later
                // read these.
                mWorkModeTv.setSelected(true);
                mStateTv.setSelected(true);
                ConfigFlags.getInstance().setWorkOnline(true);

                // Under the same "isFistLogin" gate, camera and microphone are requested once the
                // host is online.
                if (CheckUtils.isNotEmpty(PrefsHelper.getString2("isFistLogin", ""))) {
                    requestMediaPermissions();
                }
            } else if (code == ResponseCode.F_HOST_AUDIT || code == ResponseCode.F_HOST_REJECT) {

                if (code == ResponseCode.F_HOST_AUDIT) {
                    // The audit dialog opens only while AppConstants.auditDialogShown is false.
                    // The reject dialog opens every time, with an empty second text. Each one
                    // replaces the dialog field.
                    if (!AppConstants.auditDialogShown) {
                        dialog = DialogUtils.showDialog(getContext(), getString(R.string.host_audit_dialog_content), getString(R.string.host_audit_dialog_content2));
                    }
                } else if (code == ResponseCode.F_HOST_REJECT) {
                    dialog = DialogUtils.showDialog(getContext(), getString(R.string.host_audit_dialog_fail), "");
                }
                // Both failure codes clear hostOnlineShown and leave the online views and flag as
                // they were.
                AppConstants.hostOnlineShown = false;
                dismissLoading();
            } else {
                // Any other code shows the server message.
                showTimedMessage(response.getMsg(), false);
            }
        });
    }

    private void observeOffline() {
        viewModel.goOffline().observe(this, response -> {
            if (response.succeed()) {
                // Only a successful reply clears the online state, mirroring observeWorkOnline.
                dismissLoading();
                mWorkModeTv.setSelected(false);
                mStateTv.setSelected(false);
                ConfigFlags.getInstance().setWorkOnline(false);
            } else {
                showTimedMessage(response.getMsg(), false);
            }
            // Earnings are re-fetched after every offline reply, whether it succeeded or failed.
            observeTodayEarnings();
        });
    }

    private void observeTodayEarnings() {
        viewModel.getRevenue().observe(this, response -> {
            // Stopping the spinner first means any reply, good or bad, ends a pull-to-refresh.
            mRefreshSl.setRefreshing(false);
            if (response.succeed()) {
                Revenue.Earnings todayEarnings = response.getData().getTodayEarnings();
                mCallRevenueTv.setText(String.valueOf(todayEarnings.getCallEarnings()));
                mGiftIncomeTv.setText(String.valueOf(todayEarnings.getGiftEarnings()));
                mCallDurationTv.setText(todayEarnings.getCallTime() + "");
                // The online time is boxed through Long.valueOf before TimeUtils.formatDuration
                // turns it into display text.
                mOnlineTimeTv.setText(TimeUtils.formatDuration(Long.valueOf(todayEarnings.getOnlineTime())));
            } else {
                ToastUtils.showShort(context, response.getMsg());
            }
        });
    }
}
