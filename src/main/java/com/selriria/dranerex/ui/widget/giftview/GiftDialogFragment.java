/*
 * Two-page bottom dialog: a gift page (ShowGiftFragment) and a coin purchase page
 * (GetCoinFragment) in a pager driven by a TabLayout with custom tab views, plus a header that
 * shows the diamond balance. newInstance packs the call, target, source and gift list into
 * arguments. onCreate reads them and subscribes to the activity-scoped GiftViewModel balance
 * value. onCreateView fetches the balance, builds the pages and then the tabs. The recharge link
 * and a GiftBanner bus event switch to the coin page, and a GiftAdapter bus event dismisses the
 * dialog.
 */
package com.selriria.dranerex.ui.widget.giftview;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.selriria.dranerex.AppConstants;
import com.selriria.dranerex.event.EventReporter;
import com.selriria.dranerex.bean.GiftBanner;
import com.selriria.dranerex.bean.GiftAdapter;
import com.selriria.dranerex.model.Gift;
import com.selriria.dranerex.model.GiftList;
import com.selriria.dranerex.ui.widget.NoScrollViewPager;
import com.selriria.dranerex.ui.widget.giftview.view.GetCoinFragment;
import com.selriria.dranerex.util.ToastUtils;
import com.selriria.dranerex.util.DisplayUtils;
import com.selriria.dranerex.util.CheckUtils;
import com.selriria.dranerex.util.JsonUtils;
import com.selriria.im.util.LogUtils;
import com.selriria.dranerex.vm.GiftViewModel;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.reflect.TypeToken;
import com.holo.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GiftDialogFragment extends AppCompatDialogFragment {

    /**
     * Everything goes into the arguments Bundle, which the framework restores when the fragment is
     * recreated. The gift list travels as a JSON string under giftData and is parsed back in
     * loadFragments.
     */
    public static GiftDialogFragment newInstance(long callId, long targetId, String from, boolean showCombo, List<Gift> gifts, boolean isAskFor) {
        Bundle args = new Bundle();
        args.putLong("call_id", callId);
        args.putLong("tid", targetId);
        args.putString("from", from);
        args.putBoolean("show_combo", showCombo);
        args.putString("giftData", JsonUtils.toJson(gifts));
        args.putBoolean("isAskFor", isAskFor);
        GiftDialogFragment fragment = new GiftDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @BindView(R.id.gift_sl_tab)
    TabLayout gift_sl_tab;
    @BindView(R.id.gift_vpr_pager)
    NoScrollViewPager gift_vpr_pager;

    @BindView(R.id.gift_tv_diamond)
    AppCompatTextView giftTvDiamond;
    @BindView(R.id.gift_tv_recharge)
    AppCompatTextView giftTvRecharge;
    @BindView(R.id.rl_gift)
    RelativeLayout rlGift;


    private Unbinder unbinder;
    private String from;
    private long callId;
    private long targetId;
    /**
     * Pages for the pager, with index 0 for gifts and index 1 for coins. The jump handlers rely on
     * this order.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private boolean showCombo;
    private GiftTabAdapter tabAdapter;
    private boolean isAskFor;
    /**
     * Raw JSON of the gift list, as written by newInstance.
     */
    private String giftData;

    private DialogInterface.OnCancelListener cancelListener;
    private GiftViewModel viewModel;


    private void setupTabs() {
        // Keeps the selected tab in step when the page changes by other means, such as
        // setCurrentItem(1).
        gift_vpr_pager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(gift_sl_tab));
        gift_sl_tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View customView = tab.getCustomView();
                TextView tv_tab_title = customView.findViewById(R.id.tv_tab_title);
                View vv_tab_indict = customView.findViewById(R.id.vv_tab_indict);
                vv_tab_indict.setVisibility(View.VISIBLE);
                tv_tab_title.setTextColor(getContext().getResources().getColor(R.color.white));

                gift_vpr_pager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View customView = tab.getCustomView();
                TextView tv_tab_title = customView.findViewById(R.id.tv_tab_title);
                View vv_tab_indict = customView.findViewById(R.id.vv_tab_indict);
                vv_tab_indict.setVisibility(View.INVISIBLE);
                tv_tab_title.setTextColor(getContext().getResources().getColor(R.color.gray2));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tabLayout) {

            }
        });

    }

    private void loadFragments() {
        // The parsed list goes straight to ShowGiftFragment, together with the same ids and flags
        // this dialog received.
        List<Gift> gifts = JsonUtils.fromJson(giftData, new TypeToken<List<Gift>>() {
        }.getType());
        fragments.add(ShowGiftFragment.newInstance(callId, targetId, from, showCombo, gifts, isAskFor));
        // Only "chat" selects the chat recharge source and report, and any other value, including
        // "call", uses the live-gift one. The report is sent when the page is built, whether or
        // not the user ever opens it.
        if (from.equals("chat")) {
            fragments.add(GetCoinFragment.newInstance("message_send_gift_recharge"));
            EventReporter.getInstance().report(getContext(), AppConstants.REPORT_CATEGORY, AppConstants.REPORT_ACTION, AppConstants.REPORT_CHAT_RECHARGE, null);
        } else {
            fragments.add(GetCoinFragment.newInstance("liveGift_Recharge_true"));
            EventReporter.getInstance().report(getContext(), AppConstants.REPORT_CATEGORY, AppConstants.REPORT_ACTION, AppConstants.REPORT_CALL_RECHARGE, null);
        }
    }

    private void addTabs() {
        // Two titles, matching the two pages in fragments by index.
        String[] titles = new String[]{getString(R.string.gifts_string), getString(R.string.coins_string)};
        for (int i = 0; i < titles.length; i++) {
            View mDevelopHeaderView = LayoutInflater.from(getContext()).inflate(R.layout.item_gift_tab, null);
            TextView tv_tab_title = mDevelopHeaderView.findViewById(R.id.tv_tab_title);
            tv_tab_title.setText(titles[i]);
            // The custom view is set before addTab. When the first tab is added to the empty
            // TabLayout, it is selected and fires onTabSelected, which needs that view.
            TabLayout.Tab t = gift_sl_tab.newTab();
            t.setCustomView(mDevelopHeaderView);
            gift_sl_tab.addTab(t);
        }
    }

    private void initArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            callId = bundle.getLong("call_id");
            targetId = bundle.getLong("tid");
            from = bundle.getString("from");
            showCombo = bundle.getBoolean("show_combo");
            isAskFor = bundle.getBoolean("isAskFor");
            giftData = getArguments().getString("giftData");
        }
        viewModel = ViewModelProviders.of(getActivity()).get(GiftViewModel.class);
        // The owner is the fragment, so the observer stays registered after onDestroyView.
        // createDiamondObserver null-checks the view for that period.
        viewModel.getLastGiftId().observe(this, createDiamondObserver());
    }

    private void initPager() {
        // Must run before the adapter is built, so the adapter receives the list with both pages
        // already in it.
        loadFragments();
        // Uses the child fragment manager, so the pages belong to this dialog rather than to the
        // activity.
        tabAdapter = new GiftTabAdapter(getChildFragmentManager(), fragments);
        gift_vpr_pager.setAdapter(tabAdapter);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Dialog dialog = getDialog();
        Window window = dialog.getWindow();
        //下面这句代码用于改变底部对话框的显示高度
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx(341));
        window.setGravity(Gravity.BOTTOM);
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        // Only a cancel, such as back press or an outside touch, reaches the listener.
        // dismissAllowingStateLoss does not.
        if (cancelListener != null) {
            cancelListener.onCancel(dialog);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        setStyle(STYLE_NO_TITLE, R.style.BottomDialogNoDim);
        initArguments();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.dialog_fragment_gifts, container, false);
        unbinder = ButterKnife.bind(this, contentView);
        // Order matters. The balance fetch starts first, the pages exist before the tab listener
        // is attached, and the listener is attached before the tabs are added, so the first tab
        // gets its selected styling.
        loadDiamond(contentView);
        initPager();
        setupTabs();
        addTabs();
        return contentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (CheckUtils.isValid(unbinder)) {
            unbinder.unbind();
        }

        // EventBus was registered in onCreate, and unregistering here ends the dismiss and jump
        // subscriptions when the view goes away.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGiftDialogDimissEvent(GiftAdapter event) {
        dismissAllowingStateLoss();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGiftsJumpEvent(GiftBanner event) {
        // Index 1 is the coin page from loadFragments, and the tab follows through the page-change
        // listener.
        gift_vpr_pager.setCurrentItem(1);
    }

    @OnClick
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.gift_tv_recharge:
                // Same jump as the GiftBanner event: switches to the coin page.
                gift_vpr_pager.setCurrentItem(1);
                break;
            default:
                break;
        }
    }


    @Override
    public void show(FragmentManager fragmentManager, String tag) {
        // Adding with commitAllowingStateLoss lets a show after state save go through. A failing
        // transaction is logged and nothing is shown.
        try {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(this, tag);
            transaction.commitAllowingStateLoss();
        } catch (IllegalStateException exception) {
            LogUtils.d("礼物", exception.getLocalizedMessage());
        }
    }


    private Observer<Long> createDiamondObserver() {
        Observer<Long> observer = diamond -> {
            if (giftTvDiamond != null) {
                giftTvDiamond.setText(String.valueOf(diamond));
            }
        };
        return observer;
    }

    /**
     * This observes with the fragment's view lifecycle as owner, so the callback stops when this
     * fragment's view is gone. The view argument is the root captured in onCreateView.
     */
    private void loadDiamond(View view) {
        // Only the jewel count of the fetched list is used here, because the gift list itself
        // comes from the arguments.
        viewModel.fetchGiftList(callId).observe(getViewLifecycleOwner(), response -> {
            if (response.succeed()) {
                GiftList giftList = response.getData();
                long diamond = giftList.getJewel();

                // the bound view may already be cleared; look it up again
                if (!CheckUtils.isValid(giftTvDiamond)) {
                    giftTvDiamond = (AppCompatTextView) view.findViewById(R.id.gift_tv_diamond);
                }
                giftTvDiamond.setText(String.valueOf(diamond));
            } else {
                ToastUtils.showShort(getContext(), response.getMsg());
            }

        });
    }

    /**
     * The listener is called from onCancel after the default handling runs.
     */
    public void setOnCancelListener(DialogInterface.OnCancelListener listener) {
        this.cancelListener = listener;
    }
}
