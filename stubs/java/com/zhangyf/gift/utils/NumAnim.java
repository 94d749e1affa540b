// Stand-in for the project's fork of RewardLayout's NumAnim (not served here): the count of a gift
// row pops: it grows and settles back to its size.
package com.zhangyf.gift.utils;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

public class NumAnim {

    public void start(View view) {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(view, View.SCALE_X, 1.7f, 0.8f, 1f),
                ObjectAnimator.ofFloat(view, View.SCALE_Y, 1.7f, 0.8f, 1f));
        set.setDuration(400);
        set.start();
    }
}
