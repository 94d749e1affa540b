/*
 * Builds a floating, draggable gift-sending panel: a gift icon and a combo view stay in place,
 * while a quit button and four number radio buttons fly out when the panel is shown and fly back
 * in when it is hidden. Tapping a radio stores its parsed label as the quantity, and tapping the
 * gift or the combo view reports that quantity through the Listener, which also hears about
 * quitting and combo events. The panel watches touches on their way to its children. Once a move
 * exceeds the system touch slop, it takes the gesture and follows the finger, clamped inside its
 * parent. The drag bounds and hide offsets come from a global layout listener, so they hold real
 * values only after the first layout pass.
 */
package com.selriria.dranerex.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;

import com.selriria.dranerex.loader.ImageLoader;
import com.selriria.dranerex.ui.widget.comboview.ComboView;
import com.selriria.dranerex.util.DisplayUtils;
import com.selriria.im.util.LogUtils;
import com.holo.R;

import java.util.Locale;

public class QuicklySendView extends RelativeLayout implements View.OnClickListener, ComboView.ComboListener {
    /**
     * 快速点击送出的默认选中的礼物数量
     */
    private long selectedNumber = 1;

    /**
     * Set by showGift and replaced on each call; every callback is skipped while it is null.
     */
    private Listener listener;

    /**
     * False by default, so close and expandCombo do nothing until setInteractive(true) is called.
     */
    private boolean interactive;

    /**
     * Largest left and top position the panel may take inside its parent, refreshed on every
     * layout pass; for a 1080 px wide parent and a 300 px wide panel, maxX is 780.
     */
    private int maxX, maxY;
    /**
     * Last raw screen point of the finger; dragTo moves the panel by the difference from this
     * point and then updates it.
     */
    private int lastTouchX, lastTouchY;
    /**
     * Distance in pixels the finger must travel along either axis before the panel takes over the
     * gesture.
     */
    private int touchSlop;

    /**
     * Translations for the quit button: the Show pair is where it slides to on reveal, the Hide
     * pair where it slides to on hide; the num1 to num4 rows hold the same pairs for each radio
     * button.
     */
    private int quitShowX, quitShowY, quitHideX, quitHideY;
    private int num1ShowX, num1ShowY, num1HideX, num1HideY;
    private int num2ShowX, num2ShowY, num2HideX, num2HideY;
    private int num3ShowX, num3ShowY, num3HideX, num3HideY;
    private int num4ShowX, num4ShowY, num4HideX, num4HideY;

    /**
     * Set on the first layout pass, so the hide offsets are measured once, when the children have
     * real sizes.
     */
    private boolean layoutReady;

    /**
     * All of these come from the inflated layout and are assigned in inflateViews.
     */
    private AppCompatImageView giftView, quitView;
    private ComboView comboView;
    private AppCompatRadioButton radioNum1, radioNum2, radioNum3, radioNum4;

    public QuicklySendView(Context context) {
        this(context, null);
    }

    /**
     * Unchecks all four radios, so that after onClick checks one, only that one stays checked.
     */
    private void clearSelection() {
        radioNum1.setChecked(false);
        radioNum2.setChecked(false);
        radioNum3.setChecked(false);
        radioNum4.setChecked(false);
    }

    /**
     * Reports the current quantity, which stays 1 until a radio has been clicked.
     */
    private void sendSelected() {
        if (listener != null) {
            listener.onSend(selectedNumber);
        }
    }

