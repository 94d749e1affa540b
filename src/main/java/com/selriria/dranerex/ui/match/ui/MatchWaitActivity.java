/*
 * Shows a waiting screen for one matched user, filled from the MatchUser in the launching intent,
 * while a progress bar and cycling dots animate. Three delayed tasks share one timeline measured
 * from waitStartTime. The skip button appears at 4000 ms and hides at 6000 ms. At 7000 ms camera
 * and microphone permissions are checked, and when both are held CallActivity opens and this
 * screen finishes. onPause cancels the tasks and saves how much of the wait has passed, and
 * onResume reposts only the tasks still ahead. Back and skip report an event chosen by the "from"
 * extra before finishing, and skip also reopens MatchActivity.
 */
package com.selriria.dranerex.ui.match.ui;

import android.Manifest;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.selriria.dranerex.AppConstants;
import com.selriria.dranerex.event.EventReporter;
import com.selriria.dranerex.model.ChatUser;
import com.selriria.dranerex.model.Country;
import com.selriria.dranerex.model.MatchUser;
import com.selriria.dranerex.model.UserBase;
import com.selriria.dranerex.repository.CountryRepo;
import com.selriria.dranerex.ui.base.BaseActivity;
import com.selriria.dranerex.ui.call.CallActivity;
import com.selriria.dranerex.ui.widget.DProgressBar;
import com.selriria.dranerex.util.CheckUtils;
import com.selriria.dranerex.util.PermissionUtils;
import com.selriria.dranerex.util.StatusBarUtils;
import com.holo.R;
import com.luck.picture.lib.tools.StringUtils;

