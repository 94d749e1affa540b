/*
 * One pager page of the guest home. It shows a row of label tabs, each holding a BaseHostFragment
 * for this page's tab index and the label's id. The index comes from the arguments and later picks
 * which analytics event a tab tap sends. Tabs start with a local "All" label, and the labels
 * fetched through GuestViewModel are appended to it. When the response arrives, the pager adapter
 * gets its titles and fragments and a custom tab view is inflated for each title. The tab listener
 * keeps the pager and the tab styling in sync.
 */
package com.selriria.dranerex.ui.home.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.selriria.dranerex.AppConstants;
import com.selriria.dranerex.api.response.BaseResponse;
import com.selriria.dranerex.event.EventReporter;
import com.selriria.dranerex.model.Label;
import com.selriria.dranerex.ui.base.BaseFragment;
import com.selriria.dranerex.ui.home.adapter.HostTabAdapter;
import com.selriria.dranerex.util.CheckUtils;
import com.selriria.im.util.LogUtils;
import com.selriria.dranerex.util.ToastUtils;
import com.selriria.dranerex.vm.GuestViewModel;
import com.google.android.material.tabs.TabLayout;
import com.holo.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HostFragment extends BaseFragment {

    private Unbinder binding;
    @BindView(R.id.host_sl_tab)
    TabLayout mTabSl;
    @BindView(R.id.host_vpr_pager)
    public ViewPager mPagerVpr;

    private HostTabAdapter pagerAdapter;
    private GuestViewModel viewModel;
    /**
     * Points to the last BaseHostFragment created in the label loop.
     */
    private BaseHostFragment tabFragment;
    /**
     * Read from the "tab_index" argument; 0 selects recommend events and any other value selects
     * follow events.
     */
    private int tabIndex;
    private List<Label> tabLabels = new ArrayList<>();
    private List<String> tabTitles = new ArrayList<>();
    private List<Fragment> tabFragments = new ArrayList<>();

    public static HostFragment newInstance(int tabIndex) {
        Bundle args = new Bundle();
        // Key read back in initData, which uses 0 as the default.
        args.putInt("tab_index", tabIndex);
        LogUtils.d("fsdafadsgsafdgas5555555", tabIndex + "fasf");
        HostFragment fragment = new HostFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (binding != null) {
            // Reset so that the automatic first-tab selection on the next view is again not
            // reported.
            firstTabSelected = false;
            binding.unbind();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_host;
    }

    /**
     * False until the first onTabSelected, which comes when addTabViews adds the first tab to an
     * empty TabLayout.
     */
    private boolean firstTabSelected = false;

    private void setupTabListeners() {
        // Keeps the tab indicator in step when the user swipes the pager.
        mPagerVpr.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabSl));
        mTabSl.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Every tab here is created by addTabViews with an item_host_tab custom view, so
                // getCustomView and tv_tab are present.
                TextView tvContent = (TextView) tab.getCustomView().findViewById(R.id.tv_tab);
                tvContent.setBackground(getContext().getDrawable(R.drawable.shape_tab_select_bg));
                tvContent.setTextColor(getContext().getResources().getColor(R.color.white));
                mPagerVpr.setCurrentItem(tab.getPosition());
                // The automatic selection of the first tab is not reported
                if (firstTabSelected) {
                    LogUtils.d("afafafsa", tvContent.getText().toString() + "tabTitles" + tabTitles.size() + "==========" + tabIndex);
                    Map<String, Object> map = new HashMap<>();
                    // The tab's visible text is sent under the "language" key.
                    map.put("language", tvContent.getText().toString());
                    if (tabIndex == 0)
                        EventReporter.getInstance().report(getContext(), AppConstants.HOME_EVENT_CATEGORY, AppConstants.HOME_EVENT_LABEL, AppConstants.EVENT_RECOMMEND_LABEL_TAB, map);
                    else
                        EventReporter.getInstance().report(getContext(), AppConstants.HOME_EVENT_CATEGORY, AppConstants.HOME_EVENT_LABEL, AppConstants.EVENT_FOLLOW_LABEL_TAB, map);
                } else {
                    firstTabSelected = true;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView tvContent = (TextView) tab.getCustomView().findViewById(R.id.tv_tab);
                tvContent.setBackground(getContext().getDrawable(R.drawable.shape_tab_bg));
                tvContent.setTextColor(getContext().getResources().getColor(R.color.dark_gray));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    private void addTabViews() {
        for (int i = 0; i < tabTitles.size(); i++) {
            // One custom tab view per title, inflated without a parent because the TabLayout
            // attaches it.
            View tabView = LayoutInflater.from(getContext()).inflate(R.layout.item_host_tab, null);
            TextView tvTab = tabView.findViewById(R.id.tv_tab);
            tvTab.setText(tabTitles.get(i));
            TabLayout.Tab tab = mTabSl.newTab();
            tab.setCustomView(tabView);
            mTabSl.addTab(tab);
        }
    }

    @Override
    protected void initEvents() {
        //设置第一个按钮为全部
        Label labelFirst = new Label();
        // Added to tabLabels before fetched labels are appended, so it comes first as long as this
        // runs before the response arrives; its id 0 is passed to BaseHostFragment like any other
        // label id.
        labelFirst.setId(0L);
        labelFirst.setLabel("All");
        tabLabels.add(labelFirst);
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        tabIndex = 0;
        Bundle args = getArguments();
        if (args != null) {
            tabIndex = args.getInt("tab_index", 0);
        }

        viewModel = ViewModelProviders.of(this).get(GuestViewModel.class);
        // The observer uses pagerAdapter, which is assigned just below, so it relies on the
        // response coming in after initData finishes.
        viewModel.fetchLabels().observe(this, new Observer<BaseResponse<List<Label>>>() {
            @Override
            public void onChanged(BaseResponse<List<Label>> res) {
                dismissLoading();
                if (res.succeed()) {
                    if (CheckUtils.isNotEmpty(res.getData())) {
                        tabLabels.addAll(res.getData());
                    }
                    // Labels with empty text get neither a fragment nor a title, so the titles and
                    // fragments stay the same length and in the same order.
                    for (Label item : tabLabels) {
                        if (CheckUtils.isNotEmpty(item.getLabel())) {
                            tabFragments.add(tabFragment = BaseHostFragment.newInstance(tabIndex, item.getId()));
                            tabTitles.add(item.getLabel());
                        }
                    }
                    // The titles go to the adapter before the tab views are added, so the first
                    // tab's automatic selection can already page to a fragment.
                    pagerAdapter.setTabs(tabTitles.toArray(new String[tabTitles.size()]), tabFragments);
                    addTabViews();
                } else {
                    // On failure the tabs and pager stay empty and the server message is shown.
                    ToastUtils.showShort(getContext(), res.getMsg());
                }
            }
        });

        pagerAdapter = new HostTabAdapter(getChildFragmentManager(), getContext());
    }

    @Override
    protected void initViews(View source) {
        binding = ButterKnife.bind(this, source);
        // The adapter has no tabs until the label response calls setTabs.
        mPagerVpr.setAdapter(pagerAdapter);
        setupTabListeners();
    }


}
