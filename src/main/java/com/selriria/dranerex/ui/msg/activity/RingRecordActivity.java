/*
 * Shows a paged list of ring records with pull-to-refresh and load-more. Refresh and load-more
 * each set offset and limit and ask RingRecordViewModel to load. The ViewModel's LiveData observer
 * then replaces or appends adapter data, depending on the isRefresh flag the last request set. The
 * adapter and ViewModel are created in initData2 and used by initViews and initEvents, so those
 * hooks depend on initData2 running first.
 */
package com.selriria.dranerex.ui.msg.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selriria.dranerex.model.RingRecordInfo;
import com.selriria.dranerex.ui.base.BaseActivity;
import com.selriria.dranerex.ui.me.info.UserInfoActivity;
import com.selriria.dranerex.ui.msg.adapter.RingRecordAdapter;
import com.selriria.dranerex.ui.widget.EmptyView;
import com.selriria.dranerex.vm.RingRecordViewModel;
import com.selriria.dranerex.widget.TitleBarLayout;
import com.holo.R;

import java.util.ArrayList;
import java.util.List;

public class RingRecordActivity extends BaseActivity {

    public static Intent getStartIntent(Context context) {
        return new Intent(context, RingRecordActivity.class);
    }

    @BindView(R.id.layout_titleBar)
    TitleBarLayout layout_titleBar;

    @BindView(R.id.ring_record_rv_history)
    RecyclerView mHistoryRv;

    @BindView(R.id.ring_record_sl_refresh)
    SwipeRefreshLayout mRefreshSl;

    private RingRecordAdapter adapter;

    private List<RingRecordInfo> mData = new ArrayList<>();

    private EmptyView emptyView;

    /**
     * Page size shared by the refresh and load-more offset arithmetic.
     */
    private int pageSize = 30;

    private int limit = 30;

    /**
     * Zero-based page counter; refresh resets it to 0 and each load-more adds one.
     */
    private int pageIndex;

    private int offset;

    private RingRecordViewModel viewModel;

    /**
     * Written by each request and read by the observer to pick replace or append; only the mode of
     * the latest request is kept.
     */
    private boolean isRefresh;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_ring_record;
    }

    //加载更多
    private void loadMore() {
        // Load-more is skipped while a refresh is running, so an appended page can't interleave
        // with a list replacement.
        if (mRefreshSl.isRefreshing()) {
            return;
        }
        pageIndex++;
        // Example: starting from page 0, the first load-more gives pageIndex 1, offset 30 and
        // limit 60; the next gives offset 60 and limit 90.
        offset = pageIndex * pageSize;
        limit = offset + pageSize;
        requestData(false);
    }

    //刷新
    private void refreshData() {
        // Refresh restarts at page 0, giving offset 0 and limit 30.
        pageIndex = 0;
        offset = pageIndex * pageSize;
        limit = pageSize;
        requestData(true);
    }

    private void requestData(boolean isRefresh) {
        this.isRefresh = isRefresh;
        viewModel.loadRecordInfos(offset, limit);
    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this);
        mHistoryRv.setLayoutManager(new LinearLayoutManager(this));
        // adapter is only assigned in initData2, so this line relies on that hook having run
        // before initViews.
        adapter.bindToRecyclerView(mHistoryRv);
        mRefreshSl.setOnRefreshListener(() -> refreshData());
        emptyView = new EmptyView(this);
        setEmptyViewLayout(emptyView);
        // Tapping the empty view shows the spinner and reruns a refresh from page 0.
        emptyView.setOnRefreshListener(view -> {
            mRefreshSl.setRefreshing(true);
            refreshData();
        });
    }

    @Override
    protected void initEvents() {
        // First load on opening; the spinner stays up until the observer receives a result.
        mRefreshSl.setRefreshing(true);
        refreshData();
    }

    @Override
    protected void onAfterCreate() {
        super.onAfterCreate();

    }

    @Override
    protected void initData2(@Nullable Bundle savedInstanceState) {
        adapter = new RingRecordAdapter();
        adapter.setOnLoadMoreListener(() -> loadMore(), mHistoryRv);
        // The lambda parameter named adapter hides the field, so this.adapter is used to fetch the
        // tapped item, whose uid builds the profile intent.
        adapter.setOnItemChildClickListener((adapter, view, position) -> startActivity(UserInfoActivity.newIntent(this, this.adapter.getItem(position).getUid())));
        viewModel = ViewModelProviders.of(this).get(RingRecordViewModel.class);
        viewModel.getRecordInfos().observe(this, recordEntityList -> {
            // Any result, empty or not, ends the refresh spinner.
            mRefreshSl.setRefreshing(false);
            if (isRefresh) {
                if (recordEntityList != null && !recordEntityList.isEmpty()) {
                    setData(recordEntityList, true);
                    // After a refresh replaces the data, load-more is switched off if the first
                    // page doesn't fill the screen.
                    adapter.disableLoadMoreIfNotFullPage();
                } else {
                    // A null or empty refresh result shows the empty view and clears the list.
                    adapter.setEmptyView(emptyView);
                    adapter.setNewData(null);
                }
            } else {
                if (recordEntityList != null && !recordEntityList.isEmpty()) {
                    setData(recordEntityList, false);
                    adapter.loadMoreComplete();
                } else {
                    // A null or empty load-more result marks the end of the data, so no further
                    // load-more fires.
                    adapter.loadMoreEnd();
                }
            }
        });
    }

    private void setData(List<RingRecordInfo> data, boolean refresh) {
        if (refresh) {
            adapter.setNewData(data);
        } else {
            adapter.addData(data);
        }
    }

    private void setEmptyViewLayout(LinearLayoutCompat llContainer) {
        // -1 is MATCH_PARENT for width and height, so the empty view fills the list area with its
        // content centred.
        llContainer.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        llContainer.setGravity(Gravity.CENTER);
    }
}
