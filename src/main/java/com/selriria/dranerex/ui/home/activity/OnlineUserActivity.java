/*
 * Shows a paged list of online users from HostViewModel.getGuestList, with pull-to-refresh,
 * load-more, and centered empty and network-error views. initData2 builds the adapter and view
 * model, initViews binds the views and attaches that adapter, and initEvents starts the first
 * load. reloadFirstPage and loadNextPage set the requested range, then requestData routes the
 * reply to applyGuests or showLoadError, where needApply separates a fresh first page from an
 * appended one.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selriria.dranerex.model.ChatUser;
import com.selriria.dranerex.model.Guest;
import com.selriria.dranerex.model.UserBase;
import com.selriria.dranerex.ui.base.BaseActivity;
import com.selriria.dranerex.ui.home.adapter.OnlineUserAdapter;
import com.selriria.dranerex.ui.me.info.UserInfoActivity;
import com.selriria.dranerex.ui.msg.activity.ChatActivity;
import com.selriria.dranerex.ui.widget.EmptyView;
import com.selriria.dranerex.ui.widget.NetErrorView;
import com.selriria.dranerex.vm.HostViewModel;
import com.holo.R;

import java.util.List;

/**
 * 在线用户列表
 */

public class OnlineUserActivity extends BaseActivity {


    @BindView(R.id.rl_title)
    RelativeLayout rl_title;

    @BindView(R.id.online_user_sl_refresh)
    SwipeRefreshLayout mRefreshSl;

    @BindView(R.id.online_user_rv_user)
    RecyclerView mUserRv;

    private OnlineUserAdapter adapter;

    private HostViewModel viewModel;

    private NetErrorView netErrorView;
    private EmptyView emptyView;

    /**
     * offset and endIndex bound the range sent to getGuestList and are recomputed from pageIndex
     * and pageSize before every request.
     */
    private int offset;
    private int pageIndex;
    private int pageSize = 30;
    private int endIndex = pageSize;


    public static Intent createIntent(Context context) {
        return new Intent(context, OnlineUserActivity.class);
    }

    @OnClick(R.id.online_user_iv_back)
    public void onBackClick(View v) {
        finish();
    }


    @Override
    protected int getLayoutRes() {
        return R.layout.activity_online_user;
    }


    @Override
    protected void initViews() {

        ButterKnife.bind(this);

        mUserRv.setLayoutManager(new LinearLayoutManager(this));

        // Uses the adapter made in initData2, so that method has to have run first or this call
        // throws.
        adapter.bindToRecyclerView(mUserRv);

        mRefreshSl.setOnRefreshListener(this::reloadFirstPage);

        // Network Error View
        netErrorView = new NetErrorView(this);
        centerView(netErrorView);
        // reloadFirstPage never touches the spinner, so retries from these views turn it on by
        // hand.
        netErrorView.setOnRefreshListener(v -> {
            mRefreshSl.setRefreshing(true);
            reloadFirstPage();
        });

        // Empty View
        emptyView = new EmptyView(this);
        emptyView.setTips(R.string.host_online_user_no_data_tip);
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
        adapter = new OnlineUserAdapter();
        adapter.setOnLoadMoreListener(this::loadNextPage, mUserRv);

        // Copies uid, name, avatar and gender from the tapped guest into a ChatUser and opens a
        // chat with it.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            UserBase user = adapter.getItem(position).getUserBase();
            ChatUser chatUser = new ChatUser();
            chatUser.setId(user.getUid());
            chatUser.setName(user.getName());
            chatUser.setAvatar(user.getAvatar());
            chatUser.setGender(user.getGender());
            startActivity(ChatActivity.createIntent(this, chatUser));
        });
        adapter.setOnItemChildClickListener((adapter1, view, position) ->
                startActivity(UserInfoActivity.newIntent(this,
                        adapter.getItem(position).getUserBase().getUid())));
        viewModel = ViewModelProviders.of(this).get(HostViewModel.class);
    }

    private void requestData(boolean needApply) {
        // The spinner stops on any reply, success or failure.
        viewModel.getGuestList(offset, endIndex).observe(this, response -> {
            mRefreshSl.setRefreshing(false);
            if (response.succeed()) {
                applyGuests(needApply, response.getData());
            } else {
                showLoadError(needApply);
            }
        });
    }

    private void applyGuests(boolean needApply, List<Guest> guests) {
        // A first page replaces all rows, and an empty or null list shows the empty view instead.
        // disableLoadMoreIfNotFullPage turns load-more off when that page does not fill the list.
        if (needApply) {
            if (guests == null || guests.isEmpty()) {
                adapter.setEmptyView(emptyView);
                adapter.setNewData(null);
            } else {
                adapter.setNewData(guests);
                adapter.disableLoadMoreIfNotFullPage();
            }
        } else {
            // For a next page, an empty reply ends load-more; otherwise rows are appended and the
            // footer is reset for the next request.
            if (guests == null || guests.isEmpty()) {
                adapter.loadMoreEnd();
            } else {
                adapter.addData(guests);
                adapter.loadMoreComplete();
            }
        }
    }

    private void showLoadError(boolean needApply) {
        if (needApply) {
            adapter.setEmptyView(netErrorView);
            adapter.setNewData(null);
        } else {
            // Steps pageIndex back so the retry asks for the same range. Failing at pageIndex 2
            // (offset 60, endIndex 90) drops it to 1, and the retry raises it to 2 again.
            pageIndex--;
            adapter.loadMoreFail();
        }
    }

    /**
     * Fills the parent and centers the content, so the view sits mid-screen when shown as the
     * adapter's empty view.
     */
    private void centerView(LinearLayoutCompat llc_loading) {
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        llc_loading.setLayoutParams(layoutParams);
        llc_loading.setGravity(Gravity.CENTER);
    }

    private void loadNextPage() {
        pageIndex += 1;
        // With pageSize 30, pageIndex 1 gives 30 to 60 and pageIndex 2 gives 60 to 90.
        offset = pageIndex * pageSize;
        endIndex = offset + pageSize;
        requestData(false);
    }

    private void reloadFirstPage() {
        pageIndex = 0;
        offset = 0;
        endIndex = pageSize;
        requestData(true);
    }
}
