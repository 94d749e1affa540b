/*
 * Draws a round badge background: a circle filled with a radial gradient, and a stroked arc that
 * grows clockwise from the top to a full ring over three seconds. onMeasure makes the view square
 * from the width. It then derives the centre, the circle and arc radii, the arc bounds and the
 * gradient, and onDraw only reads those fields plus sweepAngle. startAnimation drives sweepAngle
 * from 0 to 360 and redraws on each step, and the arc vanishes again when a run ends or is
 * cancelled.
 */
package com.selriria.dranerex.ui.widget.comboview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.selriria.dranerex.util.DisplayUtils;

public class ComboProgress extends View {
  private Paint circlePaint;
  private Paint arcPaint;
  private RadialGradient gradient;
  private ValueAnimator animator;
  private RectF arcBounds;
  private int strokeWidth;

  /**
   * Current arc length in degrees, 0 to 360; the animator callbacks write it and onDraw reads it.
   */
  private int sweepAngle;
  private int centerX;
  private int centerY;
  private int radius;
  private int arcRadius;

  public void cancelAnimation() {
    // Cancelling a ValueAnimator also fires onAnimationEnd, so the end listener in startAnimation
    // resets the arc to empty.
    if (animator != null) animator.cancel();
  }

  public void restart() {
    cancelAnimation();
    startAnimation();
  }

  public void startAnimation() {
    sweepAngle = 0;
    // Each call creates a fresh animator and overwrites the field, so only the latest run can be
    // cancelled; restart cancels before calling this.
    animator = ValueAnimator.ofInt(0, 360);
    animator.setDuration(3000);
    animator.addListener(new AnimatorListenerAdapter() {
      @Override
      public void onAnimationEnd(Animator animation) {
        // Clears the arc once the run ends, so a finished ring does not stay on screen.
        sweepAngle = 0;
        postInvalidate();
      }
    });
    animator.addUpdateListener(animation -> {
      sweepAngle = (int) animation.getAnimatedValue();
      postInvalidate();
    });
    animator.start();
  }

  public ComboProgress(Context context) {
    this(context, null);
  }

  public ComboProgress(Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public ComboProgress(Context context, @Nullable AttributeSet attrs, int defStyle) {
    this(context, attrs, defStyle, 0);
  }

  public ComboProgress(Context context, @Nullable AttributeSet attrs, int defStyle, int resId) {
    super(context, attrs, defStyle, resId);
    initPaints(context);
  }

  private void initPaints(Context context) {
    strokeWidth = DisplayUtils.dpToPx(4);

    circlePaint = new Paint();
    circlePaint.setAntiAlias(true);

    arcPaint = new Paint();
    arcPaint.setColor(Color.parseColor("#FFFF415E"));
    arcPaint.setStyle(Paint.Style.STROKE);
    arcPaint.setStrokeCap(Paint.Cap.ROUND);
    arcPaint.setAntiAlias(true);
    arcPaint.setStrokeWidth(strokeWidth);
    arcBounds = new RectF();
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    canvas.drawCircle(centerX, centerY, radius, circlePaint);
    // A start angle of -90 is the top of the view, and a positive sweep goes clockwise.
    canvas.drawArc(arcBounds, -90, sweepAngle, false, arcPaint);
  }

  @SuppressLint("DrawAllocation")
  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // Both dimensions come from the width spec, so the view is square whatever height the parent
    // offers.
    setMeasuredDimension(widthMeasureSpec, widthMeasureSpec);
    centerX = centerY = getMeasuredWidth() / 2;
    radius = centerX - strokeWidth;
    // Example: a width of 200 and a stroke of 8 give centre 100, circle radius 92 and arc radius
    // 96; the stroke straddles 96 and covers 92 to 100, so the ring hugs the circle and touches
    // the view edge.
    arcRadius = centerX - strokeWidth / 2;
    arcBounds.left = centerX - arcRadius;
    arcBounds.top = centerY - arcRadius;
    arcBounds.right = centerX + arcRadius;
    arcBounds.bottom = centerY + arcRadius;
    gradient = new RadialGradient(centerX, centerY, radius,
            Color.parseColor("#FFFF846D"), Color.parseColor("#FFFFDC03"), Shader.TileMode.MIRROR);
    circlePaint.setShader(gradient);
  }
}
