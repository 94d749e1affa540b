/*
 * Connects SalaryFragment's view fields and click handler to its layout. The constructor looks up
 * each required view by id, checks its type and stores it in the matching fragment field. It also
 * puts a debounced click listener on the total-revenue container, which calls
 * onTotalRevenueClicked. unbind undoes all of this, so the fragment no longer holds any views
 * afterwards. Each instance can be unbound only once, and a second call throws.
 */
package com.selriria.dranerex.ui.home.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.holo.R;

public class SalaryFragment_ViewBinding implements Unbinder {
    /**
     * Becomes null once unbind runs, which marks the bindings as cleared.
     */
    private SalaryFragment target;
    /**
     * Kept so that unbind can detach the listener it set.
     */
    private View clickView;

    @UiThread
    public SalaryFragment_ViewBinding(SalaryFragment target, View source) {
        this.target = target;
        
        // findRequiredViewAsType throws if the id is missing from the layout or the view has
        // another type. The quoted text names the field in that error.
        target.mRefreshSl = Utils.findRequiredViewAsType(source, R.id.salary_sl_refresh, "field 'mRefreshSl'", SwipeRefreshLayout.class);
        target.mTotalRevenueTv = Utils.findRequiredViewAsType(source, R.id.salary_tv_total_revenue, "field 'mTotalRevenueTv'", AppCompatTextView.class);
        target.mTodayCallDurationTv = Utils.findRequiredViewAsType(source, R.id.salary_tv_today_call_duration, "field 'mTodayCallDurationTv'", AppCompatTextView.class);
        target.mTodayCallRevenueTv = Utils.findRequiredViewAsType(source, R.id.salary_tv_today_call_revenue, "field 'mTodayCallRevenueTv'", AppCompatTextView.class);
        target.mTodayOnlineTimeTv = Utils.findRequiredViewAsType(source, R.id.salary_tv_today_online_time, "field 'mTodayOnlineTimeTv'", AppCompatTextView.class);
        target.mTodayGiftIncomeTv = Utils.findRequiredViewAsType(source, R.id.salary_tv_today_gift_income, "field 'mTodayGiftIncomeTv'", AppCompatTextView.class);
        target.mYesterdayCallDurationTv = Utils.findRequiredViewAsType(source, R.id.salary_tv_yesterday_call_duration, "field 'mYesterdayCallDurationTv'", AppCompatTextView.class);
        target.mYesterdayCallRevenueTv = Utils.findRequiredViewAsType(source, R.id.salary_tv_yesterday_call_revenue, "field 'mYesterdayCallRevenueTv'", AppCompatTextView.class);
        target.mYesterdayOnlineTimeTv = Utils.findRequiredViewAsType(source, R.id.salary_tv_yesterday_online_time, "field 'mYesterdayOnlineTimeTv'", AppCompatTextView.class);
        target.mYesterdayGiftIncomeTv = Utils.findRequiredViewAsType(source, R.id.salary_tv_yesterday_gift_income, "field 'mYesterdayGiftIncomeTv'", AppCompatTextView.class);
        
        // The click target is the salary_rl_total_revenue container rather than the total text
        // view, so a tap anywhere inside it counts.
        clickView = Utils.findRequiredView(source, R.id.salary_rl_total_revenue, "method 'onTotalRevenueClicked'");
        // DebouncingOnClickListener ignores a repeat tap that arrives before the previous click
        // has been handled, so one fast double tap opens the detail screen once.
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onTotalRevenueClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SalaryFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so a second call to unbind fails at the guard
        // above.
        this.target = null;

        target.mRefreshSl = null;
        target.mTotalRevenueTv = null;
        target.mTodayCallDurationTv = null;
        target.mTodayCallRevenueTv = null;
        target.mTodayOnlineTimeTv = null;
        target.mTodayGiftIncomeTv = null;
        target.mYesterdayCallDurationTv = null;
        target.mYesterdayCallRevenueTv = null;
        target.mYesterdayOnlineTimeTv = null;
        target.mYesterdayGiftIncomeTv = null;

        // Detaching the listener drops the anonymous class's reference to the fragment it
        // captured.
        clickView.setOnClickListener(null);
        clickView = null;
    }
}
