/*
 * Wires the views of the album choice layout into ChooseAlbumDialog and routes their clicks to its
 * onClick. The constructor assigns both text fields and puts a debounced listener on the video,
 * photo and cancel views, keeping references to those views. unbind reverses all of this and may
 * run only once.
 */
package com.selriria.dranerex.ui.widget;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.holo.R;

public class ChooseAlbumDialog_ViewBinding implements Unbinder {
    private ChooseAlbumDialog target;

    private View videoView;

    private View photoView;

    private View cancelView;

    @UiThread
    public ChooseAlbumDialog_ViewBinding(ChooseAlbumDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is not in source and names the field and method in the
        // message; castView throws if the view is not an AppCompatTextView.
        view = Utils.findRequiredView(source, R.id.choose_album_tv_video, "field 'mVideoTv' and method 'onClick'");
        target.mVideoTv = Utils.castView(view, R.id.choose_album_tv_video, "field 'mVideoTv'", AppCompatTextView.class);
        videoView = view;
        // DebouncingOnClickListener drops any click that arrives before the reset it posts after a
        // handled click, so a quick double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.choose_album_tv_photo, "field 'choose_album_tv_photo' and method 'onClick'");
        target.choose_album_tv_photo = Utils.castView(view, R.id.choose_album_tv_photo, "field 'choose_album_tv_photo'", AppCompatTextView.class);
        photoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Cancel has no field in the dialog, only a click handler, so the view is kept just in
        // cancelView so that unbind can clear it.
        view = Utils.findRequiredView(source, R.id.choose_album_tv_cancel, "method 'onClick'");
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ChooseAlbumDialog target = this.target;
        // target is nulled on the first call, so a second unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mVideoTv = null;
        target.choose_album_tv_photo = null;

        // Removing the listeners means the views no longer reach the dialog through the anonymous
        // listener classes.
        videoView.setOnClickListener(null);
        videoView = null;
        photoView.setOnClickListener(null);
        photoView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}
