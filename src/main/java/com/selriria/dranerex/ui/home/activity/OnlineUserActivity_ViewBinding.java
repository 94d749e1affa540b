/*
 * Wires OnlineUserActivity's views. The constructor finds each required view in source by id,
 * casts it into the activity's field, and routes back-button clicks through a debouncing listener
 * to onBackClick. unbind reverses this once by nulling the fields and the listener; a second call
 * throws because target has already been cleared.
 */
package com.selriria.dranerex.ui.home.activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.holo.R;

public class OnlineUserActivity_ViewBinding implements Unbinder {
    private OnlineUserActivity target;
    /**
     * Kept so unbind can detach the click listener from the back button.
     */
    private View backView;

    @UiThread
    public OnlineUserActivity_ViewBinding(final OnlineUserActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // quoted text names the field in that error.
        target.rl_title = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rl_title'", RelativeLayout.class);
        target.mRefreshSl = Utils.findRequiredViewAsType(source, R.id.online_user_sl_refresh, "field 'mRefreshSl'", SwipeRefreshLayout.class);
        target.mUserRv = Utils.findRequiredViewAsType(source, R.id.online_user_rv_user, "field 'mUserRv'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.online_user_iv_back, "method 'onBackClick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBackClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        OnlineUserActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rl_title = null;
        target.mRefreshSl = null;
        target.mUserRv = null;

        backView.setOnClickListener(null);
        backView = null;
    }
}
