/*
 * Scrolls the list sideways by 550 pixels every two seconds once startPolling is called, and
 * pauses while the user touches it. startPolling sets both flags and posts the shared PollTask
 * after 2000 ms. Each run of the task scrolls smoothly and posts itself again for as long as
 * polling and started are both true. Touch-down stops polling; release, cancel or outside starts
 * it again, but only if startPolling has already run once.
 */
package com.selriria.dranerex.ui.widget.recycleView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.LinearInterpolator;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;

public class AutoPollRecyclerView extends RecyclerView {


    /**
     * Set by startPolling and never cleared in this class, so lifting a finger resumes scrolling
     * even after an explicit stopPolling.
     */
    private boolean started;
    private boolean polling;

    PollTask pollTask = new PollTask(this);

    public AutoPollRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (polling) stopPolling();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE:
                if (started) startPolling();
                break;
        }
        return super.onTouchEvent(e);
    }

    public void startPolling() {
        if (polling) stopPolling();
        started = true;
        polling = true;
        postDelayed(pollTask, 2000);
    }

    public void stopPolling() {
        polling = false;
        removeCallbacks(pollTask);
    }

    static class PollTask implements Runnable {
        private final WeakReference<AutoPollRecyclerView> viewRef;

        public PollTask(AutoPollRecyclerView view) {
            this.viewRef = new WeakReference<>(view);
        }

        @Override
        public void run() {
            AutoPollRecyclerView view = viewRef.get();
            // If the view has been collected, or stopPolling ran between posts, the self-reposting
            // chain ends here.
            if (view != null && view.polling && view.started) {
                view.smoothScrollBy(550, 0, new LinearInterpolator());
                view.postDelayed(view.pollTask, 2 * 1000);
            }
        }
    }
}
