/*
 * Shows a full-screen incoming-call screen for a simulated call carried in a UserCallSimulateMsg,
 * then either dismisses it or hands off to CallActivity. newIntent packs the message as an extra,
 * initData2 reads it back, and initViews fills the avatar and name from its sender, so initData2
 * must run first. Hang-up, connect, back, pause and a 20-second timer each stop the ringtone and
 * vibration held in static fields of MsgFragment and clear AppConstants.isRinging. Connect checks
 * camera and microphone permission; when either is missing, the answer comes back through
 * onRequestPermissionsResult under request code 100, which then starts the call.
 */
package com.selriria.dranerex.ui.call;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.selriria.dranerex.AppConstants;
import com.selriria.dranerex.event.AttributionEvent;
import com.selriria.dranerex.event.AttributionManager;
import com.selriria.dranerex.event.EventReporter;
import com.selriria.dranerex.im.payload.UserCallSimulateMsg;
import com.selriria.dranerex.model.ChatUser;
import com.selriria.dranerex.model.UserBase;
import com.selriria.dranerex.ui.base.BaseActivity;
import com.selriria.dranerex.ui.msg.MsgFragment;
import com.selriria.dranerex.util.AlertUtils;
import com.selriria.dranerex.util.CheckUtils;
import com.selriria.dranerex.util.PermissionUtils;
import com.selriria.dranerex.util.StatusBarUtils;
import com.selriria.dranerex.vm.CallViewModel;
import com.holo.R;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.HashMap;
import java.util.Map;

public class AnalogAnchorDialogActivity extends BaseActivity {
    @BindView(R.id.called_iv_avatar)
    RoundedImageView calledIvAvatar;
    @BindView(R.id.called_tv_username)
    AppCompatTextView calledTvUsername;
    @BindView(R.id.called_tv_be_connect_tips)
    AppCompatTextView calledTvBeConnectTips;
    @BindView(R.id.ll_calle_hanup)
    LinearLayoutCompat llCalleHanup;
    private Unbinder unbinder;
    private UserCallSimulateMsg callMsg;
    private CallViewModel viewModel;
    /**
     * Set to true in getLayoutRes and back to false in onDestroy; the dismiss timer only reports
     * and finishes while it is true.
     */
    private boolean visible = false;
    /**
     * Created while the activity is constructed, so it posts to that thread's looper; it only ever
     * holds the auto-dismiss runnable from onResume.
     */
    private final Handler dismissHandler = new Handler();

    /**
     * The extra key must match the one initData2 reads.
     */
    public static Intent newIntent(Context context, UserCallSimulateMsg userCallSimulateMsg) {
        Intent intent = new Intent(context, AnalogAnchorDialogActivity.class);
        intent.putExtra("userCallSimulateMsg", userCallSimulateMsg);
        return intent;
    }

    @Override
    protected int getLayoutRes() {
        visible = true;
        return R.layout.layout_called;
    }

    @Override
    protected void initData2(@Nullable Bundle savedInstanceState) {
        // Binding must happen before initViews touches the avatar and name views; the returned
        // Unbinder is released in onDestroy.
        unbinder = ButterKnife.bind(this);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }

