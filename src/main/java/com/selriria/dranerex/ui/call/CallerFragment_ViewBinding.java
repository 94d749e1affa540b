package com.selriria.dranerex.ui.call;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.c.b_2;
import butterknife.c.c_2;

import com.holo.R;
import com.opensource.svgaplayer.SVGAImageView;

/**
 * Binds the caller screen's views into the fragment's fields and sends taps on the hang-up area to
 * onHangupClicked.
 */
public class CallerFragment_ViewBinding implements Unbinder {
    private CallerFragment target;
    private View hangupView;

    @UiThread
    public CallerFragment_ViewBinding(final CallerFragment target, View view) {
        this.target = target;

        target.mCoverIv = c_2.b(view, R.id.caller_iv_cover, "field 'mCoverIv'", AppCompatImageView.class);
        target.mConnectSiv = c_2.b(view, R.id.caller_siv_connect, "field 'mConnectSiv'", SVGAImageView.class);
        target.mAvatarIv = c_2.b(view, R.id.caller_iv_avatar, "field 'mAvatarIv'", AppCompatImageView.class);
        target.mUsernameTv = c_2.b(view, R.id.caller_tv_username, "field 'mUsernameTv'", AppCompatTextView.class);
        target.tv_tip = c_2.b(view, R.id.tv_tip, "field 'tv_tip'", AppCompatTextView.class);
        // The hang-up view is kept in a field so a() can remove its click listener later.
        View hangupView = c_2.a(view, R.id.ll_hangup, "method 'onHangupClicked'");
        this.hangupView = hangupView;
        hangupView.setOnClickListener(new b_2() {
            @Override
            public void a(View v) {
                target.onHangupClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void a() {
        CallerFragment target = this.target;
        // The target is nulled before the fields are cleared, so a second call to a() always
        // throws here instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCoverIv = null;
        target.mConnectSiv = null;
        target.mAvatarIv = null;
        target.mUsernameTv = null;
        target.tv_tip = null;

        // Removing the listener stops the view from holding a reference to the fragment after
        // unbinding.
        hangupView.setOnClickListener(null);
        hangupView = null;
    }
}