import java.util.HashMap;
import java.util.Map;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class MatchWaitActivity extends BaseActivity {

    @BindView(R.id.match_wait_back)
    AppCompatImageView matchWaitBack;
    @BindView(R.id.match_wait_bg)
    ImageView matchWaitBg;
    @BindView(R.id.match_wait_iv_avatar)
    AppCompatImageView matchWaitIvAvatar;
    @BindView(R.id.match_wait_iv_name)
    AppCompatTextView matchWaitIvName;
    @BindView(R.id.match_wait_country)
    ImageView matchWaitCountry;
    @BindView(R.id.match_wait_age)
    AppCompatTextView matchWaitAge;
    @BindView(R.id.match_wait_extras)
    AppCompatTextView matchWaitExtras;
    @BindView(R.id.match_wait_connecting)
    AppCompatTextView matchWaitConnecting;
    @BindView(R.id.match_wait_progress)
    DProgressBar matchWaitProgress;
    @BindView(R.id.match_wait_skip)
    AppCompatTextView matchWaitSkip;
    /**
     * Replaced in initEvents by the "from" extra. The back and skip handlers act only on
     * "homepage" and "message", so any other value finishes the screen without a report and, for
     * skip, without opening MatchActivity.
     */
    private String fromPage = "";
    private MatchUser matchUser;
    private Map<String,Object> params = new HashMap<>();
    private CountryRepo countryRepo = new CountryRepo();
    private ValueAnimator connectingAnim;
    /**
     * Uptime base for the 4000, 6000 and 7000 ms task offsets; onResume moves it forward by the
     * time spent paused.
     */
    private long waitStartTime;
    /**
     * -1 means no pause is pending; otherwise it holds the milliseconds of wait that had passed
     * when onPause ran.
     */
    private long pausedElapsed = -1;

    @Override
    protected int getLayoutRes() {
        return R.layout.match_wait_activity;
    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this);
        StatusBarUtils.setTranslucent(this);
        StatusBarUtils.setLightMode(this, false);

    }

    /**
     * Both must be held before the call starts; if either is missing, a permission request with
     * code 100 is made instead.
     */
    private String[] permissions = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
    };

    @Override
    protected void initEvents() {
        matchWaitProgress.playProgressAnimation(8000);
        final String[] repeatStr = {" ", ". ", ". .", ". . ."};
        // ofInt(0, 4) over 2000 ms yields values 0 to 4 on each repeat, so each dot string shows
        // for about 500 ms.
        ValueAnimator anim = ValueAnimator.ofInt(0, repeatStr.length).setDuration(2000);
        anim.setRepeatCount(ValueAnimator.INFINITE);
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int i = (int) animation.getAnimatedValue();
                // The modulo folds the end value 4, reached on the last frame, back to index 0;
                // indexing with 4 directly would run past the end of the array.
                matchWaitConnecting.setText(repeatStr[i % repeatStr.length]);
            }
        });
        anim.start();
        // Kept so onDestroy can stop this endlessly repeating animation, which would otherwise
        // keep updating the text view after the screen closes.
        connectingAnim = anim;
        Intent intent = getIntent();
        // Every line below dereferences matchUser, so the launching intent must carry it, as
        // createIntent does.
        matchUser = intent.getParcelableExtra("match_user");
        fromPage = intent.getStringExtra("from");
        Glide.with(getHostActivity()).load(matchUser.getDranerexUser().getHead() + "!q70").diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate().into(matchWaitIvAvatar);
        matchWaitIvName.setText(matchUser.getDranerexUser().getName());
        Country country = countryRepo.getCountry(matchUser.getDranerexUser().getCountry());
        matchWaitCountry.setImageResource(country.getFlag());
        // Concatenating with "" hands setText a string, so the value shows as text; an int passed
        // directly would select the resource-id overload instead.
        matchWaitAge.setText(matchUser.getDranerexUser().getAge() + "");
        matchWaitExtras.setText(matchUser.getFansCount() + "");
        StringUtils.modifyTextViewDrawable(matchWaitExtras, getResources().getDrawable(R.drawable.userinfo_follow), 0);
        MultiTransformation<Bitmap> multi = new MultiTransformation<>(new BlurTransformation(20));
        Glide.with(getHostActivity()).load(matchUser.getCoverUrl() + "!q70").diskCacheStrategy(DiskCacheStrategy.ALL).apply(RequestOptions.bitmapTransform(multi)).into(matchWaitBg);

        // Taken right before posting, so all three delays share one start that the pause and
        // resume logic measures against.
        waitStartTime = SystemClock.uptimeMillis();
        startCallHandler.postDelayed(startCallTask, 7000);
        showSkipHandler.postDelayed(showSkipTask, 4000);
        hideSkipHandler.postDelayed(hideSkipTask, 6000);
    }

    // Starts the call (or asks for camera and microphone access) once the wait is over
    private Handler startCallHandler = new Handler();
    Runnable startCallTask = new Runnable() {
        @Override
        public void run() {
            checkPermissionsAndCall();
        }
    };

    private Handler showSkipHandler = new Handler();
    Runnable showSkipTask = new Runnable() {
        @Override
        public void run() {
            matchWaitSkip.setVisibility(View.VISIBLE);
        }
    };

    /**
     * Together with the 4000 ms show task, this leaves skip tappable only between the 4000 and
     * 6000 ms marks, one second before the call task fires.
     */
    private Handler hideSkipHandler = new Handler();
    Runnable hideSkipTask = new Runnable() {
        @Override
        public void run() {
            matchWaitSkip.setVisibility(View.INVISIBLE);
        }
    };

    @Override
    protected void initData2(@Nullable Bundle savedInstanceState) {

    }

    /**
     * These extra keys must match the ones initEvents reads; "from" should be "homepage" or
     * "message" for the back and skip reports to fire.
     */
    public static Intent createIntent(Context context, MatchUser user, String from) {
        Intent intent = new Intent(context, MatchWaitActivity.class);
        intent.putExtra("match_user", user);
        intent.putExtra("from", from);
        return intent;
    }
    private void startCall(){
        try {
            if (!CheckUtils.isNotNull(matchUser)) return;
            ChatUser chatUser = new ChatUser();
            chatUser.setId(matchUser.getDranerexUser().getUserId());
            chatUser.setName(matchUser.getDranerexUser().getName());
            chatUser.setAvatar(matchUser.getDranerexUser().getHead());
            UserBase user = new UserBase();
            user.setUid(matchUser.getDranerexUser().getUserId());
            user.setAvatar(matchUser.getDranerexUser().getHead());
            user.setName(matchUser.getDranerexUser().getName());
            // The call target and the chat user are built from the same dranerex user, so their id,
            // name and avatar agree.
            startActivity(CallActivity.newCallerIntent(MatchWaitActivity.this, user, matchUser.getPrice(), chatUser, fromPage));
            // Finishing after launching the call takes the waiting screen off the back stack, so
            // leaving the call does not return here.
            finish();
        } catch (Exception e) {
        }
    }
    /**
     * Run by the 7000 ms task; when a permission is missing it only asks for them with request
     * code 100 and starts no call here.
     */
    private void checkPermissionsAndCall() {
        if (PermissionUtils.hasPermissions(MatchWaitActivity.this, permissions)) {
            startCall();
        } else {
            PermissionUtils.requestPermissions(MatchWaitActivity.this, permissions, 100);
        }
    }

    @Override
    public void onBackPressed() {
        params.put("anchorID", matchUser.getDranerexUser().getUserId());
        if (fromPage.equals("homepage")) {
            EventReporter.getInstance().report(getHostActivity(), AppConstants.EVENT_TYPE_MATCH, AppConstants.PAGE_MATCH_WAIT, AppConstants.MATCH_WAIT_BACK_HOMEPAGE, params);
        } else if (fromPage.equals("message")) {
            EventReporter.getInstance().report(getHostActivity(), AppConstants.EVENT_TYPE_MATCH, AppConstants.PAGE_MATCH_WAIT, AppConstants.MATCH_WAIT_BACK_MESSAGE, params);
        }
        finish();
    }

    @Override
    protected void onPause() {
        // Removing each task stops the timeline while the screen is hidden, so the call cannot
        // start in the background.
        showSkipHandler.removeCallbacks(showSkipTask);
        startCallHandler.removeCallbacks(startCallTask);
        hideSkipHandler.removeCallbacks(hideSkipTask);
        // Example: pausing 5000 ms into the wait stores 5000. The permission dialog shown after
        // the 7000 ms task also pauses the screen, storing at least 7000, so the next resume
        // reposts nothing.
        pausedElapsed = SystemClock.uptimeMillis() - waitStartTime;
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On the first resume pausedElapsed is still -1, so the tasks posted in initEvents are not
        // posted a second time.
        if (pausedElapsed >= 0) {
            // Shifts the base so the time spent paused does not count toward the wait.
            waitStartTime = SystemClock.uptimeMillis() - pausedElapsed;
            repostWaitTask(startCallHandler, startCallTask, 7000);
            repostWaitTask(showSkipHandler, showSkipTask, 4000);
            repostWaitTask(hideSkipHandler, hideSkipTask, 6000);
            pausedElapsed = -1;
        }
    }

    /**
     * at is the task's offset from the wait start, and only tasks still ahead are posted, with
     * their remaining delay. With pausedElapsed 5000, the call task gets 2000 ms and hide-skip
     * gets 1000 ms, while show-skip is dropped because 4000 is not greater than 5000.
     */
    private void repostWaitTask(Handler handler, Runnable task, long at) {
        if (at > pausedElapsed) {
            handler.postDelayed(task, at - pausedElapsed);
        }
    }

    @Override
    protected void onDestroy() {
        if (connectingAnim != null) {
            connectingAnim.cancel();
        }
        super.onDestroy();
    }

    /**
     * The back branch repeats onBackPressed's report and finish. Skip reports the skip event for
     * the same source page and, for "homepage" or "message", opens MatchActivity before this
     * screen finishes.
     */
    @OnClick({R.id.match_wait_back, R.id.match_wait_skip})
    public void onViewClicked(View view) {
        params.put("anchorID", matchUser.getDranerexUser().getUserId());
        switch (view.getId()) {
            case R.id.match_wait_back:
                if (fromPage.equals("homepage")) {
                    EventReporter.getInstance().report(getHostActivity(), AppConstants.EVENT_TYPE_MATCH, AppConstants.PAGE_MATCH_WAIT, AppConstants.MATCH_WAIT_BACK_HOMEPAGE, params);
                } else if (fromPage.equals("message")) {
                    EventReporter.getInstance().report(getHostActivity(), AppConstants.EVENT_TYPE_MATCH, AppConstants.PAGE_MATCH_WAIT, AppConstants.MATCH_WAIT_BACK_MESSAGE, params);
                }
                finish();
                break;
            case R.id.match_wait_skip:
                if (fromPage.equals("homepage")) {
                    EventReporter.getInstance().report(getHostActivity(), AppConstants.EVENT_TYPE_MATCH, AppConstants.PAGE_MATCH_WAIT, AppConstants.MATCH_WAIT_SKIP_HOMEPAGE, params);
                    startActivity(MatchActivity.newIntent(getHostActivity(),false,fromPage));
                } else if (fromPage.equals("message")) {
                    EventReporter.getInstance().report(getHostActivity(), AppConstants.EVENT_TYPE_MATCH, AppConstants.PAGE_MATCH_WAIT, AppConstants.MATCH_WAIT_SKIP_MESSAGE, params);
                    startActivity(MatchActivity.newIntent(getHostActivity(),false,fromPage));
                }
                finish();
                break;
        }
    }
}
