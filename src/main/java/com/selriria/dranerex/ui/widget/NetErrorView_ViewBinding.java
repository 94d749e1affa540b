/*
 * Binds NetErrorView's tips and refresh text-view fields and later clears them; ButterKnife.bind
 * in the NetErrorView constructor creates it.
 */
package com.selriria.dranerex.ui.widget;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.holo.R;

public class NetErrorView_ViewBinding implements Unbinder {
    private NetErrorView target;

    @UiThread
    public NetErrorView_ViewBinding(NetErrorView target, View source) {
        this.target = target;

        // Throws when either id is missing from the inflated net_error layout or its view is not
        // an AppCompatTextView.
        target.mTipsTv = Utils.findRequiredViewAsType(source, R.id.net_error_tv_tips, "field 'mTipsTv'", AppCompatTextView.class);
        target.mRefreshTv = Utils.findRequiredViewAsType(source, R.id.net_error_tv_refresh, "field 'mRefreshTv'", AppCompatTextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        NetErrorView target = this.target;
        // unbind works once: target is nulled here, so a repeat call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTipsTv = null;
        target.mRefreshTv = null;
    }
}
