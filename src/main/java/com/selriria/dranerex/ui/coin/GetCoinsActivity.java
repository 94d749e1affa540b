/*
 * Full-screen coin store. It loads the balance and coin packages from ChargeViewModel into a
 * two-column CoinAdapter grid, and tapping a package opens PayActivity with that coin and the
 * caller tag. initViews and initEvents use the adapter and view model that initData2 creates, so
 * initData2 must run before them. A RefreshCoinEvent on the default EventBus reloads the list
 * until onDestroy unregisters.
 */
package com.selriria.dranerex.ui.coin;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selriria.dranerex.event.AttributionEvent;
import com.selriria.dranerex.event.AttributionManager;
import com.selriria.dranerex.model.Coin;
import com.selriria.dranerex.model.CoinData;
import com.selriria.dranerex.model.RefreshCoinEvent;
import com.selriria.dranerex.ui.base.BaseActivity;
import com.selriria.dranerex.ui.pay.ChoosePayDialogFragmentPay;
import com.selriria.dranerex.ui.pay.PayActivity;
import com.selriria.dranerex.ui.pay.PayDialogFragmentPay;
import com.selriria.dranerex.util.CheckUtils;
import com.selriria.im.util.LogUtils;
import com.selriria.dranerex.vm.BillingViewModel;
import com.selriria.dranerex.vm.ChargeViewModel;
import com.selriria.dranerex.widget.TitleBarLayout;
import com.holo.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GetCoinsActivity extends BaseActivity {

    @BindView(R.id.layout_titleBar)
    TitleBarLayout layout_titleBar;

    @BindView(R.id.get_coins_tv_balance)
    AppCompatTextView mBalanceTv;

    @BindView(R.id.get_coins_rv_coins)
    RecyclerView mCoinsRv;

    @BindView(R.id.get_coins_tv_get_coins)
    AppCompatTextView mGetCoinsTv;

    private CoinAdapter coinAdapter;
    /**
     * Each successful non-empty load sets this to the first coin, and a row tap sets it to the
     * tapped coin. The get-coins click reads its amount.
     */
    private Coin selectedCoin;

    private ChargeViewModel chargeViewModel;
    private PayDialogFragmentPay payDialog;
    private ChoosePayDialogFragmentPay choosePayDialog;
    /**
     * Caller tag read from the "whichfrom" extra and forwarded to PayActivity on each row tap.
     */
    private String whichFrom = "";

    public static Intent newIntent(Context context, String whichFrom) {
        LogUtils.d("getdiahf", whichFrom);
        Intent intent = new Intent(context, GetCoinsActivity.class);
        // This key must match the one read back in initData2.
        intent.putExtra("whichfrom", whichFrom);
        return intent;
    }

    private void loadCoins() {
        showDefaultLoading();

        // The activity is the lifecycle owner, so results arrive only while it is started and stop
        // after it is destroyed.
        chargeViewModel.getCoinData().observe(this, response -> {

            if (response.succeed()) {
                dismissLoading();
                CoinData data = response.getData();

                long balance = data.getBalance();
                mBalanceTv.setText(String.valueOf(balance));

                List<Coin> coins = data.getCoins();
                // With a null or empty list, no coin is chosen and the button keeps its previous
                // enabled state. setNewData still receives the list.
                if (coins != null && !coins.isEmpty()) {
                    selectedCoin = coins.get(0);
                    selectedCoin.setSelected(false);

                    mGetCoinsTv.setEnabled(true);
                }
                coinAdapter.setNewData(data.getCoins());
            } else {
                showTimedMessage(response.getMsg(), false);
            }
        });
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_get_coins;
    }

    @Override
    protected void initData2(@Nullable Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroy; the pair must stay together.
        EventBus.getDefault().register(this);
        whichFrom = getIntent().getStringExtra("whichfrom");
        coinAdapter = new CoinAdapter(R.layout.item_coin);
        coinAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            selectedCoin = coinAdapter.getItem(position);

            startActivity(PayActivity.createIntent(this, selectedCoin, null, false, whichFrom));
        });

        chargeViewModel = ViewModelProviders.of(this).get(ChargeViewModel.class);
    }

    private void initTitleBar() {
        layout_titleBar.setTitle(getString(R.string.get_coins));
    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this);
        mCoinsRv.setLayoutManager(new GridLayoutManager(this, 2));
        coinAdapter.bindToRecyclerView(mCoinsRv);

        initTitleBar();
        // billing
        new BillingViewModel(this);
    }

    @Override
    protected void initEvents() {
        loadCoins();
    }

    @Override
    protected void onAfterCreate() {
        super.onAfterCreate();
    }

    @OnClick
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.get_coins_tv_get_coins:
                final Bundle bundle = new Bundle();
                bundle.putLong("click_time", System.currentTimeMillis());
                // selectedCoin must be non-null here. It is set by a successful non-empty load,
                // which is also what enables this button, or by a row tap.
                bundle.putString("which_coin", "" + selectedCoin.getAmount());
                // The same event name and the same two fields go to both analytics and
                // AttributionManager.
                analytics.logEvent("Mine_getcoin_Recharge", bundle);

                Map<String, Object> mParams = new HashMap<>();
                mParams.put("click_time", System.currentTimeMillis());
                mParams.put("which_coin", "" + selectedCoin.getAmount());
                AttributionManager.getInstance().sendEvent(new AttributionEvent("Mine_getcoin_Recharge", mParams));
                break;
            default:
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops RefreshCoinEvent from reaching the activity
        // while it tears down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        if (CheckUtils.isNotNull(payDialog)) {
            payDialog.dismiss();
            payDialog = null;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onRefreshCoinEvent(RefreshCoinEvent event) {
        loadCoins();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Any chooser dialog still referenced is dismissed with state loss allowed, which does not
        // throw even if the state is already saved.
        DialogFragment dd = choosePayDialog;
        if (dd != null) {
            dd.dismissAllowingStateLoss();
        }
    }
}
