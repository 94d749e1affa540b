/*
 * Wraps ViewPager so swipe paging can be switched off at runtime; while it is off, the pager
 * neither steals touches from its pages nor consumes the ones that reach it.
 */
package com.selriria.dranerex.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

public class ScrollableViewPager extends ViewPager {
    private boolean scrollEnabled = true;
    public ScrollableViewPager(@NonNull Context context) {
        super(context);
    }

    public ScrollableViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        //可滑动 则滑动事件
        if (scrollEnabled) {
            return super.onInterceptTouchEvent(ev);
        }

        //不可滑动 则不拦截事件
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (scrollEnabled) {
            return super.onTouchEvent(ev);
        }
        // Returning false leaves the touch unconsumed, so it goes back up to the parent views.
        return false;
    }

    /**
     * Checked on every touch event, so the change applies from the next one.
     */
    public void setScrollable(boolean scrollable) {
        scrollEnabled = scrollable;
    }
}
