/*
 * ButterKnife binding for BaseHostFragment. The constructor finds the swipe-refresh layout and the
 * list by id under the given root view and stores them in the fragment's fields, and fails if
 * either one is missing or has the wrong type. unbind sets those fields back to null.
 */
package com.selriria.dranerex.ui.home.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.holo.R;

public class BaseHostFragment_ViewBinding implements Unbinder {
    private BaseHostFragment target;

    @UiThread
    public BaseHostFragment_ViewBinding(BaseHostFragment target, View source) {
        this.target = target;

        target.mRefreshSl = Utils.findRequiredViewAsType(source, R.id.host_sl_refresh, "field 'mRefreshSl'", SwipeRefreshLayout.class);
        target.mHostRv = Utils.findRequiredViewAsType(source, R.id.host_rv_host, "field 'mHostRv'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BaseHostFragment target = this.target;
        // The first call sets target to null, so calling unbind a second time throws rather than
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRefreshSl = null;
        target.mHostRv = null;
    }
}
