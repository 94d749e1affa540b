/*
 * Shows progress by shrinking a covering view: the constructor inflates view_progress_bar into
 * this LinearLayout, and its view_white child covers the part of the width not yet reached.
 * setProgress stores a value from 0 to 100 and calls invalidate, which recomputes the cover's
 * width. playProgressAnimation drives setProgress through an ObjectAnimator on the "progress"
 * property. The layout's view_white must sit in a FrameLayout, because invalidate casts its layout
 * params to FrameLayout.LayoutParams.
 */
package com.selriria.dranerex.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.holo.R;

public class DProgressBar extends LinearLayout {

    View whiteView;
    /**
     * Percent from 0 to 100; at 0 the white view covers the full width.
     */
    float progress=0.f;
    public ObjectAnimator animator;

    public DProgressBar(Context context) {
        this(context, null);
    }

    public DProgressBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DProgressBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * The shorter constructors all chain here, so initView runs once per instance whichever
     * constructor the inflater picks.
     */
    public DProgressBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    public void initView(){
        inflate(getContext(), R.layout.view_progress_bar,this);
        whiteView = findViewById(R.id.view_white);
    }

    @Override
    public void invalidate() {
        super.invalidate();
        // the white view covers the part not yet reached
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) whiteView.getLayoutParams();
        // The cover width is the unreached fraction: width 400 and progress 80 give 400 * 20 / 100
        // = 80 pixels, and setLayoutParams then requests a new layout. It reads getWidth, so
        // before the first layout pass the width is 0 and the cover is 0 wide.
        params.width = (int) ((float)getWidth()  * (100-progress) / 100);
        whiteView.setLayoutParams(params);
    }

    public void setProgress(float progress){
        this.progress = progress;
        invalidate();
    }

    public void playProgressAnimation(long duration){
        // The animator finds setProgress(float) by the name "progress", so renaming that setter
        // stops the animation. With a 1000 ms duration, progress climbs from 0 to 80 by 500 ms,
        // stays at 80 until 900 ms, then reaches 100 at 1000 ms. Each call builds a new animator
        // and overwrites the public field.
        animator = ObjectAnimator.ofPropertyValuesHolder(this,
                PropertyValuesHolder.ofKeyframe("progress",
                        Keyframe.ofFloat(0,0),
                        Keyframe.ofFloat(0.5f,80),
                        Keyframe.ofFloat(0.9f,80),
                        Keyframe.ofFloat(1f,100f)));

        animator.setDuration(duration);

        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
            }

            @Override
            public void onAnimationPause(Animator animation) {
                super.onAnimationPause(animation);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                super.onAnimationRepeat(animation);
            }

            @Override
            public void onAnimationResume(Animator animation) {
                super.onAnimationResume(animation);
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
            }
        });
        animator.start();
    }

    public void setHostAdapterItemClickListener(AnimatorListenerAdapter animatorListenerAdapter) {
    }
}
