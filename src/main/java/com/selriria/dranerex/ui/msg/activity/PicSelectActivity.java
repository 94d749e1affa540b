/*
 * Lets the user pick up to five approved photos from their own public albums and returns the picks
 * to the caller. initData2 binds the views and gets the UserViewModel, and initViews needs both
 * because setupAlbumList sets up the bound grid and calls loadAlbums right away. loadAlbums
 * fetches the current user's info and shows only albums whose status is PASS and whose type is
 * PHOTO; a successful reload clears the current selection. The check listener keeps selectedAlbums
 * and selectedCount in step and toggles the OK button, and OK returns selectedAlbums under the
 * extra chatPic with RESULT_OK.
 */
package com.selriria.dranerex.ui.msg.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.selriria.dranerex.api.response.BaseResponse;
import com.selriria.dranerex.model.Album;
import com.selriria.dranerex.model.UserHost;
import com.selriria.dranerex.model.UserInfo;
import com.selriria.dranerex.model.manager.UserSession;
import com.selriria.dranerex.ui.base.BaseActivity;
import com.selriria.dranerex.ui.msg.adapter.PicSelectAdapter;
import com.selriria.dranerex.ui.widget.EmptyView;
import com.selriria.dranerex.ui.widget.GridItemDecoration;
import com.selriria.dranerex.ui.widget.NetErrorView;
import com.selriria.dranerex.util.CheckUtils;
import com.selriria.dranerex.util.DisplayUtils;
import com.selriria.dranerex.util.ToastUtils;
import com.selriria.dranerex.vm.UserViewModel;
import com.holo.R;

import java.util.ArrayList;
import java.util.List;

public class PicSelectActivity extends BaseActivity {
    /**
     * Set in initData2; onDestroy checks it before unbinding.
     */
    private Unbinder unbinder;

    @BindView(R.id.iv_back)
    AppCompatImageView ivBack;
    @BindView(R.id.tv_ok)
    AppCompatTextView tvOk;
    @BindView(R.id.album_rv_album)
    RecyclerView albumRvAlbum;
    @BindView(R.id.rl_title)
    RelativeLayout rl_title;

    @BindView(R.id.layout_refresh)
    SwipeRefreshLayout layout_refresh;

    private PicSelectAdapter adapter;
    private EmptyView emptyView;
    private NetErrorView netErrorView;

    private UserViewModel userViewModel;

    /**
     * Upper bound enforced by the check listener, so a sixth check is rejected.
     */
    private int maxCount = 5;
    /**
     * Changes together with selectedAlbums in the check listener and is reset to 0 on a successful
     * reload.
     */
    private int selectedCount = 0;

    /**
     * Declared as ArrayList because this concrete type is put whole into the result Intent.
     */
    private ArrayList<Album> selectedAlbums = new ArrayList<>();
    private List<Album> albums = new ArrayList<>();

