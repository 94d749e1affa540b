/*
 * Wires CallerFragment's cover, connect animation, avatar, username and tip views from an inflated
 * layout into the fragment's fields, and routes taps on the hang-up area to onHangupClicked
 * through a debouncing listener. The constructor runs on the UI thread once the layout exists;
 * unbind() reverses every assignment and detaches the listener, and may run only once.
 */
package com.selriria.dranerex.ui.call;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.holo.R;
import com.opensource.svgaplayer.SVGAImageView;

public class CallerFragment_ViewBinding implements Unbinder {
    private CallerFragment target;
    private View hangupView;

    @UiThread
    public CallerFragment_ViewBinding(final CallerFragment target, View view) {
        this.target = target;

        // Each lookup throws if the id is absent from the layout or the view is not of the given
        // class, and the quoted text names the field in that error message.
        target.mCoverIv = Utils.findRequiredViewAsType(view, R.id.caller_iv_cover, "field 'mCoverIv'", AppCompatImageView.class);
        target.mConnectSiv = Utils.findRequiredViewAsType(view, R.id.caller_siv_connect, "field 'mConnectSiv'", SVGAImageView.class);
        target.mAvatarIv = Utils.findRequiredViewAsType(view, R.id.caller_iv_avatar, "field 'mAvatarIv'", AppCompatImageView.class);
        target.mUsernameTv = Utils.findRequiredViewAsType(view, R.id.caller_tv_username, "field 'mUsernameTv'", AppCompatTextView.class);
        target.tv_tip = Utils.findRequiredViewAsType(view, R.id.tv_tip, "field 'tv_tip'", AppCompatTextView.class);
        // The hang-up view is kept in a field so unbind() can remove its click listener later.
        View hangupView = Utils.findRequiredView(view, R.id.ll_hangup, "method 'onHangupClicked'");
        this.hangupView = hangupView;
        // The debouncing listener ignores taps that arrive before the main thread's next pass, so
        // a quick double tap ends the call only once.
        hangupView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onHangupClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CallerFragment target = this.target;
        // The target is nulled before the fields are cleared, so a second call to unbind() always
        // throws here instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCoverIv = null;
        target.mConnectSiv = null;
        target.mAvatarIv = null;
        target.mUsernameTv = null;
        target.tv_tip = null;

        // Clearing the listener drops the view's reference to the anonymous class, which holds the
        // fragment.
        hangupView.setOnClickListener(null);
        hangupView = null;
    }
}
