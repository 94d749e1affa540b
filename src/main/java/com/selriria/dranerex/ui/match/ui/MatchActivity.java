/*
 * Runs the waiting screen shown while the server looks for a match. initViews reads the match_user
 * and from extras and starts the ring, pulse and rotation animations. It then either resets the
 * match first or polls straight away; a balance failure during the reset opens a no-balance dialog
 * instead. Polling repeats every 3 seconds until a MatchUser arrives, and after a random 2 to 5
 * second delay matchRunnable opens MatchWaitActivity and finishes. Back and the close button
 * report a close event by source and finish, and onDestroy drops any pending callback.
 */
package com.selriria.dranerex.ui.match.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.selriria.dranerex.AppConstants;
import com.selriria.dranerex.api.response.BaseResponse;
import com.selriria.dranerex.api.response.ResponseCode;
import com.selriria.dranerex.event.EventReporter;
import com.selriria.dranerex.model.MatchUser;
import com.selriria.dranerex.model.manager.UserSession;
import com.selriria.dranerex.ui.base.BaseActivity;
import com.selriria.dranerex.ui.dialogaction.OnCloseListener;
import com.selriria.dranerex.util.CheckUtils;
import com.selriria.dranerex.util.StatusBarUtils;
import com.selriria.dranerex.vm.GuestViewModel;
import com.holo.R;

import java.util.Random;

public class MatchActivity extends BaseActivity {
    /**
     * Read from the match_user extra, which defaults to true. When true, the match is reset on the
     * server before polling.
     */
    private boolean matchUserFlag = false;
    private GuestViewModel viewModel;
    @BindView(R.id.calledIvAvatar)
    AppCompatImageView calledIvAvatar;
    /**
     * Created on the UI thread, so it runs matchRunnable and the retry polls on that thread.
     */
    private Handler handler = new Handler();

    /**
     * Set by pollMatchUser before matchRunnable is posted, and read by matchRunnable when it runs.
     */
    private MatchUser matchUser;
    private MatchCallNoBalanceDialogFramentPay callNoBalanceDialog;
    @BindView(R.id.iv_match_success_back)
    AppCompatImageView ivMatchSuccessBack;
    /**
     * Source screen, taken from the from extra. homepage and message choose which event label is
     * reported.
     */
    private String from = "";
    @BindView(R.id.calledSivConnect)
    ImageView calledSivConnect;
    @BindView(R.id.textimg)
    ImageView textimg;
    @BindView(R.id.match_iv_avatar_bg)
    FrameLayout matchIvAvatarBg;

    @Override
    protected int getLayoutRes() {
        return R.layout.match_activity;
    }

    /**
     * Returns a value in [min, max): 2000 and 5000 give 2000 through 4999. When max is not above
     * min, it returns 0, because nextInt needs a positive bound.
     */
    public static int randomRange(int min, int max) {
        int res = 0;
        if (max > min) {
            res = new Random().nextInt(max - min) + min;
        }
        return res;
    }

    @Override
    protected void initData2(@Nullable Bundle savedInstanceState) {
        // initViews starts animations on iv1, iv2, iv3 and other bound views, so binding must be
        // done before it runs.
        ButterKnife.bind(this);

    }

