/*
 * Runs a tap-driven combo badge: the first tap scales the view in over 300 ms, then starts the
 * progress ring, a three-second hide timer and a text pulse. Each later tap while the badge is
 * showing restarts all three, so it stays up as long as taps come within three seconds. When the
 * timer runs out, or dismiss is called, the view scales out, reports onHidden and goes GONE. The
 * showing and animating flags gate onTap, so taps during either scale animation restart nothing.
 */
package com.selriria.dranerex.ui.widget.comboview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Typeface;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.holo.R;

public class ComboView extends FrameLayout {
  private ComboProgress progressView;
  private AppCompatTextView textView;
  private CountDownTimer hideTimer;
  private ComboListener listener;
  private AnimatorSet pulseAnimator;
  private boolean showing;
  private boolean animating;

  public ComboView(@NonNull Context context) {
    this(context, null);
  }

  public ComboView(@NonNull Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public ComboView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
    this(context, attrs, defStyle, 0);
  }

  public ComboView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle, int resId) {
    super(context, attrs, defStyle, resId);
    View view = View.inflate(context, R.layout.comboview, this);
    progressView= view.findViewById(R.id.comboview_cp_progress);
    textView = view.findViewById(R.id.comboview_tv_text);
    textView.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/D-DIN-Bold.otf"));

    // The single tick equals the whole duration, so only onFinish matters; three seconds matches
    // the progress ring, so the ring closes just as the badge starts hiding.
    hideTimer = new CountDownTimer(3000, 3000) {
      @Override
      public void onTick(long millisUntilFinished) {

      }

      @Override
      public void onFinish() {
        hide();
      }
    };
  }

  public void setOnComboListener(ComboListener listener) {
    this.listener = listener;
  }

  public void onTap() {
    // The listener hears every tap, including those ignored below while a scale animation runs.
    if (listener != null) {
      listener.onTapped();
    }
    if (showing) {
      if (animating) {
        return;
      }
      if (hideTimer != null) {
        // Cancelling and then starting runs the full three-second countdown again instead of
        // continuing the old one.
        hideTimer.cancel();
        hideTimer.start();
      }
      if (pulseAnimator != null) {
        pulseAnimator.cancel();
        pulseAnimator.start();
      }
      progressView.restart();
    } else {
      // This is set before the pop-in finishes, so taps during the 300 ms scale-in do not start
      // a second show; like taps during the scale-out, they restart nothing.
      showing = true;
      show();
    }
  }

  private void show() {
    animating = true;
    this.setVisibility(VISIBLE);
    animateScale(this, 300, 0, 0f, 1f)
            .addListener(new AnimatorListenerAdapter() {
              @Override
              public void onAnimationEnd(Animator animation) {
                onShown();
              }
            });
  }

  private void onShown() {
    // From here on, later taps may restart the timer, the pulse and the ring.
    animating = false;
    progressView.startAnimation();
    hideTimer.start();
    // Scales the text from 1 to 1.5 and back within each second; repeatCount 2 gives three cycles,
    // three seconds in total.
    pulseAnimator = animateScale(textView, 1000, 2, 1f, 1.5f, 1f);
  }

  public void dismiss() {
    // Stops everything that could call hide a second time or keep animating during the scale-out.
    hideTimer.cancel();
    progressView.cancelAnimation();
    if (pulseAnimator != null) {
      pulseAnimator.cancel();
    }
    hide();
  }

  private void hide() {
    animating = true;
    animateScale(this, 300, 0, 1f, 0f)
            .addListener(new AnimatorListenerAdapter() {
              @Override
              public void onAnimationEnd(Animator animation) {
                if (listener != null) {
                  listener.onHidden();
                }
                // Cleared only after the scale-out ends, so the next tap after this point starts a
                // fresh show.
                showing = false;
                animating = false;
                setVisibility(GONE);
              }
            });
  }

  /**
   * Scales both axes through the same keyframes. The set has already started when it is returned,
   * and callers attach their end listener afterwards, which still fires because the end comes
   * later.
   */
  private AnimatorSet animateScale(View view, long duration, int repeatCount, float... scale) {
    ObjectAnimator animatorX = ObjectAnimator.ofFloat(view, "scaleX", scale);
    animatorX.setRepeatCount(repeatCount);
    ObjectAnimator animatorY = ObjectAnimator.ofFloat(view, "scaleY", scale);
    animatorY.setRepeatCount(repeatCount);

    AnimatorSet animatorSet = new AnimatorSet();
    animatorSet.playTogether(animatorX, animatorY);
    animatorSet.setDuration(duration);
    animatorSet.start();
    return animatorSet;
  }

  public interface ComboListener {
    void onTapped();
    void onHidden();
  }
}
