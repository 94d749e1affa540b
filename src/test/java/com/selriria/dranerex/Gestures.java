package com.selriria.dranerex;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.robolectric.util.ReflectionHelpers;

/** What a finger and the screen do that a click does not: the pull of a list to refresh it. */
final class Gestures {

    private Gestures() {
    }

    /** A finger drags the list down from its top and lets go; the screen then draws the spinner's frames. */
    static void pull(AppHost host, SwipeRefreshLayout layout) {
        long t = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f, step = 30 * layout.getResources().getDisplayMetrics().density;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int i = 1; i <= 10; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE, x, 10 + i * step, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x, 10 + 10 * step, 0));
        // The spinner's move into place is a view animation, run as the screen draws frames; its
        // end calls the refresh listener. Robolectric draws no frames, so they are drawn here.
        Canvas screen = new Canvas(Bitmap.createBitmap(layout.getWidth(), layout.getHeight(), Bitmap.Config.ARGB_8888));
        Object attachInfo = ReflectionHelpers.getField(layout, "mAttachInfo");
        for (int i = 0; i < 40; i++) {
            ReflectionHelpers.setField(attachInfo, "mDrawingTime", SystemClock.uptimeMillis());
            layout.draw(screen);
            host.run(16);
        }
    }
}