        // The intent must carry this extra: initViews and startCall dereference callMsg with no
        // null check.
        callMsg = getIntent().getParcelableExtra("userCallSimulateMsg");
        viewModel = ViewModelProviders.of(this).get(CallViewModel.class);
    }

    @Override
    protected void initViews() {
        ChatUser user = callMsg.getSendUser();
        // An empty avatar skips the load and leaves the layout's own image; the isFinishing check
        // skips it once finish has been called.
        if (CheckUtils.isNotEmpty(user.getAvatar())) {
            if (!isFinishing()) {
                Glide.with((Activity) getHostActivity()).load(user.getAvatar())
                        .placeholder(R.drawable.ic_avatar_default).error(R.drawable.ic_avatar_default).diskCacheStrategy(DiskCacheStrategy.ALL).into(calledIvAvatar);
            }
        }
        if (CheckUtils.isNotEmpty(user.getName())) {
            calledTvUsername.setText(user.getName());
        }
    }

    @Override
    protected void initEvents() {

    }

    @Override
    protected void onAfterCreate() {
        super.onAfterCreate();
        StatusBarUtils.setTranslucent(this);
        StatusBarUtils.setLightMode(getHostActivity(), false);
    }

    @Override
    public void onBackPressed() {
        // The default back handling finishes the activity, and the ringtone and vibration cleanup
        // below still runs afterwards.
        super.onBackPressed();
        if (CheckUtils.isNotNull(MsgFragment.simulateRingPlayer)) {
            AlertUtils.stopRingtone(MsgFragment.simulateRingPlayer);
            AppConstants.isRinging = false;
        }
        if (CheckUtils.isNotNull(MsgFragment.simulateVibrator)) {
            AlertUtils.cancelVibration(MsgFragment.simulateVibrator);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (CheckUtils.isNotNull(unbinder)) {
            unbinder.unbind();
        }
        visible = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // A null token removes every pending runnable on this handler, so the 20-second timer
        // cannot fire while paused; onResume posts a fresh one.
        dismissHandler.removeCallbacksAndMessages(null);
        if (CheckUtils.isNotNull(MsgFragment.simulateRingPlayer)) {
            AlertUtils.stopRingtone(MsgFragment.simulateRingPlayer);
            AppConstants.isRinging = false;
        }
        if (CheckUtils.isNotNull(MsgFragment.simulateVibrator)) {
            AlertUtils.cancelVibration(MsgFragment.simulateVibrator);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result array means the request was interrupted; nothing happens and the screen
        // stays open.
        if (grantResults.length <= 0) {
            return;
        }
        // 100 is the request code checkPermissionsAndConnect passes.
        if (requestCode == 100) {
            if (PermissionUtils.isAllGranted(grantResults)) {
                // startCall also calls finish, so the finish below runs a second time on an
                // already finishing activity.
                AppConstants.isCallPending = false;
                startCall(callMsg, "connect");
                finish();
            } else {
                // On denial the activity stays open while the app settings screen is shown.
                PermissionUtils.openAppSettings(this);
            }
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Dismiss the simulated call if it is still showing after 20 seconds
        dismissHandler.postDelayed(new Runnable() {
            // Each onResume posts another timer, and onPause cancels any that are pending. The
            // visible flag also stops them.
            public void run() {
                // The handler already runs on the main thread, so runOnUiThread executes this body
                // straight away.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A timer that fires after onDestroy finds visible false and does nothing.
                        if (visible) {
                            Map<String, Object> params = new HashMap<>();
                            params.clear();
                            // The "not_call" outcome marks a timeout, as against "cancle" for
                            // hang-up and "call" for connect.
                            params.put("called_simu", "not_call");
                            EventReporter.getInstance().report(getHostActivity(), AppConstants.PAGE_CALL, AppConstants.SCREEN_ID, AppConstants.FROM_SOURCE, params);
                            if (CheckUtils.isNotNull(MsgFragment.simulateRingPlayer)) {
                                AlertUtils.stopRingtone(MsgFragment.simulateRingPlayer);
                                AppConstants.isRinging = false;
                            }
                            if (CheckUtils.isNotNull(MsgFragment.simulateVibrator)) {
                                AlertUtils.cancelVibration(MsgFragment.simulateVibrator);
                            }
                            finish();
                        }
                    }
                });
            }
        }, 20000);
    }

    @OnClick({R.id.ll_calle_hanup, R.id.ll_called_connect})
    public void onViewClicked(View view) {
        // Each button sends the same "user_called" event three ways: a Bundle to analytics, a map
        // to AttributionManager, and an EventReporter report carrying the outcome.
        final Bundle bundle = new Bundle();
        Map<String, Object> params = new HashMap<>();
        switch (view.getId()) {
            case R.id.ll_calle_hanup:
                bundle.putLong("click_time", System.currentTimeMillis());
                bundle.putBoolean("user_called_start", false);
                analytics.logEvent("user_called", bundle);

                params.put("click_time", System.currentTimeMillis());
                params.put("user_called_start", false);
                AttributionManager.getInstance().sendEvent(new AttributionEvent("user_called",params));

                // The same map is reused for the report, emptied so it carries only the
                // called_simu outcome.
                params.clear();
                params.put("called_simu", "cancle");
                EventReporter.getInstance().report(getHostActivity(), AppConstants.PAGE_CALL, AppConstants.SCREEN_ID, AppConstants.FROM_SOURCE, params);
                if (CheckUtils.isNotNull(MsgFragment.simulateRingPlayer)) {
                    AlertUtils.stopRingtone(MsgFragment.simulateRingPlayer);
                    AppConstants.isRinging = false;
                }
                if (CheckUtils.isNotNull(MsgFragment.simulateVibrator)) {
                    AlertUtils.cancelVibration(MsgFragment.simulateVibrator);
                }
                // Hang-up clears the pending-call flag here; on the connect side it is cleared
                // only in onRequestPermissionsResult.
                AppConstants.isCallPending = false;
                finish();
                break;
            case R.id.ll_called_connect:
                bundle.putLong("click_time", System.currentTimeMillis());
                bundle.putBoolean("user_called_start", true);
                analytics.logEvent("user_called", bundle);

                params.put("click_time", System.currentTimeMillis());
                params.put("user_called_start", true);
                AttributionManager.getInstance().sendEvent(new AttributionEvent("user_called",params));

                params.clear();
                params.put("called_simu", "call");
                EventReporter.getInstance().report(getHostActivity(), AppConstants.PAGE_CALL, AppConstants.SCREEN_ID, AppConstants.FROM_SOURCE, params);

                // The connect branch does not finish by itself: checkPermissionsAndConnect either
                // starts CallActivity and finishes, or leaves the screen up behind the permission
                // dialog.
                viewModel.simulateCallAccept(getHostActivity());
                checkPermissionsAndConnect(callMsg, "connect");
                if (AppConstants.callActive) {
                    AppConstants.resetCallState(getHostActivity());
                }
                if (CheckUtils.isNotNull(MsgFragment.simulateRingPlayer)) {
                    AlertUtils.stopRingtone(MsgFragment.simulateRingPlayer);
                    AppConstants.isRinging = false;
                }
                if (CheckUtils.isNotNull(MsgFragment.simulateVibrator)) {
                    AlertUtils.cancelVibration(MsgFragment.simulateVibrator);
                }
                break;
            default:
                break;
        }
    }

    private void checkPermissionsAndConnect(UserCallSimulateMsg callSimulateMsg, String action) {
        // Both permissions are needed; if either is missing, both are requested together.
        String[] requiredPermissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};

        if (PermissionUtils.hasPermissions(getHostActivity(), requiredPermissions)) {
            startCall(callSimulateMsg, action);
        } else {
            PermissionUtils.requestPermissions(this, requiredPermissions, 100);
        }
    }

    private void startCall(UserCallSimulateMsg callSimulateMsg, String action) {
        UserBase targetUser = new UserBase();
        // Copies the sender's id, name, avatar and gender into the UserBase that CallActivity
        // takes as its target.
        targetUser.setUid(callSimulateMsg.getSendUser().getId());
        targetUser.setName(callSimulateMsg.getSendUser().getName());
        targetUser.setAvatar(callSimulateMsg.getSendUser().getAvatar());
        targetUser.setGender(callSimulateMsg.getSendUser().getGender());

        // The simulated message's price becomes the per-minute point rate passed to CallActivity.
        long perMinPoint = Long.valueOf(callSimulateMsg.getSimulateMsg().getPrice());

        // "analog_phone_call" tags the call's source, and action is "connect" from both callers.
        startActivity(CallActivity.newCallerIntentFrom(getHostActivity(), targetUser, perMinPoint, "analog_phone_call",
                callSimulateMsg.getSendUser(), action));
        // Finishing after the launch keeps this screen from staying beneath the call.
        finish();
    }
}
