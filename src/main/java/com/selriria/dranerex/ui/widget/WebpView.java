package com.selriria.dranerex.ui.widget;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.selriria.dranerex.loader.ImageLoader;

/**
 * Shows a big gift animation for a given time, then hides itself. The URL is loaded through
 * ImageLoader; animated WebP needs a native decoder that is not available here, so what the
 * loader decodes is what shows. pause() holds the remaining time and resume() continues it.
 */
public class WebpView extends AppCompatImageView {

    private final Runnable hideTask = () -> setVisibility(GONE);
    private long hideAt;
    private long remaining;

    public WebpView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
    }

    public void show(Config config) {
        removeCallbacks(hideTask);
        remaining = 0;
        setVisibility(VISIBLE);
        new ImageLoader.Builder(getContext()).build().load(config.url, this);
        hideAt = SystemClock.uptimeMillis() + config.mills;
        postDelayed(hideTask, config.mills);
    }

    public void pause() {
        if (getVisibility() == VISIBLE && remaining == 0) {
            remaining = Math.max(1, hideAt - SystemClock.uptimeMillis());
            removeCallbacks(hideTask);
        }
    }

    public void resume() {
        if (remaining > 0) {
            hideAt = SystemClock.uptimeMillis() + remaining;
            postDelayed(hideTask, remaining);
            remaining = 0;
        }
    }

    public static class Config {
        private String url;
        private long mills;

        public Config(String url, long mills) {
            this.url = url;
            this.mills = mills;
        }
    }
}
