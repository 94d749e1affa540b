// Stand-in for ZCountDownView's CountDownView (not served here): a LinearLayout of hour, colon,
// minute, colon and second TextViews showing the time left, counting down once a second, and
// calling the end listener when it reaches zero. The view-size setters only store their values.
package cc.ibooker.zcountdownviewlib;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Locale;

public class CountDownView extends LinearLayout {

    private final TextView hourTv;
    private final TextView hourColonTv;
    private final TextView minuteTv;
    private final TextView minuteColonTv;
    private final TextView secondTv;
    private int hourTvWidth, hourTvHeight, minuteColonTvWidth, minuteColonTvHeight;
    private long countTime;
    private CountDownEndListener countDownEndListener;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (countTime > 0) {
                countTime--;
            }
            showTime();
            if (countTime == 0) {
                if (countDownEndListener != null) {
                    countDownEndListener.onCountDownEnd();
                }
            } else {
                postDelayed(this, 1000);
            }
        }
    };

    public interface CountDownEndListener {
        void onCountDownEnd();
    }

    public CountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        hourTv = addTextView("00");
        hourColonTv = addTextView(":");
        minuteTv = addTextView("00");
        minuteColonTv = addTextView(":");
        secondTv = addTextView("00");
    }

    private TextView addTextView(String text) {
        TextView tv = new TextView(getContext());
        tv.setGravity(Gravity.CENTER);
        tv.setText(text);
        addView(tv, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        return tv;
    }

    /** Seconds left. */
    public CountDownView setCountTime(long countTime) {
        this.countTime = countTime;
        showTime();
        return this;
    }

    public CountDownView startCountDown() {
        removeCallbacks(tick);
        showTime();
        postDelayed(tick, 1000);
        return this;
    }

    public CountDownView setCountDownEndListener(CountDownEndListener listener) {
        countDownEndListener = listener;
        return this;
    }

    private void showTime() {
        hourTv.setText(String.format(Locale.US, "%02d", countTime / 3600));
        minuteTv.setText(String.format(Locale.US, "%02d", countTime % 3600 / 60));
        secondTv.setText(String.format(Locale.US, "%02d", countTime % 60));
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(tick);
    }

    public CountDownView setHourTvSize(int width, int height) {
        hourTvWidth = width;
        hourTvHeight = height;
        return this;
    }

    public CountDownView setHourTvTextColorHex(String color) {
        hourTv.setTextColor(Color.parseColor(color));
        return this;
    }

    public CountDownView setHourTvTextSize(float size) {
        hourTv.setTextSize(size);
        return this;
    }

    public CountDownView setHourColonTvTextColorHex(String color) {
        hourColonTv.setTextColor(Color.parseColor(color));
        return this;
    }

    public CountDownView setHourColonTvBackgroundColorHex(String color) {
        hourColonTv.setBackgroundColor(Color.parseColor(color));
        return this;
    }

    public CountDownView setHourColonTvTextSize(float size) {
        hourColonTv.setTextSize(size);
        return this;
    }

    public CountDownView setMinuteTvBackgroundRes(int drawableRes) {
        minuteTv.setBackgroundResource(drawableRes);
        return this;
    }

    public CountDownView setMinuteTvTextColorHex(String color) {
        minuteTv.setTextColor(Color.parseColor(color));
        return this;
    }

    public CountDownView setMinuteTvTextSize(float size) {
        minuteTv.setTextSize(size);
        return this;
    }

    public CountDownView setMinuteTvPadding(int left, int top, int right, int bottom) {
        minuteTv.setPadding(left, top, right, bottom);
        return this;
    }

    public CountDownView setMinuteColonTvSize(int width, int height) {
        minuteColonTvWidth = width;
        minuteColonTvHeight = height;
        return this;
    }

    public CountDownView setMinuteColonTvTextColorHex(String color) {
        minuteColonTv.setTextColor(Color.parseColor(color));
        return this;
    }

    public CountDownView setMinuteColonTvTextSize(float size) {
        minuteColonTv.setTextSize(size);
        return this;
    }

    public CountDownView setMinuteColonTvMargins(int left, int top, int right, int bottom) {
        ((LayoutParams) minuteColonTv.getLayoutParams()).setMargins(left, top, right, bottom);
        minuteColonTv.requestLayout();
        return this;
    }

    public CountDownView setSecondTvBackgroundRes(int drawableRes) {
        secondTv.setBackgroundResource(drawableRes);
        return this;
    }

    public CountDownView setSecondTvTextColorHex(String color) {
        secondTv.setTextColor(Color.parseColor(color));
        return this;
    }

    public CountDownView setSecondTvTextSize(float size) {
        secondTv.setTextSize(size);
        return this;
    }

    public CountDownView setSecondTvPadding(int left, int top, int right, int bottom) {
        secondTv.setPadding(left, top, right, bottom);
        return this;
    }
}
