/*
 * Shows the user's orders in a paged, pull-to-refresh list, and opens an order's detail screen
 * when a row with a charge id is tapped. initData2 builds the adapter with its load-more and click
 * listeners. initViews binds the views, registers for EventBus and wires up the refresh, error and
 * empty views, and initEvents starts the first load. Every load goes through loadOrders, which
 * turns pageIndex into an offset and asks ChargeViewModel for one page. The reply goes to
 * showOrders or showLoadError, and both read pageIndex to tell the first page from a later one; a
 * posted GiftList2 event reloads the first page.
 */
package com.selriria.dranerex.ui.order;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.selriria.dranerex.api.response.BaseResponse;
import com.selriria.dranerex.bean.GiftList2;
import com.selriria.dranerex.model.OrderList;
import com.selriria.dranerex.ui.base.BaseActivity;
import com.selriria.dranerex.ui.widget.EmptyView;
import com.selriria.dranerex.ui.widget.NetErrorView;
import com.selriria.dranerex.util.CheckUtils;
import com.selriria.im.util.LogUtils;
import com.selriria.dranerex.vm.ChargeViewModel;
import com.selriria.dranerex.widget.TitleBarLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.holo.R;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderListActivity extends BaseActivity {
    @BindView(R.id.layout_titleBar)
    TitleBarLayout layout_titleBar;
    @BindView(R.id.ry_order_list)
    RecyclerView ryOrderList;
    @BindView(R.id.order_refresh)
    SwipeRefreshLayout orderRefresh;
    /**
     * Built in initData2, but initViews calls bindToRecyclerView on it, so it must already exist
     * when initViews runs.
     */
    private OrderListAdapter orderAdapter;
    private ChargeViewModel chargeViewModel;
    //初始化offset 和pageIndex
    private int offset;
    /**
     * Zero-based page being shown or requested: loadNextPage raises it, reloadFirstPage resets it
     * to 0, and showLoadError steps it back when a later page fails.
     */
    private int pageIndex;
    /**
     * Rows asked for in each request; with 30, page 2 starts at offset 60.
     */
    private int pageSize = 30;
    private NetErrorView netErrorView;
    private EmptyView emptyView;
    private Unbinder unbinder;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_order_list;
    }

    @Override
    protected void onAfterCreate() {
        super.onAfterCreate();
    }

    @Override
    protected void initViews() {
        unbinder = ButterKnife.bind(this);
        // Registration lets onOrderRefreshEvent receive GiftList2 events until onDestroy
        // unregisters.
        EventBus.getDefault().register(this);
        ryOrderList.setLayoutManager(new LinearLayoutManager(this));
        orderAdapter.bindToRecyclerView(ryOrderList);
        chargeViewModel = ViewModelProviders.of(this).get(ChargeViewModel.class);
        // A pull gesture shows the spinner itself and always restarts from page 0.
        orderRefresh.setOnRefreshListener(() -> reloadFirstPage());
        //刷新的
        netErrorView = new NetErrorView(this);
        setupErrorView(netErrorView);
        // A tap here does not go through the pull gesture, so the spinner is turned on by hand
        // before reloading; the reply in loadOrders turns it off.
        netErrorView.setOnRefreshListener(v -> {
            orderRefresh.setRefreshing(true);
            reloadFirstPage();
        });
        //空视图的
        emptyView = new EmptyView(this);
        setupErrorView(emptyView);
        emptyView.setOnRefreshListener(v -> {
            orderRefresh.setRefreshing(true);
            reloadFirstPage();
        });
    }

    @Override
    protected void initEvents() {
        // The first load shows the spinner the same way a tap on the error view does.
        orderRefresh.setRefreshing(true);
        reloadFirstPage();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (CheckUtils.isNotEmpty(unbinder)) {
            unbinder.unbind();
        }
        // The isRegistered check keeps unregister from being called for a subscriber that was
        // never registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void initData2(@Nullable Bundle savedInstanceState) {
        orderAdapter = new OrderListAdapter();
        //使用场景（1）：当第一页数据满了的时候，就加载更多
        orderAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadNextPage();
            }
        });
        //item的点击监听
        orderAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only rows with a non-empty charge id open the detail screen, since that id is
                // what OrderDetailActivity.start receives.
                OrderList orderList = orderAdapter.getItem(position);
                if (CheckUtils.hasText(orderList.getChargeId())) {
                    BaseActivity activity = OrderListActivity.this;
                    activity.getHostActivity();
                    OrderDetailActivity.start(activity, orderList.getChargeId());
                }
            }
        });
    }


    /**
     * 加载下一页
     */
    private void loadNextPage() {
        // Advancing first lets loadOrders compute the next offset; if the load fails,
        // showLoadError undoes this, so the next load-more retry asks for the same page.
        pageIndex++;
        loadOrders();
    }


    /**
     * 刷新重新加载第一页
     */
    private void reloadFirstPage() {
        // A pageIndex of 0 makes showOrders replace the list instead of appending to it.
        pageIndex = 0;
        loadOrders();
    }

    /**
     * 请求 order list数据 返回来就展示
     */
    private void loadOrders() {
        // For example, pageIndex 3 with pageSize 30 asks for rows starting at offset 90.
        offset = pageIndex * pageSize;
        LogUtils.d("whatparms=======", offset + "        " + pageSize);
        // The page is captured so the callback can compare it with pageIndex when the reply
        // arrives. For example, a page-2 reply that comes after a pull-to-refresh has reset
        // pageIndex to 0 is ignored.
        final int requestedPage = pageIndex;
            chargeViewModel.getOrderList(offset, pageSize).observe(this, new Observer<BaseResponse<List<OrderList>>>() {
                @Override
                public void onChanged(BaseResponse<List<OrderList>> listBaseResponse) {
                    // A reply for a page that is no longer the current one is dropped.
                    if (requestedPage != pageIndex) {
                        return;
                    }
                    // The spinner is stopped for both success and failure, but only for a reply
                    // that is still current.
                    orderRefresh.setRefreshing(false);
                    if (listBaseResponse.succeed()) {
                        showOrders(listBaseResponse.getData());
                    } else {
                        showLoadError();
                    }
                }
            });
        }


    /**
     * 为视图添加layout param
     * @param view 视图
     */ private void setupErrorView(LinearLayoutCompat view) {
        // The view fills the adapter's empty area and centres its content.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        view.setGravity(Gravity.CENTER);
    }

    /**
     * 事件处理
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderRefreshEvent(GiftList2 event) {
        // Runs on the main thread and refetches from page 0 whenever a GiftList2 is posted while
        // the activity is registered.
        reloadFirstPage();
    }

    /**
     * 展示刷新失败
     */
    private void showLoadError() {
        // A failed first page shows the network error view over an empty list; a failed later page
        // keeps the rows already shown.
        if (pageIndex == 0) {
            //刷新的界面
            orderAdapter.setEmptyView(netErrorView);
            //展示空界面
            orderAdapter.setNewData(null);
        } else {
            //展示加载更多失败
            pageIndex--;
            orderAdapter.loadMoreFail();
        }
    }

    /**
     * 展示加载的数据
     */
    private void showOrders(List<OrderList> records) {
        //展示第一页的数据
        if (pageIndex == 0) {
            LogUtils.d("aaaa", "asdfas");
            //展示空界面
            if (!CheckUtils.isNotEmpty(records)) {
                // The empty view replaces any error view set by an earlier failed load.
                orderAdapter.setEmptyView(emptyView);
                orderAdapter.setNewData(null);
            }
            //展示第一页的数据
            else {
                // Replacing the data means a refresh never appends to the rows from before it.
                orderAdapter.setNewData(records);
                //如果第一页，没有展示满就禁用load more
                orderAdapter.disableLoadMoreIfNotFullPage();

            }
        }
        //加载更多的数据
        else {
            // An empty later page means there is nothing more to fetch, and loadMoreEnd stops
            // further load-more requests.
            if (!CheckUtils.isNotEmpty(records)) {
                orderAdapter.loadMoreEnd();
            }
            //还有数据，add data
            else {
                // The new rows go after the rows already shown, keeping the server's order across
                // pages.
                orderAdapter.addData(records);
                //更新load more组件为，load more complete
                orderAdapter.loadMoreComplete();
            }

        }

    }


}
