/*
 * Shows the host's earnings: the total, and today's and yesterday's call revenue, gift income,
 * call duration and online time. initData gets the context and the HostViewModel. initViews binds
 * the views with ButterKnife and hooks pull-to-refresh to loadRevenue. initEvents starts the first
 * load. loadRevenue therefore expects initData and initViews to have run before initEvents.
 * Tapping the total-revenue area opens RevenueDetailActivity.
 */
package com.selriria.dranerex.ui.home.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.ViewModelProviders;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.selriria.dranerex.model.Revenue;
import com.selriria.dranerex.ui.base.BaseFragment;
import com.selriria.dranerex.ui.home.activity.RevenueDetailActivity;
import com.selriria.dranerex.util.ToastUtils;
import com.selriria.dranerex.util.TimeUtils;
import com.selriria.dranerex.vm.HostViewModel;
import com.holo.R;

public class SalaryFragment extends BaseFragment {

    /**
     * Holds the binding made in initViews so that onDestroy can release the view fields.
     */
    private Unbinder unbinder;

    @BindView(R.id.salary_tv_total_revenue)
    AppCompatTextView mTotalRevenueTv;
    @BindView(R.id.salary_tv_today_call_duration)
    AppCompatTextView mTodayCallDurationTv;
    @BindView(R.id.salary_tv_today_call_revenue)
    AppCompatTextView mTodayCallRevenueTv;
    @BindView(R.id.salary_tv_today_online_time)
    AppCompatTextView mTodayOnlineTimeTv;
    @BindView(R.id.salary_tv_today_gift_income)
    AppCompatTextView mTodayGiftIncomeTv;
    @BindView(R.id.salary_tv_yesterday_call_duration)
    AppCompatTextView mYesterdayCallDurationTv;
    @BindView(R.id.salary_tv_yesterday_call_revenue)
    AppCompatTextView mYesterdayCallRevenueTv;
    @BindView(R.id.salary_tv_yesterday_online_time)
    AppCompatTextView mYesterdayOnlineTimeTv;
    @BindView(R.id.salary_tv_yesterday_gift_income)
    AppCompatTextView mYesterdayGiftIncomeTv;
    @BindView(R.id.salary_sl_refresh)
    SwipeRefreshLayout mRefreshSl;

    private HostViewModel viewModel;
    private Context context;

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        context = getContext();
        viewModel = ViewModelProviders.of(this).get(HostViewModel.class);
    }

    @Override
    protected void initViews(View view) {
        unbinder = ButterKnife.bind(this, view);
        // Each pull gesture runs a new load, and the response callback turns the spinner off
        // again.
        mRefreshSl.setOnRefreshListener(SalaryFragment.this::loadRevenue);
    }

    @Override
    protected void initEvents() {
        // A load started from code does not show the spinner on its own, so it is switched on here
        // to match what a pull gesture would show.
        mRefreshSl.setRefreshing(true);
        loadRevenue();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_salary;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers an onDestroy that runs when initViews never bound the views.
        if (unbinder != null) unbinder.unbind();
    }

    /**
     * Observes whatever getRevenue returns, with this fragment as the lifecycle owner. Every
     * response stops the spinner, whether it succeeded or failed. A failed response shows its
     * message as a toast and leaves the figures already on screen unchanged. A successful one
     * fills all nine text views from the total and the two daily Earnings records.
     */
    private void loadRevenue() {
        viewModel.getRevenue().observe(this, response -> {
            mRefreshSl.setRefreshing(false);
            if (!response.succeed()) {
                ToastUtils.showShort(context, response.getMsg());
                return;
            }
            Revenue data = response.getData();
            Revenue.Earnings todayEarnings = data.getTodayEarnings();
            Revenue.Earnings yesterdayEarnings = data.getYesterdayEarnings();
            mTotalRevenueTv.setText(String.valueOf(data.getTotalEarnings()));
            mTodayCallRevenueTv.setText(String.valueOf(todayEarnings.getCallEarnings()));
            mTodayGiftIncomeTv.setText(String.valueOf(todayEarnings.getGiftEarnings()));
            // Call time is shown as the raw value. Online time at the next line goes through
            // TimeUtils.formatDuration.
            mTodayCallDurationTv.setText(todayEarnings.getCallTime() + "");
            // The online time is boxed into a Long before TimeUtils.formatDuration turns it into
            // display text.
            mTodayOnlineTimeTv.setText(TimeUtils.formatDuration(Long.valueOf(todayEarnings.getOnlineTime())));
            mYesterdayCallRevenueTv.setText(String.valueOf(yesterdayEarnings.getCallEarnings()));
            mYesterdayGiftIncomeTv.setText(String.valueOf(yesterdayEarnings.getGiftEarnings()));
            mYesterdayCallDurationTv.setText(yesterdayEarnings.getCallTime() + "");
            mYesterdayOnlineTimeTv.setText(TimeUtils.formatDuration(Long.valueOf(yesterdayEarnings.getOnlineTime())));
        });
    }

    /**
     * This annotation names no id. The total-revenue container is wired to this method in
     * SalaryFragment_ViewBinding.
     */
    @OnClick()
    public void onTotalRevenueClicked() {
        startActivity(RevenueDetailActivity.createIntent(context));
    }
}
