/*
 * Binds EmptyView's two text-view fields by id and later clears them; ButterKnife.bind in the
 * EmptyView constructor creates it, and unbind undoes the binding exactly once.
 */
package com.selriria.dranerex.ui.widget;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.holo.R;

public class EmptyView_ViewBinding implements Unbinder {
    private EmptyView target;

    @UiThread
    public EmptyView_ViewBinding(EmptyView target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent from source or the view is not an
        // AppCompatTextView, naming the field in the message.
        target.mTipsTv = Utils.findRequiredViewAsType(source, R.id.empty_tv_tips, "field 'mTipsTv'", AppCompatTextView.class);
        target.mRefreshTv = Utils.findRequiredViewAsType(source, R.id.empty_tv_refresh, "field 'mRefreshTv'", AppCompatTextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        EmptyView target = this.target;
        // A second unbind finds target already null and throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTipsTv = null;
        target.mRefreshTv = null;
    }
}
