/*
 * ViewPager the user cannot swipe: touches are neither intercepted nor passed to ViewPager's drag
 * handling, so pages change only through setCurrentItem.
 */
package com.selriria.dranerex.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class NoScrollViewPager  extends ViewPager {



    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs){
        super(context, attrs);
    }

    @Override
    public void setCurrentItem(int item) {
        // The one-argument form always jumps without animation; call the two-argument form for a
        // smooth scroll.
        super.setCurrentItem(item, false);
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(item, smoothScroll);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Returning false lets child views keep receiving their touches.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Consumes touches that reach the pager without calling super, so no drag ever starts.
        return true;
    }

}
