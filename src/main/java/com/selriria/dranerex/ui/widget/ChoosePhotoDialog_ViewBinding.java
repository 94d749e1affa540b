package com.selriria.dranerex.ui.widget;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.holo.R;

/**
 * Connects the views of dialog_choose_photo to ChoosePhotoDialog. The constructor assigns
 * mTakePhotoTv and mFromAlbumTv and gives all three choice views a debounced listener that calls
 * the dialog's onClick. It keeps those views in its own fields so that unbind, which can run once,
 * can clear both the dialog's fields and the listeners.
 */
public class ChoosePhotoDialog_ViewBinding implements Unbinder {
    private ChoosePhotoDialog target;

    private View takePhotoView;

    private View fromAlbumView;

    private View cancelView;

    @UiThread
    public ChoosePhotoDialog_ViewBinding(ChoosePhotoDialog target, View source) {
        this.target = target;

        View view;
        // The lookup throws with a message naming the field and method if the id is not in source,
        // and castView throws on a type other than AppCompatTextView.
        view = Utils.findRequiredView(source, R.id.choose_photo_tv_take_photo, "field 'mTakePhotoTv' and method 'onClick'");
        target.mTakePhotoTv = Utils.castView(view, R.id.choose_photo_tv_take_photo, "field 'mTakePhotoTv'", AppCompatTextView.class);
        takePhotoView = view;
        // A debounced click runs at most once until the reset it posts comes back, so taps that
        // land in that gap are dropped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.choose_photo_tv_from_album, "field 'mFromAlbumTv' and method 'onClick'");
        target.mFromAlbumTv = Utils.castView(view, R.id.choose_photo_tv_from_album, "field 'mFromAlbumTv'", AppCompatTextView.class);
        fromAlbumView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Cancel is bound only for clicks, so no dialog field is assigned.
        view = Utils.findRequiredView(source, R.id.choose_photo_tv_cancel, "method 'onClick'");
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
        ChoosePhotoDialog target = this.target;
        // A repeated unbind fails fast, because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTakePhotoTv = null;
        target.mFromAlbumTv = null;

        // Each listener is cleared before its reference is dropped, so the views stop calling back
        // into the dialog.
        takePhotoView.setOnClickListener(null);
        takePhotoView = null;
        fromAlbumView.setOnClickListener(null);
        fromAlbumView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}
