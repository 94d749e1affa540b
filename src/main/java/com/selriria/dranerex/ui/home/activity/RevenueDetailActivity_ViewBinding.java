/*
 * Binds RevenueDetailActivity's fields to views found by id in source, including the total-revenue
 * text, and sends debounced back-button clicks to onBackClick. unbind can run once. It clears
 * target first, so a repeat call throws, then nulls every bound field and removes the back
 * listener.
 */
package com.selriria.dranerex.ui.home.activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.holo.R;

public class RevenueDetailActivity_ViewBinding implements Unbinder {
    private RevenueDetailActivity target;

    /**
     * Holds the back button only so unbind can remove its listener.
     */
    private View backView;

    @UiThread
    public RevenueDetailActivity_ViewBinding(final RevenueDetailActivity target, View source) {
        this.target = target;

        View view;
        target.rl_title = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rl_title'", RelativeLayout.class);
        // Throws if revenue_detail_tv_revenue is absent or is not an AppCompatTextView; the quoted
        // field name appears in that error.
        target.mRevenueTv = Utils.findRequiredViewAsType(source, R.id.revenue_detail_tv_revenue, "field 'mRevenueTv'", AppCompatTextView.class);
        target.mRefreshSl = Utils.findRequiredViewAsType(source, R.id.revenue_detail_sl_refresh, "field 'mRefreshSl'", SwipeRefreshLayout.class);
        target.mRevenueDetailRv = Utils.findRequiredViewAsType(source, R.id.revenue_detail_rv_revenue_detail, "field 'mRevenueDetailRv'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.revenue_detail_iv_back, "method 'onBackClick'");
        backView = view;
        // The debouncing listener ignores a click that arrives right after another, so a quick
        // double tap on back does not call onBackClick twice.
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
        RevenueDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rl_title = null;
        target.mRevenueTv = null;
        target.mRefreshSl = null;
        target.mRevenueDetailRv = null;

        backView.setOnClickListener(null);
        backView = null;
    }
}
