/*
 * Binds UploadVideoDialogFragment's two views and routes debounced taps on upload_video_now to its
 * onClick method. unbind clears both fields and the listener, and calling it a second time throws.
 */
package com.selriria.dranerex.ui.home.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.holo.R;
import com.opensource.svgaplayer.SVGAImageView;

public class UploadVideoDialogFragment_ViewBinding implements Unbinder {
    private UploadVideoDialogFragment target;
    private View clickView;

    @UiThread
    public UploadVideoDialogFragment_ViewBinding(UploadVideoDialogFragment target, View source) {
        this.target = target;
        
        // This local shadows the field. It is copied into the field once the view is found, so
        // that unbind can detach the listener later.
        View clickView;
        clickView = Utils.findRequiredView(source, R.id.upload_video_now, "field 'upload_video_now' and method 'onClick'");
        // castView checks that the view already found is a TextView before storing it, so the
        // lookup is not repeated.
        target.upload_video_now = Utils.castView(clickView, R.id.upload_video_now, "field 'upload_video_now'", TextView.class);
        this.clickView = clickView;
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        
        target.upload_video_anim = Utils.findRequiredViewAsType(source, R.id.upload_video_anim, "field 'upload_video_anim'", SVGAImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UploadVideoDialogFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.upload_video_now = null;
        target.upload_video_anim = null;

        // Removes the listener, which had captured the fragment.
        clickView.setOnClickListener(null);
        clickView = null;
    }
}
