/*
 * The constructor adds five star images, each with a click listener that carries its 1-based
 * position, and starts with all of them disabled. setStarLevel switches each star's image, and
 * setEvaluateEnable turns the taps on or off.
 */
package com.selriria.dranerex.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;

/**
 * Row of five stars showing a level. Tapping is off until setEvaluateEnable(true); then a tap on
 * the n-th star sets the level to n and reports n to the listener.
 */
public class StartLevelView extends LinearLayoutCompat {

    private static final int STAR_COUNT = 5;
    private OnStarClickListener listener;

    public StartLevelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < STAR_COUNT; i++) {
            // Captured per star, so the third star (i = 2) reports 3.
            final int starCount = i + 1;
            AppCompatImageView star = new AppCompatImageView(context);
            star.setImageResource(android.R.drawable.star_big_off);
            star.setOnClickListener(v -> {
                setStarLevel(starCount);
                // The listener is the one given to setOnStarClickListener.
                listener.onStarClick(starCount);
            });
            addView(star);
        }
        setEvaluateEnable(false);
    }

    public void setStarLevel(int level) {
        // Stars whose index is below level are lit: level 3 lights indexes 0 to 2, 0 turns all
        // off, and 5 or more lights all.
        for (int i = 0; i < STAR_COUNT; i++) {
            ((AppCompatImageView) getChildAt(i)).setImageResource(
                    i < level ? android.R.drawable.star_big_on : android.R.drawable.star_big_off);
        }
    }

    public void setEvaluateEnable(boolean enable) {
        for (int i = 0; i < STAR_COUNT; i++) {
            // A disabled view does not run its click listener, so taps do nothing while the stars
            // are disabled.
            getChildAt(i).setEnabled(enable);
        }
    }

    public void setOnStarClickListener(OnStarClickListener listener) {
        this.listener = listener;
    }

    public interface OnStarClickListener {
        void onStarClick(int firedStarCount);
    }
}
