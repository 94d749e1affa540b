package com.selriria.dranerex.widget;

import android.app.Activity;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.selriria.dranerex.loader.ImageLoader;
import com.selriria.dranerex.util.DisplayUtils;
import com.selriria.dranerex.util.TimeUtils;
import com.holo.R;

/**
 * Floating first-recharge offer: the offer icon above the time left. It adds itself over the
 * activity's content at the bottom end, starts hidden, and hides itself when the countdown ends.
 */
public class RechargeHomeView extends LinearLayoutCompat {

    private ImageView mIconIv;
    private TextView mTimeTv;
    private CountDownTimer countDownTimer;

    public RechargeHomeView(Activity activity) {
        super(activity);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        View.inflate(activity, R.layout.view_recharge_home, this);
        mIconIv = findViewById(R.id.recharge_home_iv_icon);
        mTimeTv = findViewById(R.id.recharge_home_tv_time);
        setVisibility(GONE);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.BOTTOM);
        params.bottomMargin = DisplayUtils.dpToPx(100);
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(this, params);
    }

    /**
     * Shows the icon and counts the given seconds down; a new call replaces the running countdown.
     */
    public void startCountdown(long seconds, String icon) {
        new ImageLoader.Builder(getContext()).build().load(icon, mIconIv);
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(seconds * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeTv.setText(TimeUtils.formatDuration(millisUntilFinished));
            }

            @Override
            public void onFinish() {
                hide();
            }
        }.start();
    }

    public void hide() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        setVisibility(GONE);
    }

    /**
     * Stops the countdown and takes the view off the activity's content.
     */
    public void release() {
        hide();
        ((ViewGroup) getParent()).removeView(this);
    }

    public void setOnItemOnClickListener(RechargeClickListener listener) {
        setOnClickListener(v -> listener.onItemClick("recharge"));
    }

    public interface RechargeClickListener {
        void onItemClick(String tag);
    }
}
