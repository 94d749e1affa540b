/*
 * A frame that inflates a container for content and a cover image from call_video. setContent
 * replaces whatever view the container holds with the given one. loadCover shows a blurred,
 * rounded image fetched with Glide, and hideCover takes the cover out of layout.
 */
package com.selriria.dranerex.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;
import com.selriria.dranerex.loader.CornerType;
import com.selriria.dranerex.loader.RoundedCornersTransformation;
import com.holo.R;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class CallVideoView extends FrameLayout {

    private FrameLayout container;
    private AppCompatImageView coverView;

    public CallVideoView(@NonNull Context context) {
        this(context, null);
    }

    /**
     * All previous children are removed first, so the container holds only the latest source; the
     * source must not already have a parent, or addView throws.
     */
    public void setContent(View source) {
        container.removeAllViews();
        container.addView(source);
    }

    public CallVideoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CallVideoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with this as the root attaches the layout's views to this frame, so the
        // lookups search its own children; every other method relies on both fields being set
        // here.
        View contentView = View.inflate(context, R.layout.call_video, this);
        container = contentView.findViewById(R.id.call_video_fl_container);
        coverView = contentView.findViewById(R.id.call_video_iv_cover);
    }

    public void loadCover(String url) {
        // A null or empty URL returns early and leaves the cover untouched, including its current
        // visibility.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        coverView.setVisibility(VISIBLE);
        BaseRequestOptions<RequestOptions> options = new RequestOptions();
        // MultiTransformation applies the transformations in order: first a blur with radius 6 and
        // sampling 1, then rounded corners of 6 on all corners.
        options.transform(new MultiTransformation(new BlurTransformation(6, 1), new RoundedCornersTransformation(6, CornerType.ALL)));
        Glide.with(getContext()).load(url).apply(options).into(coverView);
    }

    public void hideCover() {
        coverView.setVisibility(GONE);
    }
}
