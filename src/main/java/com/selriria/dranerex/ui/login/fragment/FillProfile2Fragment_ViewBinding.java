/*
 * Binds FillProfile2Fragment's cover image, upload hint and Next views to its fields, and routes
 * clicks on Next and the cover frame to the fragment's onClick. unbind nulls the fields, detaches
 * both listeners and drops its references. Calling unbind a second time throws
 * IllegalStateException.
 */
package com.selriria.dranerex.ui.login.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.holo.R;

public class FillProfile2Fragment_ViewBinding implements Unbinder {

    private FillProfile2Fragment target;

    /**
     * Kept so that unbind can remove the click listeners set on these views.
     */
    private View nextView;
    private View coverView;

    @UiThread
    public FillProfile2Fragment_ViewBinding(final FillProfile2Fragment fragment, View source) {
        this.target = fragment;
        fragment.mCoverIv = Utils.findRequiredViewAsType(source, R.id.fill_profile2_iv_cover, "field 'mCoverIv'", AppCompatImageView.class);
        fragment.mUploadTv = Utils.findRequiredViewAsType(source, R.id.fill_profile2_tv_upload, "field 'mUploadTv'", AppCompatTextView.class);
        // The Next view serves both as the mNextTv field and as a click source.
        View view = Utils.findRequiredView(source, R.id.fill_profile2_tv_next, "field 'mNextTv' and method 'onClick'");
        fragment.mNextTv = Utils.castView(view, R.id.fill_profile2_tv_next, "field 'mNextTv'", AppCompatTextView.class);
        this.nextView = view;
        // Clicks go through ButterKnife's debouncing listener to onClick, which picks the action
        // by view id.
        this.nextView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                fragment.onClick(view);
            }
        });
        // The cover frame has no field; it only forwards clicks.
        view = Utils.findRequiredView(source, R.id.fill_profile2_fl_cover, "method 'onClick'");
        this.coverView = view;
        this.coverView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                fragment.onClick(view);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        FillProfile2Fragment fragment = this.target;
        if (fragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Clearing target first makes any later unbind call fail fast.
            this.target = null;
            fragment.mCoverIv = null;
            fragment.mUploadTv = null;
            fragment.mNextTv = null;
            this.nextView.setOnClickListener(null);
            this.nextView = null;
            this.coverView.setOnClickListener(null);
            this.coverView = null;
        }
    }
}
