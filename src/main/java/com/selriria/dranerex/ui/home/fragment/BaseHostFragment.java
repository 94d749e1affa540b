/*
 * Lazily loaded home tab that shows a two-column, paged grid of hosts under an optional banner
 * header. The first page is requested by `loadData`, by pull-to-refresh, or by the error and empty
 * views' retry; later pages are requested when the adapter asks to load more. Each request goes
 * through `loadHosts` to the view model, then `onHostDataLoaded`, then `showHosts`, which either
 * sets or appends plain lists or uses `mergeHosts` to slot promoted hosts into fixed positions.
 * `initData` must run before `initViews`, because the adapter it creates is bound to the
 * RecyclerView there. Tapping a host opens its profile, and tapping its call icon checks camera
 * and microphone permissions before starting a call; both taps report an analytics event tagged
 * first tab or other tab.
 */
package com.selriria.dranerex.ui.home.fragment;

import android.Manifest;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.selriria.dranerex.AppConstants;
import com.selriria.dranerex.api.response.BaseResponse;
import com.selriria.dranerex.banner.HomeBannerAdapter;
import com.selriria.dranerex.event.EventReporter;
import com.selriria.dranerex.model.BannerInfo;
import com.selriria.dranerex.model.ChatUser;
import com.selriria.dranerex.model.Host;
import com.selriria.dranerex.model.HostData;
import com.selriria.dranerex.model.UserBase;
import com.selriria.dranerex.ui.PageRouter;
import com.selriria.dranerex.ui.base.LazyFragment;
import com.selriria.dranerex.ui.call.CallActivity;
import com.selriria.dranerex.ui.home.adapter.HostAdapter;
import com.selriria.dranerex.ui.home.callback.HomeCallback;
import com.selriria.dranerex.ui.home.event.HomeEventSubscriber;
import com.selriria.dranerex.ui.me.info.UserInfoActivity;
import com.selriria.dranerex.ui.widget.EmptyView;
import com.selriria.dranerex.ui.widget.NetErrorView;
import com.selriria.dranerex.util.CheckUtils;
import com.selriria.dranerex.util.DisplayUtils;
import com.selriria.im.util.LogUtils;
import com.selriria.dranerex.util.PermissionUtils;
import com.selriria.dranerex.vm.GuestViewModel;
import com.holo.R;
import com.luck.picture.lib.tools.ScreenUtils;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 主播
 */
