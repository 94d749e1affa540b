/*
 * Static helpers that run one-off view animations: a 500 ms fade combined with a vertical slide in
 * or out, a 500 ms slide off to the left, and a brief scale-up. The first helper uses property
 * animators, which change the view's real alpha and translationY. The other two use view
 * Animations with fill-after, so the view is drawn in its end state while its real position and
 * size stay the same. Those two start only when CheckUtils.isValid accepts the view.
 */
package com.selriria.dranerex.util;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

import com.selriria.dranerex.util.CheckUtils;
import com.selriria.dranerex.util.DisplayUtils;

public class ViewAnimations {
    public static void animateAlphaTranslate(View view, boolean translateY, boolean hide) {

        // Hiding fades from 1 to 0 while moving from 0 to 200 pixels down; showing does the
        // reverse, so the view ends at its layout position.
        if (hide) {

            ObjectAnimator anim = ObjectAnimator.ofFloat(view,
                    "alpha", 1, 0);

            ObjectAnimator anim1 = ObjectAnimator.ofFloat(view,
                    "translationY",
                    0,200);

            AnimatorSet set = new AnimatorSet();

            set.playTogether(anim1, anim);
            set.setDuration(500);
            set.setInterpolator(new DecelerateInterpolator());
            set.start();
        } else {

            ObjectAnimator anim = ObjectAnimator.ofFloat(view,
                    "alpha", 0, 1);

            ObjectAnimator anim1 = ObjectAnimator.ofFloat(view,
                    "translationY",
                    200,0);

            AnimatorSet set = new AnimatorSet();

            set.playTogether(anim1, anim);
            set.setDuration(500);
            set.setInterpolator(new DecelerateInterpolator());
            set.start();
        }

    }

    public static void slideOutAnimation(final View view, Animation.AnimationListener listener, Context context){
        // Moves left by twice the screen width; for example, on a screen 1080 pixels wide the view
        // travels -2160 pixels.
        TranslateAnimation anim = new TranslateAnimation(0.0f,-DisplayUtils.getScreenWidth(context) *2, 0.0f, 0.0f);
        anim.setDuration(500);
        anim.setFillAfter(true);
        anim.setInterpolator(new DecelerateInterpolator());
        anim.setAnimationListener(listener);
        // If the check fails the animation never starts, so the listener receives no callbacks.
        if(CheckUtils.isValid(view)){
            view.startAnimation(anim);
        }
    }

    public static void scaleBounce(View v, Animation.AnimationListener listener){
        // Grows to 106.5% around the view's centre in 5 ms and holds that size through fill-after,
        // so it reads as an instant enlargement that does not spring back.
        ScaleAnimation anim = new ScaleAnimation(1f, 1.0650f, 1f,1.0650f,  Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        anim.setDuration(5);
        anim.setFillAfter(true);
        anim.setInterpolator(new DecelerateInterpolator());
        anim.setRepeatCount(0);
        anim.setAnimationListener(listener);
        if(CheckUtils.isValid(v)){
            v.startAnimation(anim);
        }
    }
}
