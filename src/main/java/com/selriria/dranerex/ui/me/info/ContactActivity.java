/*
 * Shows a paged list of the signed-in user's followed accounts (type 0) or followers (type 1), 30
 * per page, and lets each row open a profile or flip the follow state. Pull-to-refresh, the empty
 * and error panels and the first load all call reloadFirstPage, and scrolling to the end calls
 * loadNextPage. Both reach requestContacts, whose LiveData result goes to handleContactsResponse
 * and from there to showContacts or showEmptyOrError. The page field is shared state: it is raised
 * before a next-page request and stepped back if that request fails.
 */
package com.selriria.dranerex.ui.me.info;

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

import com.selriria.dranerex.AppConstants;
import com.selriria.dranerex.api.response.BaseResponse;
import com.selriria.dranerex.event.EventReporter;
import com.selriria.dranerex.model.Host;
import com.selriria.dranerex.model.Relation;
import com.selriria.dranerex.model.UserBase;
import com.selriria.dranerex.model.manager.UserSession;
import com.selriria.dranerex.ui.base.BaseActivity;
import com.selriria.dranerex.ui.widget.EmptyView;
import com.selriria.dranerex.ui.widget.NetErrorView;
import com.selriria.im.util.LogUtils;
import com.selriria.dranerex.vm.RelationViewModel;
import com.selriria.dranerex.widget.TitleBarLayout;
import com.holo.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的关注 粉丝列表界面
 */
public class ContactActivity extends BaseActivity {

    @BindView(R.id.layout_titleBar)
    TitleBarLayout layout_titleBar;

    @BindView(R.id.contact_sl_refresh)
    SwipeRefreshLayout mRefreshSl;

    @BindView(R.id.contact_rv_contact)
    RecyclerView mContactRv;

    /**
     * 0:我关注的人
     * 1:关注我的人
     */
    private int type;
    /**
     * Zero-based page index. reloadFirstPage resets it to 0, loadNextPage raises it, and
     * requestContacts turns it into offset.
     */
    private int page;
    private int pageSize = 30;
    /**
     * Row offset sent with the request, equal to page times pageSize; for page 2 it is 2 × 30 =
     * 60.
     */
    private int offset;

    private ContactAdapter adapter;
    private NetErrorView netErrorView;
    private EmptyView emptyView;

    private RelationViewModel relationViewModel;

    /**
     * Callers pass 0 for the followed list or 1 for followers; initData2 reads the value back
     * under the same "type" key and defaults to 0.
     */
    public static Intent createIntent(Context context, int type) {
        Intent intent = new Intent(context, ContactActivity.class);
        intent.putExtra("type", type);
        return intent;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_contact;
    }

    @Override
    protected void initData2(@Nullable Bundle savedInstanceState) {
        type = getIntent().getIntExtra("type", 0);

        adapter = new ContactAdapter();
        // Reaching the end of the list advances page and fetches the next slice through
        // loadNextPage.
        adapter.setOnLoadMoreListener(this::loadNextPage, mContactRv);
        // Only the avatar frame and the follow icon reach this listener, because ContactAdapter
        // registers child clicks for just those two ids. A click on the avatar opens
        // UserInfoActivity for that row's uid.
        adapter.setOnItemChildClickListener((baseQuickAdapter, view, position) -> {
            Host host = adapter.getItem(position);
            UserBase userBase = host.getUserBase();
            Relation relation = host.getRelation();
            long uid = userBase.getUid();
            switch (view.getId()) {
                case R.id.item_contact_fl_avatar:
                    startActivity(UserInfoActivity.newIntent(this, uid));
                    break;
                case R.id.item_contact_iv_follow:
                    toggleFollow(relation, uid, position);
                    break;
                default:
                    break;
            }
        });

        relationViewModel = ViewModelProviders.of(this).get(RelationViewModel.class);
    }

    private void loadNextPage() {
        page++;
        requestContacts(false);
    }

    /**
     * Resets to page 0 and flags the request as a first page, so its result replaces the list
     * instead of being appended to it.
     */
    private void reloadFirstPage() {
        page = 0;
        requestContacts(true);
    }

    @Override
    protected void onAfterCreate() {
        super.onAfterCreate();
    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this);

        layout_titleBar.setTitle(type == 0 ? getHostActivity().getResources().getString(R.string.followed) : getHostActivity().getResources().getString(R.string.followers));


        mRefreshSl.setOnRefreshListener(this::reloadFirstPage);

        mContactRv.setLayoutManager(new LinearLayoutManager(this));
        adapter.bindToRecyclerView(mContactRv);

        netErrorView = new NetErrorView(this);
        centerContent(netErrorView);
        // Retries from the panels turn the spinner on by hand, because a reload started in code
        // does not show SwipeRefreshLayout's indicator the way a pull does.
        netErrorView.setOnRefreshListener(v -> {
            mRefreshSl.setRefreshing(true);
            reloadFirstPage();
        });