    /**
     * The grid has three columns with 7 dp spacing; the empty view and the network-error view both
     * retry through loadAlbums, as pull-to-refresh does.
     */
    private void setupAlbumList() {
        adapter = new PicSelectAdapter();
        albumRvAlbum.addItemDecoration(new GridItemDecoration(DisplayUtils.dpToPx(7), 3));
        albumRvAlbum.setLayoutManager(new GridLayoutManager(this, 3));
        albumRvAlbum.setAdapter(adapter);

        layout_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadAlbums();
            }
        });

        getHostActivity();
        centerLayout(emptyView = new EmptyView(this));
        emptyView.setOnRefreshListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadAlbums();
            }
        });
        getHostActivity();
        centerLayout(netErrorView = new NetErrorView(this));
        netErrorView.setOnRefreshListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadAlbums();
            }
        });
        loadAlbums();
        adapter.setCheckListener(new PicSelectAdapter.OnCheckListener() {
            @Override
            public void onCheck(CheckBox check, Album album, int position) {
                // Checking past the limit: with five already selected, a sixth tap shows a toast,
                // unchecks the box again and leaves the count at 5.
                if (check.isChecked()) {
                    if (selectedCount >= maxCount) {
                        getHostActivity();
                        ToastUtils.showShort(PicSelectActivity.this, getString(R.string.chat_pic_select_tip));
                        check.setChecked(false);
                        return;
                    }
                    selectedAlbums.add(album);
                    check.setChecked(true);
                    selectedCount += 1;
                    if (selectedCount >= 1) {
                        updateOkButton(true);
                    }
                } else {
                    // Unchecking lowers the count by one whatever its value, for example from 5 to
                    // 4; if it falls below one it is set to 0 and OK is disabled.
                    check.setChecked(false);
                    if (selectedCount == maxCount) {
                        selectedCount -= 1;
                    } else {
                        selectedCount -= 1;
                    }
                    selectedAlbums.remove(album);
                    if (selectedCount <= 0) {
                        selectedCount = 0;
                        updateOkButton(false);
                    }
                }
            }
        });
    }

    /**
     * Shows the refresh spinner until the response arrives, then fills the grid, the empty view or
     * the error view.
     */
    private void loadAlbums() {
        layout_refresh.setRefreshing(true);
        userViewModel.getUserInfo(UserSession.getInstance().getUser().getUid()).observe(this, new Observer<BaseResponse<UserInfo>>() {
            @Override
            public void onChanged(BaseResponse<UserInfo> response) {
                layout_refresh.setRefreshing(false);
                if (response.succeed()) {
                    UserInfo info = response.getData();
                    // A missing user info, host record or public album list each leads to the
                    // empty view with no data; in these cases the current selection is left as it
                    // is.
                    if (!CheckUtils.isNotEmpty(info)) {
                        adapter.setEmptyView(emptyView);
                        adapter.setNewData(null);
                        return;
                    }
                    UserHost userHost = info.getUserHost();
                    if (!CheckUtils.isNotEmpty(userHost)) {
                        adapter.setEmptyView(emptyView);
                        adapter.setNewData(null);
                        return;
                    }
                    List<Album> publicAlbums = userHost.getPublicAlbums();
                    if (!CheckUtils.isNotEmpty(publicAlbums)) {
                        adapter.setEmptyView(emptyView);
                        adapter.setNewData(null);
                        return;
                    }
                    // Only a non-empty album list resets the selection and disables OK before the
                    // grid is refilled.
                    albums.clear();
                    selectedAlbums.clear();
                    selectedCount = 0;
                    updateOkButton(false);
                    for (int i = 0; i < publicAlbums.size(); i++) {
                        Album album = publicAlbums.get(i);
                        // Keeps an album only when its status is PASS and its type is PHOTO; for
                        // example, a PASS album of another type is dropped.
                        if ("PASS".equals(album.getStatus()) && "PHOTO".equals(album.getType())) {
                            albums.add(publicAlbums.get(i));
                        }
                    }
                    adapter.setNewData(albums);
                } else {
                    // A failed response shows the network-error view and a toast with the
                    // response's getMsgI18n text.
                    adapter.setEmptyView(netErrorView);
                    getHostActivity();
                    ToastUtils.showShort(PicSelectActivity.this, response.getMsgI18n());
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // unbinder is null if initData2 never bound the views.
        if (CheckUtils.isNotEmpty(unbinder)) {
            unbinder.unbind();
        }
    }

    @Override
    protected void initViews() {
        setupAlbumList();
        tvOk.setVisibility(View.VISIBLE);
        updateOkButton(false);
    }

    @Override
    protected void onAfterCreate() {
        super.onAfterCreate();
    }

    @Override
    protected void initEvents() {
    }

    @Override
    protected void initData2(@Nullable Bundle savedInstanceState) {
        // The views must be bound here before initViews uses them.
        unbinder = ButterKnife.bind(this);

        userViewModel = ViewModelProviders.of(this).get(UserViewModel.class);
    }

    @OnClick({R.id.iv_back, R.id.tv_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_ok:
                Intent intent = new Intent();
                // Returns the picks in the order they were selected, under the key chatPic.
                intent.putExtra("chatPic", selectedAlbums);
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;
        }
    }

    /**
     * An enabled OK button is shown unselected and a disabled one selected, so the selected state
     * marks the inactive look.
     */
    private void updateOkButton(boolean flag) {
        if (flag) {
            tvOk.setEnabled(true);
            tvOk.setSelected(false);
        } else {
            tvOk.setEnabled(false);
            tvOk.setSelected(true);
        }
    }

    /**
     * Makes the empty and error views fill the list area, with their content centered.
     */
    private void centerLayout(LinearLayoutCompat layout) {
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layout.setLayoutParams(lp);
        layout.setGravity(Gravity.CENTER);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_album;
    }
}
