/*
 * Shows coin packages in a paged grid with dot indicators and starts payment when a package is
 * tapped. initViews binds the views, creates ChargeViewModel and calls requestCoins. requestCoins
 * shows a loading layer, observes the coin data and, on success with a valid list, hands the list
 * to showCoins. showCoins loads the pages, adds one radio dot per page and keeps the checked dot
 * in step with page swipes. Taps, and the teardown of the view, are reported both to Firebase
 * Analytics and to AttributionManager.
 */
package com.selriria.dranerex.ui.widget.giftview.view;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.selriria.dranerex.bean.GiftAdapter;
import com.selriria.dranerex.event.AttributionEvent;
import com.selriria.dranerex.event.AttributionManager;
import com.selriria.dranerex.model.Coin;
import com.selriria.dranerex.ui.base.BaseFragment;
import com.selriria.dranerex.ui.pay.PayActivity;
import com.selriria.dranerex.ui.pay.PayDialogFragmentPay;
import com.selriria.dranerex.ui.widget.giftview.holder.GetCoinPageHolderFactory;
import com.selriria.dranerex.util.CheckUtils;
import com.selriria.dranerex.util.DisplayUtils;
import com.selriria.dranerex.util.ToastUtils;
import com.selriria.dranerex.vm.ChargeViewModel;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.dranerex.widget.pageMenuLibrary.adapter.ItemClickListener;
import com.dranerex.widget.pageMenuLibrary.view.PageLayout;
import com.holo.R;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GetCoinFragment extends BaseFragment {
    @BindView(R.id.layout_page)
    PageLayout layoutPage;

    @BindView(R.id.rg_indicator)
    RadioGroup rg_indicator;

    @BindView(R.id.ll_loading)
    LinearLayoutCompat ll_loading;

    private Unbinder unbinder;
    private GetCoinPageHolderFactory adapter;
    private ChargeViewModel chargeViewModel;
    /**
     * Last coin tapped, set in the click listener before its selected flag is checked.
     */
    private Coin selectedCoin;
    /**
     * Caller tag read from the arguments in initEvents and passed on to PayActivity.
     */
    private String from;
    /**
     * One dot per page in page order, so a page index picks its dot directly.
     */
    private List<RadioButton> indicators;

    public FirebaseAnalytics analytics;
    private PayDialogFragmentPay payDialog;

    private void hideLoading() {
        ll_loading.setVisibility(View.GONE);
    }

    /**
     * The tag is stored under "from". initEvents dereferences getArguments(), so the fragment
     * should be built through this method.
     */
    public static GetCoinFragment newInstance(String from) {
        Bundle bundle = new Bundle();
        bundle.putString("from", from);
        GetCoinFragment getCoinFragment = new GetCoinFragment();
        getCoinFragment.setArguments(bundle);
        return getCoinFragment;
    }

    @Override
    protected void initEvents() {
        from = getArguments().getString("from");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_get_coins;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
    }

    @Override
    protected void initViews(View parent) {
        // Binding must come before requestCoins, which shows ll_loading at once.
        unbinder = ButterKnife.bind(this, parent);

        // Created here because onDestroyView logs through it, so initViews must have run before
        // teardown.
        analytics = FirebaseAnalytics.getInstance(getContext());

        // The view model is scoped to this fragment, so the same instance is returned for as long
        // as the fragment exists.
        chargeViewModel = ViewModelProviders.of(this).get(ChargeViewModel.class);
        requestCoins();
    }

    @Override
    public void onDestroyView() {
        // After unbind, the three bound view fields are null.
        super.onDestroyView();
        if (CheckUtils.isValid(unbinder)) {
            unbinder.unbind();
        }

        // Report whether a pay dialog was still open when the view goes away
        if (CheckUtils.isValid(payDialog)) {
            // Firebase gets the event liveGift_Recharge_true here, and the attribution event of
            // the same name carries "true"; both are stamped with the current time.
            Bundle bundle = new Bundle();
            bundle.putLong("click_time", System.currentTimeMillis());
            bundle.putString("liveGift_Recharge_true", "true");
            analytics.logEvent("liveGift_Recharge_true", bundle);

            Map<String, Object> eventValues = new HashMap<>();
            eventValues.put("click_time", System.currentTimeMillis());
            eventValues.put("liveGift_Recharge_true", "true");
            AttributionEvent event = new AttributionEvent("liveGift_Recharge_true", eventValues);
            AttributionManager.getInstance().sendEvent(event);
            // dismissAllowingStateLoss tolerates the fragment state already being saved, and
            // clearing the field drops the reference to the dialog.
            payDialog.dismissAllowingStateLoss();
            payDialog = null;
        }else {
            // Firebase gets the event liveGift_Rechargefalse here, while the attribution event
            // keeps the name liveGift_Recharge_true and carries "false".
            Bundle bundle = new Bundle();
            bundle.putLong("click_time", System.currentTimeMillis());
            bundle.putString("liveGift_Rechargefalse", "false");
            analytics.logEvent("liveGift_Rechargefalse", bundle);

            Map<String, Object> eventValues = new HashMap<>();
            eventValues.put("click_time", System.currentTimeMillis());
            eventValues.put("liveGift_Recharge_true", "false");
            AttributionEvent event = new AttributionEvent("liveGift_Recharge_true", eventValues);
            AttributionManager.getInstance().sendEvent(event);
        }
    }

    private void requestCoins() {
        showLoading();
        // With the fragment as owner, results arrive only while it is at least started. Every
        // response hides the loading layer: a failure toasts the server message, and a success
        // with an invalid coin list leaves the page empty.
        chargeViewModel.getCoinData().observe(this, response -> {
            hideLoading();
            if (response.succeed()) {
                List<Coin> coins = response.getData().getCoins();
                if (CheckUtils.isValid(coins)) {
                    showCoins(coins);
                }
            } else {
                ToastUtils.showShort(getContext(), response.getMsg());
            }
        });
    }

    private void showCoins(List<Coin> coins) {
        // A new factory is made for each load; PageLayout uses it to create GetCoinPageHolder
        // cells.
        adapter = new GetCoinPageHolderFactory();

        layoutPage.loadData(getContext(), coins, adapter, new ItemClickListener() {
            @Override
            public void onItemClick(int position, Object o) {
                Coin coin = (Coin) o;
                selectedCoin = coin;
                // Only a coin not already marked selected triggers the recharge reports and
                // PayActivity; the GiftAdapter event below is posted on every tap.
                if (!selectedCoin.isSelected()) {
                    Bundle bundle = new Bundle();
                    bundle.putLong("click_time", System.currentTimeMillis());
                    // The amount is sent as text, so 500 becomes "500".
                    bundle.putString("which_coin", selectedCoin.getAmount() + "");

                    analytics.logEvent("Mine_getcoin_Recharge", bundle);

                    Map<String, Object> eventValues = new HashMap<>();
                    eventValues.put("click_time", System.currentTimeMillis());
                    eventValues.put("which_coin", selectedCoin.getAmount() + "");
                    AttributionEvent event = new AttributionEvent("Mine_getcoin_Recharge", eventValues);
                    AttributionManager.getInstance().sendEvent(event);

                    eventValues.clear();
                    eventValues.put("paycode", selectedCoin.getAmount());
                    // PayActivity receives the tapped coin and the caller tag from the arguments.
                    startActivity(PayActivity.createIntent(getContext(), selectedCoin, null
                            , false, from));
                }
                EventBus.getDefault().post(new GiftAdapter());
            }
        });

        // Each dot is a 5dp square radio button with a 7dp left margin; inside the RadioGroup,
        // checking one dot unchecks the previous one.
        indicators = new ArrayList<>();
        for (int i = 0; i < layoutPage.getPageCount(); i++) {
            RadioButton indicator = new RadioButton(getContext());
            indicators.add(indicator);
            indicator.setButtonDrawable(R.drawable.bg_get_coin_indicator);
            RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(DisplayUtils.dpToPx(5),
                    DisplayUtils.dpToPx(5));
            params.leftMargin = DisplayUtils.dpToPx(7);
            rg_indicator.addView(indicator, params);
        }

        layoutPage.setOnPageListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The page index selects the dot directly, which relies on indicators holding
                // getPageCount entries in page order.
                if (indicators != null && !indicators.isEmpty()) {
                    indicators.get(position).setChecked(true);
                }
            }
        });

        // The first dot starts checked, because ViewPager sends no page-selected callback for its
        // initial page.
        if (indicators != null && !indicators.isEmpty()) {
            indicators.get(0).setChecked(true);
        }
    }

    private void showLoading() {
        ll_loading.setVisibility(View.VISIBLE);
    }
}
