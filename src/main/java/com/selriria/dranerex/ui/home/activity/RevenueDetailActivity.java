/*
 * Shows a host's revenue records in pages from HostViewModel.getRevenueDetail, plus the total
 * revenue in a header text, with pull-to-refresh, load-more, and centered empty and error views.
 * initData2 makes the adapter and view model before initViews attaches the adapter, and initEvents
 * triggers the first request. reloadFirstPage or loadNextPage sets offset and endIndex, and
 * requestData fetches that range. applyDetail or showLoadError then acts on the reply according to
 * needApply.
 */
package com.selriria.dranerex.ui.home.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selriria.dranerex.model.RevenueDetail;
import com.selriria.dranerex.ui.base.BaseActivity;
import com.selriria.dranerex.ui.home.adapter.RevenueDetailAdapter;
import com.selriria.dranerex.ui.widget.EmptyView;
import com.selriria.dranerex.ui.widget.NetErrorView;
import com.selriria.dranerex.vm.HostViewModel;
import com.holo.R;
import com.luck.picture.lib.tools.StringUtils;

import java.util.List;

/**
 *  收益概览
 */

public class RevenueDetailActivity extends BaseActivity {

    @BindView(R.id.rl_title)
    RelativeLayout rl_title;

    @BindView(R.id.revenue_detail_tv_revenue)
    AppCompatTextView mRevenueTv;

    @BindView(R.id.revenue_detail_sl_refresh)
    SwipeRefreshLayout mRefreshSl;

    @BindView(R.id.revenue_detail_rv_revenue_detail)
    RecyclerView mRevenueDetailRv;

    private RevenueDetailAdapter adapter;
    private HostViewModel viewModel;

    private NetErrorView netErrorView;
    private EmptyView emptyView;

    private int offset;
    private int pageIndex;
    private int pageSize = 30;
    /**
     * The first range is 0 to 30, and each next page moves both ends forward by 30.
     */
    private int endIndex = pageSize;

    public static Intent createIntent(Context context) {
        return new Intent(context, RevenueDetailActivity.class);
    }

    @OnClick(R.id.revenue_detail_iv_back)
    public void onBackClick(View v) {
        finish();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_revenue_detail;
    }


    @Override
    protected void initViews() {

        ButterKnife.bind(this);

        mRevenueDetailRv.setLayoutManager(new LinearLayoutManager(this));

        // adapter is null here unless initData2 has already run.
        adapter.bindToRecyclerView(mRevenueDetailRv);

        mRefreshSl.setOnRefreshListener(this::reloadFirstPage);

        // Network error view
        netErrorView = new NetErrorView(this);
        centerView(netErrorView);
        // Retry buttons turn the spinner on themselves, since reloadFirstPage leaves it alone.
        netErrorView.setOnRefreshListener(v -> {
            mRefreshSl.setRefreshing(true);
            reloadFirstPage();
        });

        // Empty View
        emptyView = new EmptyView(this);
        emptyView.setTips(R.string.host_record_user_no_data_tip);
        centerView(emptyView);
        emptyView.setOnRefreshListener(v -> {
            mRefreshSl.setRefreshing(true);
            reloadFirstPage();
        });
    }

    @Override
    protected void initEvents() {
        mRefreshSl.setRefreshing(true);
        reloadFirstPage();
    }

    @Override
    protected void onAfterCreate() {
        super.onAfterCreate();
    }


    @Override
    protected void initData2(@Nullable Bundle savedInstanceState) {
        adapter = new RevenueDetailAdapter();
        adapter.setOnLoadMoreListener(this::loadNextPage, mRevenueDetailRv);
        viewModel = ViewModelProviders.of(this).get(HostViewModel.class);
    }

    private void requestData(boolean needApply) {
        // Clears the spinner for any reply and passes needApply on, so the same reply handling
        // serves both first and next pages.
        viewModel.getRevenueDetail(offset, endIndex).observe(this, response -> {
            mRefreshSl.setRefreshing(false);
            if (response.succeed()) {
                applyDetail(needApply, response.getData());
            } else {
                showLoadError(needApply);
            }
        });
    }

    private void applyDetail(boolean needApply, RevenueDetail result) {
        // The rows are read before the branch, so first and next pages both take them from
        // getRevenues.
        List<RevenueDetail.Revenue> revenues = result.getRevenues();
        if (needApply) {
            if (revenues == null || revenues.isEmpty()) {
                adapter.setEmptyView(emptyView);
                adapter.setNewData(null);
            } else {
                // The total, its coin icon and the unit handed to the adapter via setSearchKeyword
                // are set only from a non-empty first page. An empty first page or any later page
                // leaves the header as it was.
                StringUtils.modifyTextViewDrawable(mRevenueTv, getResources().getDrawable(R.drawable.icon_host_coin_small),0);
                mRevenueTv.setText(result.getTotalRevenue());
                adapter.setNewData(revenues);
                adapter.setSearchKeyword(result.getmUnit());
                adapter.disableLoadMoreIfNotFullPage();
            }
        } else {
            // An empty next page ends load-more; otherwise rows append and the footer is readied
            // again.
            if (revenues == null || revenues.isEmpty()) {
                adapter.loadMoreEnd();
            } else {
                adapter.addData(revenues);
                adapter.loadMoreComplete();
            }
        }
    }

    private void showLoadError(boolean needApply) {
        if (needApply) {
            adapter.setEmptyView(netErrorView);
            adapter.setNewData(null);
        } else {
            // Undoes the increment from loadNextPage so a retry refetches the failed range, for
            // example 30 to 60 after failing at pageIndex 1.
            pageIndex--;
            adapter.loadMoreFail();
        }
    }

    /**
     * Match-parent size and centered gravity keep the empty or error view in the middle of the
     * list area.
     */
    private void centerView(LinearLayoutCompat llc_loading) {
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        llc_loading.setLayoutParams(layoutParams);
        llc_loading.setGravity(Gravity.CENTER);
    }

    private void loadNextPage() {
        pageIndex += 1;
        // pageIndex 3 gives offset 90 and endIndex 120.
        offset = pageIndex * pageSize;
        endIndex = offset + pageSize;
        requestData(false);
    }

    private void reloadFirstPage() {
        // Resets paging so a refresh or retry always refetches 0 to 30 and replaces the list.
        pageIndex = 0;
        offset = 0;
        endIndex = pageSize;
        requestData(true);
    }
}
