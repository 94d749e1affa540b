/*
 * Guest home screen: a sliding tab bar over a pager with two HostFragment pages (recommend and
 * follow), plus a match entry that shows a rotating avatar banner. initData builds the tab pages
 * and the GuestViewModel; initViews then binds the views, registers for EventBus events and wires
 * up the tabs, the banner and the list scroll callback. The banner is filled from the view model's
 * random-match response, and a single-thread scheduler ticks every five seconds to fade and rotate
 * avatars on the UI thread while the page is visible. onDestroyView reverses the binding, the
 * scheduler and the EventBus registration done in initViews.
 */
package com.selriria.dranerex.ui.home.fragment;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.selriria.dranerex.AppConstants;
import com.selriria.dranerex.api.response.BaseResponse;
import com.selriria.dranerex.event.EventReporter;
import com.selriria.dranerex.model.MatchRandomUser;
import com.selriria.dranerex.ui.base.BaseFragment;
import com.selriria.dranerex.ui.call.CallFinishDialogFragment;
import com.selriria.dranerex.ui.home.callback.HomeCallback;
import com.selriria.dranerex.ui.home.adapter.GuestHomeTabAdapter;
import com.selriria.dranerex.ui.home.adapter.MatchAvaterBannerAdapter;
import com.selriria.dranerex.ui.home.event.HomeEventSubscriber;
import com.selriria.dranerex.ui.match.ui.MatchActivity;
import com.selriria.dranerex.util.CheckUtils;
import com.selriria.im.util.LogUtils;
import com.selriria.dranerex.util.PrefsHelper;
import com.selriria.dranerex.util.StatusBarUtils;
import com.selriria.dranerex.util.ViewAnimations;
import com.selriria.dranerex.vm.GuestViewModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.SlidingTabLayout;
import com.holo.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GuestHomeFragment extends BaseFragment {

    @BindView(R.id.guest_home_sl_tab)
    SlidingTabLayout mTabSl;
    @BindView(R.id.guest_home_vpr_pager)
    ViewPager mPagerVpr;
    @BindView(R.id.ll_match)
    LinearLayoutCompat llMatch;
    @BindView(R.id.ry_avater)
    RecyclerView ry_avater;
    @BindView(R.id.tv_matching_tip)
    AppCompatTextView tv_matching_tip;
    private Unbinder binding;

    private GuestHomeTabAdapter tabAdapter;

    private GuestViewModel viewModel;

    /**
     * Replaced in startBannerScroll on each successful match response, then shut down and set to
     * null in onDestroyView.
     */
    private ScheduledExecutorService scheduler = Executors.newScheduledThreadPool(1);
    private LinearLayoutManager layoutManager;
    /**
     * Copied from setUserVisibleHint. While it is false, each banner tick does nothing, but the
     * scheduler keeps running.
     */
    private boolean userVisible;
    private CallFinishDialogFragment callFinishDialog;
    /**
     * Full rotation order of avatar URLs from the last response; the adapter itself shows at most
     * two of them.
     */
    private List<String> avatarUrls = new ArrayList<>();
    private MatchAvaterBannerAdapter avatarAdapter;

    public static GuestHomeFragment newInstance() {
        return new GuestHomeFragment();
    }


    /**
     * Hands a callback to BaseHostFragment through a static method. Its onRefresh and onLoadMore
     * animate the match entry with opposite flags, and onRetry only logs.
     */
    public void setupScrollListener() {
        BaseHostFragment.setScrollListener(new HomeCallback() {
            @Override
            public void onRefresh() {
                LogUtils.d("列表滑动", "停止滑动");
                ViewAnimations.animateAlphaTranslate(llMatch, true, false);
            }

            @Override
            public void onLoadMore() {
                LogUtils.d("列表滑动", "滑动");
                ViewAnimations.animateAlphaTranslate(llMatch, false, true);
            }

            @Override
            public void onRetry() {
                LogUtils.d("列表滑动", "惯性滑动");
            }
        });
    }


    private void setupBanner() {
        // Kept in a field because the banner ticker uses it to find the view at position 0.
        layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        ry_avater.setLayoutManager(layoutManager);

        avatarAdapter = new MatchAvaterBannerAdapter();
        ry_avater.setAdapter(avatarAdapter);
        // Reads viewModel, so initData must already have run before initViews reaches this point.
        observeMatchData();
        avatarAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Same report and navigation as tapping the match entry in onViewClicked.
                EventReporter.getInstance().report(getContext(), AppConstants.HOME_EVENT_CATEGORY, AppConstants.HOME_EVENT_LABEL, AppConstants.EVENT_MATCH_ENTRY, null);
                startActivity(MatchActivity.newIntent(getContext(), true, "homepage"));
            }
        });


    }


    /**
     * Each call observes a new LiveData from fetchRandomMatch, tied to this fragment's lifecycle.
     * It is called at setup and again on every HomeEventSubscriber event.
     */
    private void observeMatchData() {
        viewModel.fetchRandomMatch().observe(this, new Observer<BaseResponse<MatchRandomUser>>() {
            @Override
            public void onChanged(BaseResponse<MatchRandomUser> response) {
                // Failed responses are ignored, and the banner keeps whatever it already shows.
                if (response.succeed()) {
                    // Both lists are cleared first so that a repeated response replaces the banner
                    // instead of adding to it.
                    avatarUrls.clear();
                    avatarAdapter.setNewData(new ArrayList<String>());
                    MatchRandomUser data = response.getData();

                    // Example: a num of 12 gives the text "12 " followed by the match_home_tip
                    // string.
                    tv_matching_tip.setText(data.getNum() + " " + getResources().getString(R.string.match_home_tip));
                    if (CheckUtils.isNotEmpty(data.getHeads())) {
                        // With more than two heads, only indices 0 and 1 go into the adapter. For
                        // example, 5 heads shows 2 avatars while avatarUrls holds all 5. With one
                        // or two heads, the list is shown as it is.
                        if (data.getHeads().size() > 2) {
                            for (int i = 0; i < data.getHeads().size(); i++) {
                                if (i <= 1) {
                                    avatarAdapter.addData(data.getHeads().get(i));
                                }
                            }
                        } else {
                            avatarAdapter.setNewData(data.getHeads());
                        }
                        avatarUrls.addAll(data.getHeads());
                        // Runs only when heads is not empty, so the ticker is never started for an
                        // empty list.
                        startBannerScroll();
                    }
                }
            }
        });
    }

    // Every five seconds, fades out the first avatar and rotates the next one into the banner
    private void startBannerScroll() {
        // Stops any ticker left from an earlier response so that tickers do not stack up. A new
        // pool is needed because a shut-down executor accepts no more tasks.
        scheduler.shutdown();
        scheduler = Executors.newScheduledThreadPool(1);
        if (avatarUrls.size() >= 1)
            scheduler.scheduleAtFixedRate(new Runnable() {
                @Override
                public void run() {
                    if (userVisible) {
                        // Views and animators must be used on the UI thread, so the work moves
                        // there from the scheduler thread.
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                View viewup = layoutManager.findViewByPosition(0);
                                // Position 0 has no view until the list has been laid out; that
                                // tick is then skipped.
                                if (CheckUtils.isNotNull(viewup)) {
                                    // Fades the first avatar out over 500 ms. The listener added
                                    // after start still gets the end callback because the
                                    // animation is still running.
                                    ObjectAnimator scaleX = ObjectAnimator.ofFloat(viewup, "alpha", 1.0f, 0f);
                                    scaleX.setDuration(500);
                                    scaleX.setInterpolator(new AccelerateInterpolator());
                                    scaleX.start();
                                    scaleX.addListener(new Animator.AnimatorListener() {
                                        @Override
                                        public void onAnimationStart(Animator animation) {

                                        }

                                        @Override
                                        public void onAnimationEnd(Animator animation) {
                                            // After the fade, the adapter drops its first item and
                                            // appends the current head of avatarUrls, and that
                                            // head is then moved to the end of avatarUrls.
                                            avatarAdapter.remove(0);
                                            avatarAdapter.addData(avatarUrls.get(0));
                                            String needMoveUrl = avatarUrls.remove(0);
                                            avatarUrls.add(avatarUrls.size(), needMoveUrl);
                                        }

                                        @Override
                                        public void onAnimationCancel(Animator animation) {

                                        }

                                        @Override
                                        public void onAnimationRepeat(Animator animation) {

                                        }
                                    });
                                }

                            }
                        });
                    }
                }
            }, 0, 5, TimeUnit.SECONDS);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Set by the pager as this page gains or loses visibility; the banner ticker reads it.
        userVisible = isVisibleToUser;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (binding != null) {
            // Clears the view fields and the match-entry click listener bound in initViews.
            binding.unbind();
        }
        if (CheckUtils.isNotNull(scheduler)) {
            // Set to null after shutdown so that the ticker is not used after the view is gone.
            scheduler.shutdown();
            scheduler = null;
        }
        // Registration happens in initViews, so each view lifecycle registers once and unregisters
        // here. The check avoids unregistering when not registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_guest_home;
    }

    /**
     * Delivered on the main thread, where it observes and loads the match data again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshMatchDataEvent(HomeEventSubscriber event) {
        observeMatchData();
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        List<Fragment> tabFragments = new ArrayList<>();
        // Both tabs use HostFragment; the index tells each page whether it is the recommend or the
        // follow tab.
        tabFragments.add(HostFragment.newInstance(0));
        tabFragments.add(HostFragment.newInstance(1));

        String[] tabTitles = {getString(R.string.tab_home_recommend), getString(R.string.tab_home_follow)};
        tabAdapter = new GuestHomeTabAdapter(getChildFragmentManager(), tabTitles, tabFragments);

        // Scoped to this fragment, so the same GuestViewModel is kept for as long as the fragment
        // lives.
        viewModel = ViewModelProviders.of(this).get(GuestViewModel.class);
    }

    @Override
    protected void initViews(View source) {
        // Paired with the unregister in onDestroyView.
        EventBus.getDefault().register(this);
        binding = ButterKnife.bind(this, source);
        StatusBarUtils.fitStatusBar(getContext(), mTabSl);
        mPagerVpr.setAdapter(tabAdapter);
        mTabSl.setViewPager(mPagerVpr);

        mTabSl.setTablistener(new SlidingTabLayout.TabListener() {
            @Override
            public void onTabSelect(int pos) {
                // Position 0 is reported as the recommend tab and any other position as follow.
                EventReporter.getInstance().report(getContext(), AppConstants.HOME_EVENT_CATEGORY, AppConstants.HOME_EVENT_LABEL, pos == 0 ? AppConstants.EVENT_TAB_RECOMMEND : AppConstants.EVENT_TAB_FOLLOW, null);
            }

        });
        setupBanner();
        setupScrollListener();


    }

    @Override
    protected void initEvents() {

    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.d("app","onResume");
        // A static flag raised elsewhere. The call-finish dialog gets the stored call id and user
        // id, or 0 when either is missing.
        if (AppConstants.backFromCall) {
            callFinishDialog = CallFinishDialogFragment.newInstance(PrefsHelper.getLong2(AppConstants.KEY_CALL_ID, 0L), PrefsHelper.getLong2(AppConstants.KEY_USER_ID, 0L));
            // No dialog is shown if the activity is finishing, but the flag is still cleared, so
            // the dialog appears at most once per flag.
            if (!getActivity().isFinishing())
                callFinishDialog.show(getChildFragmentManager(), "CallFinishDialogFragment");
            AppConstants.backFromCall = false;
        }

    }

    @OnClick({R.id.ll_match})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_match:
                EventReporter.getInstance().report(getContext(), AppConstants.HOME_EVENT_CATEGORY, AppConstants.HOME_EVENT_LABEL, AppConstants.EVENT_MATCH_ENTRY, null);
                startActivity(MatchActivity.newIntent(getContext(), true, "homepage"));
                break;
        }
    }


}