    @Override
    protected void initViews() {
        Intent intent = getIntent();
        matchUserFlag = intent.getBooleanExtra("match_user", true);
        from = intent.getStringExtra("from");

        playRingAnimation1();
        playRingAnimation2();
        playRingAnimation3();

        // ViewModelProviders.of(this) scopes the GuestViewModel to this activity, so it outlives
        // configuration changes.
        viewModel = ViewModelProviders.of(this).get(GuestViewModel.class);
        if (matchUserFlag) {
            // A reset reply with code F_BALANCE stops the flow at the no-balance dialog. Any other
            // code, failures included, moves on to polling.
            viewModel.resetMatch().observe(this, new Observer<BaseResponse>() {
                @Override
                public void onChanged(BaseResponse baseResponse) {
                    if (baseResponse.getCode() == ResponseCode.F_BALANCE) {
                        if (!isFinishing()) {
                            /*
                                因余额不足导致的获取match失败页面埋点
                             */
                            if (from.equals("homepage")) {
                                EventReporter.getInstance().report(getHostActivity(), AppConstants.CATEGORY_MATCH, AppConstants.ACTION_NO_BALANCE, AppConstants.LABEL_HOMEPAGE_RECHARGE, null);
                            } else {
                                EventReporter.getInstance().report(getHostActivity(), AppConstants.CATEGORY_MATCH, AppConstants.ACTION_NO_BALANCE, AppConstants.LABEL_MESSAGE_RECHARGE, null);
                            }
                            // Closing this dialog finishes the activity, so the user leaves the
                            // match screen rather than waiting with no poll running.
                            callNoBalanceDialog = MatchCallNoBalanceDialogFramentPay.newInstance(getSupportFragmentManager(), false);
                            callNoBalanceDialog.setCloseListener(new OnCloseListener() {
                                @Override
                                public void onClose() {
                                    finish();
                                }
                            });
                        }
                    } else {
                        pollMatchUser();
                    }
                }
            });
        } else {
            pollMatchUser();
        }

        ScaleAnimation operatingAnim;
        // Pulses the avatar background with the scale animation from resources.
        operatingAnim = (ScaleAnimation) AnimationUtils.loadAnimation(getHostActivity(), R.anim.scale);
        matchIvAvatarBg.startAnimation(operatingAnim);

        LinearInterpolator lin = new LinearInterpolator();
        // Makes one full turn every 3 seconds, at constant speed and without end. It pivots on the
        // view's bottom-left corner, which is x 0 and y 1 of its own size.
        RotateAnimation operatingAnim2 = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF,
                0.0f, Animation.RELATIVE_TO_SELF, 1.0f);
        operatingAnim2.setInterpolator(lin);
        operatingAnim2.setDuration(3000);
        operatingAnim2.setRepeatCount(Animation.INFINITE);