        emptyView = new EmptyView(this);
        centerContent(emptyView);
        emptyView.setOnRefreshListener(v -> {
            mRefreshSl.setRefreshing(true);
            reloadFirstPage();
        });
    }

    @Override
    protected void initEvents() {
        // First load on entry; the spinner stays on until handleContactsResponse turns it off.
        mRefreshSl.setRefreshing(true);
        reloadFirstPage();
    }

    /**
     * Each call observes a new LiveData from RelationViewModel, and the firstPage flag is carried
     * into the callback so the response knows whether to replace the rows or append to them.
     */
    private void requestContacts(boolean firstPage) {
        offset = page * pageSize;

        // Both lists belong to the signed-in user from UserSession, not to a user passed in the
        // intent.
        long uid = UserSession.getInstance().getUser().getUid();
        if (type == 0) {
            //我关注的人
            relationViewModel.getFollowingList(uid, offset, pageSize).observe(this, response -> handleContactsResponse(firstPage, response));
        } else {
            //关注我的人
            relationViewModel.getFansList(uid, offset, pageSize).observe(this, response -> handleContactsResponse(firstPage, response));
        }
    }

    private void handleContactsResponse(boolean firstPage, BaseResponse<List<Host>> response) {
        // The spinner is turned off on success and on failure alike, so a failed request does not
        // leave it spinning.
        mRefreshSl.setRefreshing(false);
        if (response.succeed()) {
            showContacts(firstPage, response.getData());
        } else {
            showEmptyOrError(firstPage);
        }
    }

    private void showContacts(boolean firstPage, List<Host> contactList) {
        // A first page with no rows clears the adapter and shows emptyView. A first page with rows
        // replaces the list, and disableLoadMoreIfNotFullPage turns off load-more when those rows
        // do not fill the screen.
        if (firstPage) {
            if (contactList == null || contactList.isEmpty()) {
                adapter.setEmptyView(emptyView);
                adapter.setNewData(null);
            } else {
                adapter.setNewData(contactList);
                adapter.disableLoadMoreIfNotFullPage();
            }

        } else {
            // An empty later page means the end of the list, so loadMoreEnd stops further
            // requests. Otherwise the rows are appended and the footer is reset for the next page.
            if (contactList == null || contactList.isEmpty()) {
                adapter.loadMoreEnd();
            } else {
                adapter.addData(contactList);
                adapter.loadMoreComplete();
            }
        }
    }

    /**
     * A first-page failure swaps in the network error panel with its retry; a later-page failure
     * steps page back and marks the footer failed, so the rows already loaded stay and the
     * footer retry asks for the same page again.
     */
    private void showEmptyOrError(boolean firstPage) {
        if (firstPage) {
            adapter.setEmptyView(netErrorView);
            adapter.setNewData(null);
        } else {
            page--;
            adapter.loadMoreFail();
        }
    }

    /**
     * Does nothing for a row without a Relation. The requested state is the opposite of the
     * current one. The Relation is flipped in place and the row redrawn only on success, so a
     * failed call leaves the icon unchanged and shows the server's message.
     */
    private void toggleFollow(Relation relation, long followId, int position) {
        if (relation == null) {
            return;
        }

        final boolean targetFollow = !relation.follow();
        showDefaultLoading();

        relationViewModel.updateFollow(targetFollow, followId, 0L).observe(this, response -> {
            if (response.succeed()) {
                showTimedMessageRes(targetFollow ? R.string.followed : R.string.unfollowed, true);
                relation.setFollow(targetFollow);
                adapter.notifyItemChanged(position);
                // The reported event depends on both the list and the direction. For example,
                // unfollowing from the followers list (type 1, targetFollow false) reports
                // FOLLOWERS_UNFOLLOW; follow_id is set to the row's uid in every case.
                Map<String, Object> map = new HashMap<>();
                map.put("follow_id", followId);

                if (type == 0) {
                    if (targetFollow) {
                        LogUtils.d("follow我关注的", "" + targetFollow);
                        EventReporter.getInstance().report(this, AppConstants.EVENT_GROUP, AppConstants.EVENT_CATEGORY, AppConstants.FOLLOWING_FOLLOW, map);
                    } else {
                        LogUtils.d("follow我关注的", "" + targetFollow);
                        EventReporter.getInstance().report(this, AppConstants.EVENT_GROUP, AppConstants.EVENT_CATEGORY, AppConstants.FOLLOWING_UNFOLLOW, map);
                    }
                } else if (type == 1) {
                    if (targetFollow) {
                        LogUtils.d("follow关注我的", "" + targetFollow);
                        EventReporter.getInstance().report(this, AppConstants.EVENT_GROUP, AppConstants.EVENT_CATEGORY, AppConstants.FOLLOWERS_FOLLOW, map);
                    } else {
                        LogUtils.d("follow关注我的", "" + targetFollow);
                        EventReporter.getInstance().report(this, AppConstants.EVENT_GROUP, AppConstants.EVENT_CATEGORY, AppConstants.FOLLOWERS_UNFOLLOW, map);
                    }
                }
            } else {
                showTimedMessage(response.getMsg(), false);
            }
        });
    }

    /**
     * Makes a panel fill the list area and centre its content, since each panel is shown through
     * the adapter as its empty view.
     */
    private void centerContent(LinearLayoutCompat panelView) {
        panelView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        panelView.setGravity(Gravity.CENTER);
    }
}
