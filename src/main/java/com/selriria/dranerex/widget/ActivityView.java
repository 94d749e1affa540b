package com.selriria.dranerex.widget;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.selriria.dranerex.util.DisplayUtils;

/**
 * Floating entrance to the current activity page. It adds itself over the activity's content at
 * the bottom end and stays hidden until made visible; a tap goes to the listener.
 */
public class ActivityView extends AppCompatImageView {

    public ActivityView(Activity activity) {
        super(activity);
        setVisibility(GONE);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.BOTTOM);
        params.bottomMargin = DisplayUtils.dpToPx(200);
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(this, params);
    }

    public void setOnItemOnClickListener(ActivityItemListener listener) {
        setOnClickListener(v -> listener.onItemClick("activity"));
    }

    /**
     * Takes the view off the activity's content.
     */
    public void release() {
        ((ViewGroup) getParent()).removeView(this);
    }

    public interface ActivityItemListener {
        void onItemClick(String tag);
    }
}
