/*
 * Shows a whole number that counts from one value to another over 700 ms. It is drawn in a bundled
 * italic font, with a 4-pixel white outline behind the normal text. animateRange marks the view as
 * playing and starts a ValueAnimator whose updates write each intermediate integer as text; on the
 * final frame the state returns to idle and the stop listener fires. While it is playing, further
 * animateRange and setNumber calls are ignored. A hidden TextView built from the same attributes
 * is given the same text, typeface, layout params, measure pass and layout pass.
 */
package com.selriria.dranerex.ui.widget.risenum;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.selriria.im.util.LogUtils;

import java.util.Locale;

public class RiseNumberTextView extends AppCompatTextView {
    private static final int STATE_NOT_START = 0;
    private static final int STATE_PLAYING = 1;
    private TextPaint strokePaint;
    private Typeface typeface;
    private TextView measureView;
    private float fromNumber;
    private float toNumber;
    private int state = STATE_NOT_START;
    private OnStopListener stopListener;
    private long duration = 700L;


    public RiseNumberTextView(Context context) {
        this(context, null);
    }

    public RiseNumberTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RiseNumberTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        measureView = new TextView(context, attrs, defStyleAttr);
        loadFont(context);
    }

    private void startRiseAnimation() {
        // Both ends pass through float and then int, so the text is always a whole number; for
        // example, 3 to 7 shows 3, 4, 5, 6 and 7 spread over the duration.
        ValueAnimator animator = ValueAnimator.ofInt((int) fromNumber, (int) toNumber);
        animator.setDuration(duration);
        animator.addUpdateListener(valueAnimator -> {
            setText(valueAnimator.getAnimatedValue().toString());
            // This runs on every frame, so from the first update onward fromNumber already holds
            // the target value.
            fromNumber = toNumber;
            // A fraction of 1 marks the last frame, and only then does the view accept new
            // animateRange or setNumber calls.
            if (valueAnimator.getAnimatedFraction() >= 1) {
                state = STATE_NOT_START;
                if (stopListener != null) {
                    stopListener.onStopped();
                }
            }
        });
        animator.start();
    }

    /*
      设置字体
     */
    public void loadFont(Context context) {
        // Called from the constructor, so the font asset has to exist when the view is created or
        // inflated.
        typeface = Typeface.createFromAsset(context.getAssets(), "fonts/SeravekBasic-BoldItalic.otf");
    }

    /**
     * 设置带有白色边框的文字
     **/
    @Override
    protected void onDraw(Canvas canvas) {// 给画笔画上边框
        // The stroke paint is created once, but its size, flags and alpha are copied from the text
        // paint on every draw so that changes to the text paint carry over.
        if (strokePaint == null) {
            strokePaint = new TextPaint();
        }
        TextPaint textPaint = getPaint();
        strokePaint.setTextSize(textPaint.getTextSize());
        strokePaint.setTypeface(typeface);
        strokePaint.setFlags(textPaint.getFlags());
        strokePaint.setAlpha(textPaint.getAlpha());
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(Color.WHITE);
        strokePaint.setStrokeWidth(4);
        String text = getText().toString();
        // Centres the outline using the stroke paint's measured width; for example, a width of 300
        // and a text width of 100 gives x = 100. The outline is drawn before super.onDraw, so the
        // normal text is painted over it.
        float tx = (getWidth() - strokePaint.measureText(text)) / 2;
        float ty = getBaseline();
        canvas.drawText(text, tx, ty, strokePaint);
        super.onDraw(canvas);
    }

    /**
     * 按控件的宽高布局文字；
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        measureView.layout(left, top, right, bottom);
    }

    /**
     * 按控件大小重新规范文字；
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        CharSequence text = measureView.getText();
        // The typefaces are reapplied and a redraw requested only when the text has changed, so
        // repeated measure passes with the same text skip this work.
        if (text == null || !text.equals(getText())) {
            measureView.setText(getText());
            measureView.setTypeface(typeface);
            setTypeface(typeface);
            //引导重绘
            postInvalidate();
        }
        measureView.measure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * 规范布局
     **/
    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);
        measureView.setLayoutParams(params);
    }

    public void animateRange(long from, long to) {
        LogUtils.d("RiseNumberTextView", String.format(Locale.getDefault(), "mFromNumber:%d, mToNumber:%d", from, to));
        // Calls made during a running animation are dropped, not queued.
        if (!isAnimating()) {
            state = STATE_PLAYING;
            toNumber = to;
            fromNumber = from;
            startRiseAnimation();
        }
    }

    public void setNumber(long number) {
        // Ignored while animating, so a direct value cannot overwrite the count partway through.
        if (!isAnimating()) {
            setText(String.valueOf(number));
        }
    }

    public boolean isAnimating() {
        return state == STATE_PLAYING;
    }


    public void setOnStopListener(OnStopListener stopListener) {
        this.stopListener = stopListener;
    }

    public interface OnStopListener {
        void onStopped();
    }
}