public class BaseHostFragment extends LazyFragment {
    // 每页请求的主播的个数
    private int pageSize = 30;
    /**
     * `offset` is the start sent with each request and `limit` is recomputed as `offset +
     * pageSize`. Page 0 sends 0 and 30, and page 2 sends 60 and 90.
     */
    private int offset, limit = 30, pageIndex, tabIndex = 0;
    /**
     * In merge mode this list is passed to the adapter and later changed in place, so the adapter
     * must keep showing this same list for `notifyDataSetChanged` to reflect the changes.
     */
    private List<Host> hosts = new ArrayList<>();
    /**
     * Promoted hosts gathered across every page since the last refresh merge, and checked for
     * expiry on each appended page.
     */
    private List<Host> operationHosts = new ArrayList<>();
    /**
     * Set when a call icon is tapped and read again in `startHostCall`, which may run later from
     * the permission result.
     */
    private Host selectedHost;
    /**
     * Static, so one callback is shared by every instance of this fragment. The scroll listener
     * calls it directly, so it must be set through `setScrollListener` before the list scrolls.
     */
    private static HomeCallback scrollListener;
    private long tabTitleId;
    private Context context;
    private NetErrorView netErrorView;
    private EmptyView emptyView;
    private HostAdapter hostAdapter;
    private View headerView;
    private GuestViewModel guestViewModel;
    private HomeBannerAdapter bannerAdapter;
    private Banner<BannerInfo, HomeBannerAdapter> banner;
    @BindView(R.id.host_rv_host)
    RecyclerView mHostRv;
    @BindView(R.id.host_sl_refresh)
    SwipeRefreshLayout mRefreshSl;
    private Unbinder unbinder;
    /**
     * One instance is kept and posted again on every first-page reload.
     */
    private HomeEventSubscriber refreshMatchEvent = new HomeEventSubscriber();
    String[] permissions = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO};

    /**
     * Does nothing until the views are bound. Otherwise it resets paging to page 0 just as
     * `reloadFirstPage` does, but without posting the refresh event.
     */
    @Override protected void loadData() {
        if (mRefreshSl != null) {
            mRefreshSl.setRefreshing(true);
            pageIndex = 0;
            offset = 0;
            limit = pageSize;
            loadHosts(true);
        }
    }

    @Override protected int getLayoutId() {
        return R.layout.fragment_base_host;
    }

    /**
     * Builds the chat peer from the selected host's user data. The same source tag is passed
     * twice, along with the host's call price.
     */
    private void startHostCall() {
        ChatUser chatUser = new ChatUser();
        chatUser.setId(selectedHost.getUserBase().getUid());
        chatUser.setName(selectedHost.getUserBase().getName());
        chatUser.setAvatar(selectedHost.getUserBase().getAvatar());
        chatUser.setGender(selectedHost.getUserBase().getGender());
        startActivity(CallActivity.newCallerIntentFrom(getContext(),
                selectedHost.getUserBase(),  selectedHost.getCall().getPrice(), "home_invite_call", chatUser, "home_invite_call"));
    }

    /**
     * A failed first page swaps in the network error view and clears the list. A failed later page
     * steps `pageIndex` back, so a retry requests the same page again: page 2 fails, the index
     * drops to 1, and the next `loadNextPage` asks for page 2.
     */
    private void showLoadError(boolean shouldErrorDialog) {
        if (shouldErrorDialog) {
            hostAdapter.setEmptyView(netErrorView);
            hostAdapter.setNewData(null);
        } else {
            pageIndex--;
            hostAdapter.loadMoreFail();
        }
    }

    /**
     * The numbers are RecyclerView's scroll states: 0 is idle, 1 is dragging and 2 is settling.
     * They map to refresh, load-more and retry on the shared callback.
     */
    private void addScrollListener() {
        mHostRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case 0: scrollListener.onRefresh();break;
                    case 2: scrollListener.onRetry();break;
                    case 1: scrollListener.onLoadMore();break;
                }
            }
        });
    }

    /**
     * The banner width is the screen width less 31dp, and its height keeps a 335:106 ratio. A
     * 1049px width gives 1049*106/335 = 331px with integer division. The cast requires the
     * banner's parent in `header_home` to be a `LinearLayoutCompat`.
     */
    private View createHeaderView() {
        View headerView = LayoutInflater.from(context).inflate(R.layout.header_home, null);
        banner = headerView.findViewById(R.id.header_banner);
        LinearLayoutCompat.LayoutParams layoutParams = (LinearLayoutCompat.LayoutParams) banner.getLayoutParams();
        layoutParams.width = ScreenUtils.getScreenWidth(context)- DisplayUtils.dpToPx(31);
        layoutParams.height = layoutParams.width * 106 / 335;
        banner.setLayoutParams(layoutParams);
        return headerView;
    }

    /**
     * Going from page 0 to page 1 sends offset 30 and limit 60, and appends the result rather than
     * replacing the list.
     */
    private void loadNextPage() {
        offset = (++pageIndex) * pageSize;
        limit = offset + pageSize;
        loadHosts(false);
    }

    private void reloadFirstPage() {
        pageIndex = 0;
        offset = 0;
        limit = pageSize;
        loadHosts(true);
        EventBus.getDefault().post(refreshMatchEvent);
    }

    /**
     * Request code 100 must match the check in `onRequestPermissionsResult`.
     */
    private void checkPermissionsAndCall() {
        if (PermissionUtils.hasPermissions(getActivity(), permissions)) {
            startHostCall();
        } else {
            PermissionUtils.requestPermissions(this, permissions, 100);
        }
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        LogUtils.d("BaseHostFragment", "onDestroyView");
        if (unbinder != null) unbinder.unbind();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // If either permission is refused, the app settings screen opens instead of a call.
        if (requestCode == 100) {
            if (PermissionUtils.isAllGranted(grantResults)) {
                startHostCall();
            } else {
                PermissionUtils.openAppSettings(getActivity());
            }
        }
    }

    /**
     * The tab index decides which view-model fetch is used and which analytics events are sent.
     * The title id is sent as a string filter.
     */
    public static BaseHostFragment newInstance(int index, long titleId) {
        BaseHostFragment f = new BaseHostFragment();
        Bundle b = new Bundle();
        b.putInt("tab_index", index);
        b.putLong("tab_title_id", titleId);
        f.setArguments(b);
        return f;
    }

    @Override protected void
    initData(@Nullable Bundle savedInstaceState) {
        context = getContext();
        Bundle b = getArguments();
        if (b != null) {
            tabIndex = b.getInt("tab_index", 0);
            tabTitleId = b.getLong("tab_title_id");
        }
        hostAdapter = new HostAdapter();
        hostAdapter.setOnLoadMoreListener(BaseHostFragment.this::loadNextPage, mHostRv);
        hostAdapter.setOnItemClickListener((helper, view, pos) -> openHostProfile(pos));
        // The permission check runs first and may start the call at once. The loop then records
        // the index of the last adapter item whose uid matches; if none matches, no position is
        // reported.
        hostAdapter.setCallListener(new HostAdapter.HostCallListener() {
            @Override public void onCall(Host host) {
                selectedHost = host;
                checkPermissionsAndCall();
                Map<String,Object> params = new HashMap<String,Object>();
                for(int i =0;i<hostAdapter.getData().size();i++) {
                    UserBase userBase = hostAdapter.getItem(i).getUserBase();
                    if (userBase.getUid()==selectedHost.getUserBase().getUid())
                        params.put("position",i);
                }
                params.put("auchorId", selectedHost.getUserBase().getUid());
                if(tabIndex==0)
                    EventReporter.getInstance().report(getContext(),AppConstants.EVENT_CATEGORY_HOME, AppConstants.EVENT_ACTION_HOST, AppConstants.EVENT_CALL_FIRST_TAB,params);
                else
                    EventReporter.getInstance().report(getContext(),AppConstants.EVENT_CATEGORY_HOME, AppConstants.EVENT_ACTION_HOST, AppConstants.EVENT_CALL_OTHER_TAB,params);

            }
        });
        // Scoped to this fragment, so each tab instance gets its own view model.
        guestViewModel = ViewModelProviders.of(this).get(GuestViewModel.class);
    }

    /**
     * Only a refresh touches the banner. The header is added and the banner set up only while the
     * adapter has no header, so later refreshes keep the first banner data. A refresh with no
     * banners hides the banner view.
     */
    private void onHostDataLoaded(boolean shouldRefresh, BaseResponse<HostData> response) {
        LogUtils.i("首页主播", "获取到首页主播数据");
        mRefreshSl.setRefreshing(false);
        if (response.succeed()) {
            HostData hostData = response.getData();
            if (shouldRefresh) {
                List<BannerInfo> banners = hostData.getBanners();
                if (banners != null && !banners.isEmpty()) {
                    if (hostAdapter.getHeaderLayoutCount() == 0) {
                        hostAdapter.addHeaderView(headerView);
                        setupBanner(banners);
                    }
                } else {
                    banner.setVisibility(View.GONE);
                }
            }
            LogUtils.i("首页主播", response.getData().getHost().size() + "======" + response.getData().getOperationList().size());
            showHosts(shouldRefresh, response.getData().getHost(), response.getData().getOperationList());
        } else {
            showLoadError(shouldRefresh);
        }
    }

    /**
     * The analytics event is sent before the profile screen starts, and it carries the tapped grid
     * position.
     */
    private void openHostProfile(int position) {
        UserBase userBase = hostAdapter.getItem(position).getUserBase();
        Map<String,Object> params = new HashMap<String,Object>();
        params.put("auchorId",userBase.getUid());
        params.put("position",position);
        if(tabIndex == 0) {
            EventReporter.getInstance().report(getContext(),AppConstants.EVENT_CATEGORY_HOME, AppConstants.EVENT_ACTION_HOST, AppConstants.EVENT_PROFILE_FIRST_TAB,params);
        }else {
            EventReporter.getInstance().report(getContext(),AppConstants.EVENT_CATEGORY_HOME, AppConstants.EVENT_ACTION_HOST, AppConstants.EVENT_PROFILE_OTHER_TAB,params);

        }

        startActivity(UserInfoActivity.newIntent(context, userBase.getUid()));
    }

    @Override
    protected void initViews(View view) {
        // `ButterKnife.bind` runs first because `mRefreshSl` and `mHostRv` are used right after
        // it. The header is built now but is only attached once banners arrive.
        unbinder = ButterKnife.bind(this, view);
        headerView = createHeaderView();
        mRefreshSl.setOnRefreshListener(BaseHostFragment.this::reloadFirstPage);
        mHostRv.setLayoutManager(new GridLayoutManager(context, 2));
        hostAdapter.bindToRecyclerView(mHostRv);
        netErrorView = new NetErrorView(context);
        centerFullscreen(netErrorView);
        // The error view and the empty view both retry by showing the spinner and reloading page
        // 0.
        netErrorView.setOnRefreshListener(refreshView -> {
            mRefreshSl.setRefreshing(true);
            reloadFirstPage();
        });
        emptyView = new EmptyView(context);
        centerFullscreen(emptyView);
        emptyView.setOnRefreshListener(refreshView -> {
            mRefreshSl.setRefreshing(true);
            reloadFirstPage();
        });
        addScrollListener();
    }

    private void centerFullscreen(LinearLayoutCompat view) {
        view.setLayoutParams(
                new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
        view.setGravity(Gravity.CENTER);
    }

    /**
     * Each call observes a new LiveData tied to this fragment's lifecycle. Tab 0 uses the filtered
     * fetch and every other tab uses the plain one.
     */
    private void loadHosts(boolean shouldRefresh) {
        if(tabIndex==0) {
            guestViewModel
                    .fetchHostsByFilter(offset, limit, String.valueOf(tabTitleId))
                    .observe(this, response -> onHostDataLoaded(shouldRefresh, response));
        }else {
            guestViewModel
                    .fetchHosts(offset, limit, String.valueOf(tabTitleId))
                    .observe(this, response -> onHostDataLoaded(shouldRefresh, response));
        }
    }

    /**
     * A lifecycle observer is added so the banner starts and stops with this fragment. Tapping a
     * banner item routes to that item's URL.
     */
    private void setupBanner(List<BannerInfo> banners) {
        bannerAdapter = new HomeBannerAdapter(context, new ArrayList<>());
        bannerAdapter.setDatas(banners);
        banner.setVisibility(View.VISIBLE);
        banner.setAdapter(bannerAdapter, true)
            .addBannerLifecycleObserver(this)
            .setIndicator(new CircleIndicator(context));
        banner.setOnBannerListener((OnBannerListener<BannerInfo>) (data, position) -> {
            PageRouter.openFromFragment(BaseHostFragment.this, data.getMangoUrl());
        });
    }

    /**
     * On a refresh, an empty result shows the empty view. With no promoted hosts the list is taken
     * over as is; otherwise it is merged. Load-more is turned off when the first page does not
     * fill the screen. On an append, an empty page ends load-more for good; otherwise the page is
     * added or merged and load-more is marked complete.
     */
    private void showHosts(boolean clear, List<Host> hostList, List<Host> operationList) {
        if (clear) {
            if (hostList == null || hostList.isEmpty()) {
                hostAdapter.setEmptyView(emptyView);
                hostAdapter.setNewData(null);
            } else {
                if(!CheckUtils.isNotEmpty(operationList)) {
                    hosts = hostList;
                    hostAdapter.setNewData(hostList);
                }else
                    mergeHosts(hostList, operationList, true);
                hostAdapter.disableLoadMoreIfNotFullPage();
            }
        } else {
            if (hostList == null || hostList.isEmpty())
                hostAdapter.loadMoreEnd();
            else {
                if(!CheckUtils.isNotEmpty(operationList))
                        hostAdapter.addData(hostList);
                else
                    mergeHosts(hostList,operationList,false);

                hostAdapter.loadMoreComplete();
            }
        }
    }

    /**
     * `operationPlace` is a 1-based slot held as a string. Place "3" inserts at index 2, and place
     * "15" on a 10-item list appends to the end. A zero or negative place is skipped, and empty or
     * non-numeric text throws. Earlier insertions shift the indexes of later ones.
     */
    private void mergeHosts(List<Host> hostList, List<Host> operationList, boolean clear) {
        if(clear) {
            hosts.clear();
            operationHosts.clear();
        }
        hosts.addAll(hostList);
        operationHosts.addAll(operationList);

        if(CheckUtils.isNotEmpty(operationList)) {
            for (int i = 0; i < operationList.size(); i++) {
                int pos = Integer.valueOf((operationList.get(i).getCall().getOperationPlace()));
                if (pos > 0) {
                    if (hosts.size() < pos)
                        hosts.add(operationList.get(i));
                    else
                        hosts.add(pos-1,operationList.get(i));
                }
            }
        }
        //生成一个当前时间戳
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date curDate = null;
        try {
            String dateString = formatter.format(new Date());
            curDate = formatter.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        long curTime = curDate.getTime();
        // Only on appended pages, each gathered promoted host whose end time has passed is removed
        // by equality. It is then inserted again before the first host that has an operation place
        // and a star level no higher than its own. If no host qualifies, it stays removed.
        if(!clear) {
            for (int i = 0; i < operationHosts.size(); i++) {
                if(operationHosts.get(i).getCall().getEndTime()<curTime) {
                    hosts.remove(operationHosts.get(i));
                    for (int j = 0; j < hosts.size(); j++) {
                        if (TextUtils.isEmpty(hosts.get(j).getCall().getOperationPlace()))
                            continue;
                        if (hosts.get(j).getCall().getStarLevel() <= operationHosts.get(i).getCall().getStarLevel()) {
                            hosts.add(j, operationHosts.get(i));
                            break;
                        }
                    }
                }
            }
        }
        // A refresh hands `hosts` to the adapter. An append only notifies, relying on the adapter
        // already holding `hosts`.
        if(clear)
            hostAdapter.setNewData(hosts);
        else
            hostAdapter.notifyDataSetChanged();

    }

    @Override
    protected boolean needsReload() {
        return true;
    }

    /**
     * Replaces the static callback for every instance, including ones already created.
     */
    public static void setScrollListener(HomeCallback homeScrollListener) {
        scrollListener = homeScrollListener;
    }

}