    /**
     * The quit button and the four radios go from fully transparent and zero scale to full size
     * while sliding to their Show translations. All of them run together for 200 ms after a 100 ms
     * delay, with an ease-in curve of factor 2.
     */
    private void showWithAnimation() {
        ObjectAnimator quitAlpha = ObjectAnimator.ofFloat(quitView, "alpha", 0, 1);
        ObjectAnimator radioNum1Alpha = ObjectAnimator.ofFloat(radioNum1, "alpha", 0, 1);
        ObjectAnimator radioNum2Alpha = ObjectAnimator.ofFloat(radioNum2, "alpha", 0, 1);
        ObjectAnimator radioNum3Alpha = ObjectAnimator.ofFloat(radioNum3, "alpha", 0, 1);
        ObjectAnimator radioNum4Alpha = ObjectAnimator.ofFloat(radioNum4, "alpha", 0, 1);

        ObjectAnimator quitScaleX = ObjectAnimator.ofFloat(quitView, "scaleX", 0, 1);
        ObjectAnimator quitScaleY = ObjectAnimator.ofFloat(quitView, "scaleY", 0, 1);

        ObjectAnimator radioNum1ScaleX = ObjectAnimator.ofFloat(radioNum1, "scaleX", 0, 1);
        ObjectAnimator radioNum1ScaleY = ObjectAnimator.ofFloat(radioNum1, "scaleY", 0, 1);

        ObjectAnimator radioNum2ScaleX = ObjectAnimator.ofFloat(radioNum2, "scaleX", 0, 1);
        ObjectAnimator radioNum2ScaleY = ObjectAnimator.ofFloat(radioNum2, "scaleY", 0, 1);

        ObjectAnimator radioNum3ScaleX = ObjectAnimator.ofFloat(radioNum3, "scaleX", 0, 1);
        ObjectAnimator radioNum3ScaleY = ObjectAnimator.ofFloat(radioNum3, "scaleY", 0, 1);

        ObjectAnimator radioNum4ScaleX = ObjectAnimator.ofFloat(radioNum4, "scaleX", 0, 1);
        ObjectAnimator radioNum4ScaleY = ObjectAnimator.ofFloat(radioNum4, "scaleY", 0, 1);

        // Each translation animator has a single target value, so it starts from the view's
        // current translation, which after a hide is the Hide offset.
        ObjectAnimator quitFromX = ObjectAnimator.ofFloat(quitView, "translationX", quitShowX);
        ObjectAnimator quitFromY = ObjectAnimator.ofFloat(quitView, "translationY", quitShowY);
        ObjectAnimator radioNum1FromX = ObjectAnimator.ofFloat(radioNum1, "translationX", num1ShowX);
        ObjectAnimator radioNum1FromY = ObjectAnimator.ofFloat(radioNum1, "translationY", num1ShowY);
        ObjectAnimator radioNum2FromX = ObjectAnimator.ofFloat(radioNum2, "translationX", num2ShowX);
        ObjectAnimator radioNum2FromY = ObjectAnimator.ofFloat(radioNum2, "translationY", num2ShowY);
        ObjectAnimator radioNum3FromX = ObjectAnimator.ofFloat(radioNum3, "translationX", num3ShowX);
        ObjectAnimator radioNum3FromY = ObjectAnimator.ofFloat(radioNum3, "translationY", num3ShowY);
        ObjectAnimator radioNum4FromX = ObjectAnimator.ofFloat(radioNum4, "translationX", num4ShowX);
        ObjectAnimator radioNum4FromY = ObjectAnimator.ofFloat(radioNum4, "translationY", num4ShowY);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(200);
        animatorSet.setStartDelay(100);
        animatorSet.setInterpolator(new AccelerateInterpolator(2));
        animatorSet.playTogether(quitAlpha,
                radioNum1Alpha, radioNum2Alpha, radioNum3Alpha,radioNum4Alpha,
                quitScaleX, quitScaleY,
                radioNum1ScaleX, radioNum1ScaleY,
                radioNum2ScaleX, radioNum2ScaleY,
                radioNum3ScaleX, radioNum3ScaleY,
                radioNum4ScaleX, radioNum4ScaleY,
                quitFromX, quitFromY,
                radioNum1FromX, radioNum1FromY,
                radioNum2FromX, radioNum2FromY,
                radioNum3FromX, radioNum3FromY,
                radioNum4FromX, radioNum4FromY
        );
        // The children are made visible when the set starts, because hideWithAnimation leaves them
        // GONE.
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                quitView.setVisibility(VISIBLE);
                radioNum1.setVisibility(VISIBLE);
                radioNum2.setVisibility(VISIBLE);
                radioNum3.setVisibility(VISIBLE);
                radioNum4.setVisibility(VISIBLE);
            }
        });
        animatorSet.start();
    }

    /**
     * Reverses the reveal with no start delay: views shrink and fade to zero while sliding to
     * their Hide translations, which equal each view's measured width and height; before the first
     * layout pass these are still 0.
     */
    private void hideWithAnimation() {
        ObjectAnimator quitAlpha = ObjectAnimator.ofFloat(quitView, "alpha", 1, 0);
        ObjectAnimator radioNum1Alpha = ObjectAnimator.ofFloat(radioNum1, "alpha", 1, 0);
        ObjectAnimator radioNum2Alpha = ObjectAnimator.ofFloat(radioNum2, "alpha", 1, 0);
        ObjectAnimator radioNum3Alpha = ObjectAnimator.ofFloat(radioNum3, "alpha", 1, 0);
        ObjectAnimator radioNum4Alpha = ObjectAnimator.ofFloat(radioNum4, "alpha", 1, 0);

        ObjectAnimator quitScaleX = ObjectAnimator.ofFloat(quitView, "scaleX", 1, 0);
        ObjectAnimator quitScaleY = ObjectAnimator.ofFloat(quitView, "scaleY", 1, 0);

        ObjectAnimator radioNum1ScaleX = ObjectAnimator.ofFloat(radioNum1, "scaleX", 1, 0);
        ObjectAnimator radioNum1ScaleY = ObjectAnimator.ofFloat(radioNum1, "scaleY", 1, 0);

        ObjectAnimator radioNum2ScaleX = ObjectAnimator.ofFloat(radioNum2, "scaleX", 1, 0);
        ObjectAnimator radioNum2ScaleY = ObjectAnimator.ofFloat(radioNum2, "scaleY", 1, 0);

        ObjectAnimator radioNum3ScaleX = ObjectAnimator.ofFloat(radioNum3, "scaleX", 1, 0);
        ObjectAnimator radioNum3ScaleY = ObjectAnimator.ofFloat(radioNum3, "scaleY", 1, 0);

        ObjectAnimator radioNum4ScaleX = ObjectAnimator.ofFloat(radioNum4, "scaleX", 1, 0);
        ObjectAnimator radioNum4ScaleY = ObjectAnimator.ofFloat(radioNum4, "scaleY", 1, 0);

        ObjectAnimator quitFromX = ObjectAnimator.ofFloat(quitView, "translationX", quitHideX);
        ObjectAnimator quitFromY = ObjectAnimator.ofFloat(quitView, "translationY", quitHideY);
        ObjectAnimator radioNum1FromX = ObjectAnimator.ofFloat(radioNum1, "translationX", num1HideX);
        ObjectAnimator radioNum1FromY = ObjectAnimator.ofFloat(radioNum1, "translationY", num1HideY);
        ObjectAnimator radioNum2FromX = ObjectAnimator.ofFloat(radioNum2, "translationX", num2HideX);
        ObjectAnimator radioNum2FromY = ObjectAnimator.ofFloat(radioNum2, "translationY", num2HideY);
        ObjectAnimator radioNum3FromX = ObjectAnimator.ofFloat(radioNum3, "translationX", num3HideX);
        ObjectAnimator radioNum3FromY = ObjectAnimator.ofFloat(radioNum3, "translationY", num3HideY);
        ObjectAnimator radioNum4FromX = ObjectAnimator.ofFloat(radioNum4, "translationX", num4HideX);
        ObjectAnimator radioNum4FromY = ObjectAnimator.ofFloat(radioNum4, "translationY", num4HideY);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(200);
        animatorSet.setInterpolator(new AccelerateInterpolator(2));
        animatorSet.playTogether(quitAlpha,
                radioNum1Alpha, radioNum2Alpha, radioNum3Alpha,radioNum4Alpha,
                quitScaleX, quitScaleY,
                radioNum1ScaleX, radioNum1ScaleY,
                radioNum2ScaleX, radioNum2ScaleY,
                radioNum3ScaleX, radioNum3ScaleY,
                radioNum4ScaleX, radioNum4ScaleY,
                quitFromX, quitFromY,
                radioNum1FromX, radioNum1FromY,
                radioNum2FromX, radioNum2FromY,
                radioNum3FromX, radioNum3FromY,
                radioNum4FromX, radioNum4FromY
        );
        // Once the animation ends, the children and the panel itself are GONE, which is what lets
        // the next showGift call replay the reveal.
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                quitView.setVisibility(GONE);
                radioNum1.setVisibility(GONE);
                radioNum2.setVisibility(GONE);
                radioNum3.setVisibility(GONE);
                radioNum4.setVisibility(GONE);
                setVisibility(GONE);
            }
        });
        animatorSet.start();
    }

    /**
     * Dispatches on the clicked child's id; ids not listed are ignored.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.quickly_send_iv_gift:
                sendSelected();
                break;
            case R.id.quickly_send_cv_combo:
                // A combo click first forwards a tap to the combo view (only when interactive) and
                // then sends the quantity, which it does whether or not the panel is interactive.
                expandCombo();
                sendSelected();
                break;
            case R.id.quickly_send_iv_quit:
                // close notifies the listener only when interactive, but the hide animation below
                // runs in either case.
                close();
                hideWithAnimation();
                break;
            case R.id.quickly_send_rb_num1:
                clearSelection();
                radioNum1.setChecked(true);
                // The radio's label must be a plain integer, or parseLong throws
                // NumberFormatException; a label "10" makes later sends report 10.
                selectedNumber = Long.parseLong(radioNum1.getText().toString());
                break;
            case R.id.quickly_send_rb_num2:
                clearSelection();
                radioNum2.setChecked(true);
                selectedNumber = Long.parseLong(radioNum2.getText().toString());
                break;
            case R.id.quickly_send_rb_num3:
                clearSelection();
                radioNum3.setChecked(true);
                selectedNumber = Long.parseLong(radioNum3.getText().toString());
                break;
            case R.id.quickly_send_rb_num4:
                clearSelection();
                radioNum4.setChecked(true);
                selectedNumber = Long.parseLong(radioNum4.getText().toString());
                break;
        }
    }

    public QuicklySendView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Registers the layout listener that measures bounds and hide offsets, fixes the show offsets
     * in dp, and reads the touch slop for this context's display.
     */
    private void setupLayout(Context context) {
        ViewTreeObserver viewTreeObserver = getViewTreeObserver();
        // This runs on every layout pass. The drag bounds are updated on each pass; layoutReady
        // limits measuring the hide offsets to the first pass.
        viewTreeObserver.addOnGlobalLayoutListener(() -> {
            // maxX and maxY stay 0 while the panel has no parent.
            View parent = (View) getParent();
            if (parent != null) {
                maxX = parent.getWidth() - getWidth();
                maxY = parent.getHeight() - getHeight();
            }
            // 只需要执行一次init
            if (!layoutReady) {
                layoutReady = true;
                // 隐藏时各元素的平移量
                quitHideX = quitView.getWidth();
                // The hide offset is the view's own size, so a 60 by 60 px radio slides 60 px
                // right and 60 px down as it disappears.
                quitHideY = quitView.getHeight();
                num1HideX = radioNum1.getWidth();
                num1HideY = radioNum1.getHeight();
                num2HideX = radioNum2.getWidth();
                num2HideY = radioNum2.getHeight();
                num3HideX = radioNum3.getWidth();
                num3HideY = radioNum3.getHeight();
                num4HideX = radioNum4.getWidth();
                num4HideY = radioNum4.getHeight();
            }
        });

        // 显示时各元素的平移量
        quitShowX = DisplayUtils.dpToPx(40);
        // Show offsets are fixed in dp and converted to pixels once; negative Y moves a view up
        // and negative X moves it left, each relative to the view's laid-out position.
        quitShowY = -DisplayUtils.dpToPx(30);
        num1ShowX = DisplayUtils.dpToPx(0);
        num1ShowY = -DisplayUtils.dpToPx(57);
        num2ShowX = -DisplayUtils.dpToPx(38);
        num2ShowY = -DisplayUtils.dpToPx(43);
        num3ShowX = -DisplayUtils.dpToPx(57);
        num3ShowY = DisplayUtils.dpToPx(-6);
        num4ShowX = -DisplayUtils.dpToPx(46);
        num4ShowY = DisplayUtils.dpToPx(34);

        // 获取拖动阈值
        ViewConfiguration configuration = ViewConfiguration.get(context);
        // Scaled for the screen density; onInterceptTouchEvent compares finger travel against it.
        touchSlop = configuration.getScaledTouchSlop();

        LogUtils.d("QuicklySendView", String.format(Locale.getDefault(), "TouchSlop: %d", touchSlop));
    }

    /**
     * Inflates the layout into this panel, looks up the children, gives the radios the bundled
     * number font, and routes every click and combo callback to this object.
     */
    private void inflateViews(Context context) {
        // 初始化View
        View root = View.inflate(context, R.layout.quickly_send_view, this);
        giftView = root.findViewById(R.id.quickly_send_iv_gift);
        comboView = root.findViewById(R.id.quickly_send_cv_combo);
        quitView = root.findViewById(R.id.quickly_send_iv_quit);
        radioNum1 = root.findViewById(R.id.quickly_send_rb_num1);
        radioNum2 = root.findViewById(R.id.quickly_send_rb_num2);
        radioNum3 = root.findViewById(R.id.quickly_send_rb_num3);
        radioNum4 = root.findViewById(R.id.quickly_send_rb_num4);

        // The font file must exist in the app assets, otherwise createFromAsset throws and
        // construction fails.
        Typeface numberTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/D-DIN-Bold.otf");
        radioNum1.setTypeface(numberTypeface);
        radioNum2.setTypeface(numberTypeface);
        radioNum3.setTypeface(numberTypeface);
        radioNum4.setTypeface(numberTypeface);

        // Every child click lands in onClick, and the combo view also reports to onTapped and
        // onHidden.
        quitView.setOnClickListener(this);
        giftView.setOnClickListener(this);
        comboView.setOnComboListener(this);
        comboView.setOnClickListener(this);
        radioNum1.setOnClickListener(this);
        radioNum2.setOnClickListener(this);
        radioNum3.setOnClickListener(this);
        radioNum4.setOnClickListener(this);
    }

    /**
     * 关闭此视图：通知监听者并结束Combo
     */
    public void close() {
        // Returns silently when not interactive; otherwise the listener hears onQuit before the
        // combo view is dismissed.
        if (!interactive) return;
        if (listener != null) {
            listener.onQuit();
        }
        comboView.dismiss();
    }

    /**
     * 触发一次Combo
     */
    public void expandCombo() {
        // Ignored while not interactive; otherwise forwards one tap to the combo view.
        if (!interactive) return;
        comboView.onTap();
    }

    /**
     * Both shorter constructors lead here.
     */
    public QuicklySendView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 根据Parent初始化对应的边界值，也就是移动时的不可超过值
        setupLayout(context);
        // setupLayout can run before the children exist because its layout listener reads them
        // only on a layout pass, which happens after this constructor has returned.
        inflateViews(context);
    }

    /**
     * Sees every touch on its way to the children and takes the gesture once it turns into a drag.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // 拖动交给自己
        getParent().requestDisallowInterceptTouchEvent(true);
        // Raw screen coordinates are used because the panel itself moves during a drag;
        // coordinates local to the view would shift under the finger.
        int eventX = (int) ev.getRawX();
        int eventY = (int) ev.getRawY();
        switch (ev.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                setTouchOrigin(eventX, eventY);
                break;
            case MotionEvent.ACTION_MOVE:
                // 当拖动值大于阈值后，拦截该动作，而不传递给子View
                int deltaX = Math.abs(eventX - lastTouchX);
                int deltaY = Math.abs(eventY - lastTouchY);
                // Intercepting sends the children a cancel, so a drag does not end in a child
                // click. lastTouchX and lastTouchY still hold the down point: with a slop of 24
                // px, a finger down at x 100 is taken at x 130, and the next move to 135 drags the
                // panel 35 px.
                if (deltaX > touchSlop || deltaY > touchSlop) {
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * Receives the gesture after interception, or when no child handles it; returning true keeps
     * the rest of the gesture coming here.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int eventX = (int) ev.getRawX();
        int eventY = (int) ev.getRawY();
        switch (ev.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                setTouchOrigin(eventX, eventY);
                break;
            case MotionEvent.ACTION_UP:
                // Lifting the finger, even after a drag, counts as a click on the panel itself.
                performClick();
                break;
            case MotionEvent.ACTION_MOVE:
                dragTo(eventX, eventY);
                break;
        }
        return true;
    }

    /**
     * Calls through to the default click handling; onTouchEvent invokes it on finger up.
     */
    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /**
     * Gates close and expandCombo; no other method reads this flag.
     */
    public void setInteractive(boolean interactive) {
        this.interactive = interactive;
    }

    /**
     * Stores the listener and loads the gift image from url, showing the gift placeholder while
     * loading and on failure. It reveals the panel with animation only if it is not already
     * visible, so repeated calls while shown just swap the image and the listener.
     */
    public void showGift(String url, Listener listener) {
        this.listener = listener;
        // 加载左侧礼物图标
        ImageLoader.Builder builder = new ImageLoader.Builder(getContext());
        Integer placeholder = R.drawable.ic_placeholder_gift;
        builder.setPlaceholder(placeholder);
        builder.setError(placeholder);
        builder.build().load(url, giftView);
        // 显示视图并播放动画
        if (getVisibility() != VISIBLE) {
            // Visibility is set first, so the panel is on screen before the delayed child
            // animation begins.
            setVisibility(VISIBLE);
            showWithAnimation();
        }
        LogUtils.d("QuicklySendView", "show gift:" + url);
    }

    /**
     * Forwarded to the listener's onComboTapped, which has an empty default.
     */
    @Override
    public void onTapped() {
        if (listener != null) {
            listener.onComboTapped();
        }
    }

    /**
     * Forwarded to the listener's onHidden when the combo view reports it is hidden.
     */
    @Override
    public void onHidden() {
        if (listener != null) {
            listener.onHidden();
        }
    }

    private void setTouchOrigin(int x, int y) {
        lastTouchX = x;
        lastTouchY = y;
    }

    /**
     * Moves the panel by the finger's travel since the last recorded point, keeping it inside the
     * parent.
     */
    private void dragTo(int x, int y) {
        int deltaX = x - lastTouchX;
        int deltaY = y - lastTouchY;
        // Zero travel returns early without moving or updating the last point.
        int distance = (int) Math.sqrt(deltaX * deltaX + deltaY * deltaY);
        if (distance == 0) return;

        // getX and getY include any translation, so the new position starts from where the panel
        // is drawn.
        float toX = getX() + deltaX;
        float toY = getY() + deltaY;
        // At x 50, a move of -70 px would give -20, so x becomes 0; with maxX 780, a target of 800
        // becomes 780.
        if (toX < 0) toX = 0;
        else if (toX > maxX) toX = maxX;
        if (toY < 0) toY = 0;
        else if (toY > maxY) toY = maxY;
        setX(toX);
        setY(toY);
        // Updated only after a real move, so each call handles only the travel since the previous
        // one.
        lastTouchX = x;
        lastTouchY = y;
    }

    /**
     * onComboTapped has an empty body and may be left out; the other three methods are abstract
     * and must be implemented.
     */
    public static abstract class Listener {
        /**
         * Combo视图隐藏
         */
        public abstract void onHidden();

        /**
         * 按下发送
         *
         * @param amount 被选中的数量
         */
        public abstract void onSend(long amount);

        /**
         * Combo点击
         */
        public void onComboTapped() {
        }

        /**
         * 点击隐藏按钮
         */
        public abstract void onQuit();
    }
}