        operatingAnim2.setFillAfter(true);
        textimg.setAnimation(operatingAnim2);

    }


    @Override
    protected void initEvents() {
        if (!isFinishing()) {
            // Shows the signed-in user's own avatar, cached on disk in both original and
            // transformed forms, with no fade-in.
            Glide.with((Activity) getHostActivity()).load(UserSession.getInstance().getUser().getAvatar()).diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate().into(calledIvAvatar);

        }


    }

    @Override
    protected void onAfterCreate() {
        super.onAfterCreate();
        StatusBarUtils.setTranslucent(this);
        StatusBarUtils.setLightMode(this, false);
    }

    /**
     * Each call observes a fresh LiveData from fetchMatchUser. A success with data stores it and
     * posts matchRunnable after randomRange(2000, 5000) milliseconds. A success with null data
     * calls this method again after 3000 ms. An unsuccessful reply ends polling with no retry.
     */
    private void pollMatchUser() {
        viewModel.fetchMatchUser().observe(this, new Observer<BaseResponse<MatchUser>>() {
            @Override
            public void onChanged(BaseResponse<MatchUser> baseResponse) {
                if (baseResponse.succeed()) {
                    if (CheckUtils.isNotNull(baseResponse.getData())) {
                        matchUser = baseResponse.getData();
                        // The delay is drawn between 2000 and 4999 ms, for example 3427.
                        handler.postDelayed(matchRunnable, randomRange(2000, 5000));
                    } else {
                        // The retry runs on the field handler, which onDestroy clears.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                pollMatchUser();
                            }
                        }, 3000);
                    }
                }

            }
        });


    }

    /**
     * Hands the stored matchUser and the source to MatchWaitActivity, then finishes so that back
     * does not return to this waiting screen.
     */
    Runnable matchRunnable = new Runnable() {
        @Override
        public void run() {
            startActivity(MatchWaitActivity.createIntent(getHostActivity(), matchUser, from));
            finish();
        }
    };

    @Override
    public void onBackPressed() {

        // Only homepage and message are reported; any other source just finishes without an event.
        if (from.equals("homepage")) {
            EventReporter.getInstance().report(getHostActivity(), AppConstants.CATEGORY_MATCH, AppConstants.ACTION_CLOSE, AppConstants.LABEL_HOMEPAGE_CLOSE, null);
        } else if (from.equals("message")) {
            EventReporter.getInstance().report(getHostActivity(), AppConstants.CATEGORY_MATCH, AppConstants.ACTION_CLOSE, AppConstants.LABEL_MESSAGE_CLOSE, null);
        }

        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops a pending hand-off or retry so a destroyed activity does not start MatchWaitActivity
        // or poll again.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Inner ring: grows from 1x to 2x about its center while fading from 0.6 to 0.4 in each
     * 1-second cycle. With the middle and outer rings starting at 2x and 3x, the three rings
     * together span 1x to 4x every second.
     */
    private void playRingAnimation1() {

        AnimationSet animationSet1 = new AnimationSet(true);//设置允许插值器
        ScaleAnimation scaleAnimation1 = new ScaleAnimation(1.0f, 2.0f, 1.0f, 2.0f, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

        AlphaAnimation alphaAnimation1 = new AlphaAnimation(0.6f, 0.4f);
        scaleAnimation1.setDuration(1000);
        scaleAnimation1.setRepeatCount(Animation.INFINITE);
        alphaAnimation1.setRepeatCount(Animation.INFINITE);
        // The set's duration is passed on to its children, so the alpha animation also lasts 1000
        // ms though it sets no duration itself.
        animationSet1.setDuration(1000);
        animationSet1.setFillAfter(true);
        animationSet1.addAnimation(scaleAnimation1);
        animationSet1.addAnimation(alphaAnimation1);
        animationSet1.setInterpolator(new LinearInterpolator());
        iv1.startAnimation(animationSet1);
    }

    /**
     * Middle ring goes from 2x to 3x, fading from 0.4 to 0.2, picking up where the inner ring
     * stops.
     */
    private void playRingAnimation2() {

        AnimationSet animationSet2 = new AnimationSet(true);//设置允许插值器
        ScaleAnimation scaleAnimation2 = new ScaleAnimation(2.0f, 3.0f, 2.0f, 3.0f, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        AlphaAnimation alphaAnimation2 = new AlphaAnimation(0.4f, 0.2f);
        scaleAnimation2.setDuration(1000);
        scaleAnimation2.setRepeatCount(Animation.INFINITE);
        alphaAnimation2.setRepeatCount(Animation.INFINITE);
        animationSet2.setDuration(1000);
        animationSet2.setFillAfter(true);
        animationSet2.setInterpolator(new LinearInterpolator());
        animationSet2.addAnimation(scaleAnimation2);
        animationSet2.addAnimation(alphaAnimation2);
        iv2.startAnimation(animationSet2);


    }

    /**
     * Outer ring goes from 3x to 4x, fading from 0.2 to almost nothing at 0.01.
     */
    private void playRingAnimation3() {
        AnimationSet animationSet3 = new AnimationSet(true);//设置允许插值器
        ScaleAnimation scaleAnimation3 = new ScaleAnimation(3.0f, 4.0f, 3.0f, 4.0f, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        AlphaAnimation alphaAnimation3 = new AlphaAnimation(0.2f, 0.01f);
        scaleAnimation3.setDuration(1000);
        scaleAnimation3.setRepeatCount(Animation.INFINITE);
        alphaAnimation3.setRepeatCount(Animation.INFINITE);
        animationSet3.setDuration(1000);
        animationSet3.setFillAfter(true);
        animationSet3.setInterpolator(new LinearInterpolator());
        animationSet3.addAnimation(scaleAnimation3);
        animationSet3.addAnimation(alphaAnimation3);
        iv3.startAnimation(animationSet3);
    }

    /**
     * Builds the launch intent; its two extra keys must match the ones read in initViews.
     */
    public static Intent newIntent(Context context, boolean matchUser, String from) {
        Intent intent = new Intent(context, MatchActivity.class);
        intent.putExtra("match_user", matchUser);
        intent.putExtra("from", from);
        return intent;
    }

    /**
     * The close button mirrors onBackPressed: the same event reporting, then finish.
     */
    @OnClick(R.id.iv_match_success_back)
    public void onViewClicked() {

        if (from.equals("homepage")) {
            EventReporter.getInstance().report(getHostActivity(), AppConstants.CATEGORY_MATCH, AppConstants.ACTION_CLOSE, AppConstants.LABEL_HOMEPAGE_CLOSE, null);
        } else if (from.equals("message")) {
            EventReporter.getInstance().report(getHostActivity(), AppConstants.CATEGORY_MATCH, AppConstants.ACTION_CLOSE, AppConstants.LABEL_MESSAGE_CLOSE, null);
        }


        finish();
    }

    /**
     * The three ring views animated by playRingAnimation1 through playRingAnimation3.
     */
    @BindView(R.id.iv1)
    ImageView iv1;
    @BindView(R.id.iv2)
    ImageView iv2;
    @BindView(R.id.iv3)
    ImageView iv3;


}
