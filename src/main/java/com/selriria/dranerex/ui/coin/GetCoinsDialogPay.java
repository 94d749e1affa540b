/*
 * Bottom-sheet dialog that shows the balance and coin packages in a three-column CoinAdapter grid.
 * Tapping a package not flagged selected logs the choice and opens PayActivity for it. onCreate
 * builds the adapter, analytics and ChargeViewModel; onCreateDialog then inflates and binds the
 * views, attaches the adapter and starts observing. Observation therefore starts only after the
 * views it writes to exist. The back and recharge buttons both close the dialog, and onDestroyView
 * unbinds and reports a recharge event chosen by whether payDialog is set.
 */
package com.selriria.dranerex.ui.coin;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.selriria.dranerex.event.AttributionEvent;
import com.selriria.dranerex.event.AttributionManager;
import com.selriria.dranerex.model.Coin;
import com.selriria.dranerex.model.CoinData;
import com.selriria.dranerex.ui.base.PayBaseDialogFragment;
import com.selriria.dranerex.ui.pay.PayActivity;
import com.selriria.dranerex.ui.pay.PayDialogFragmentPay;
import com.selriria.dranerex.util.CheckUtils;
import com.selriria.im.util.LogUtils;
import com.selriria.dranerex.util.ToastUtils;
import com.selriria.dranerex.vm.ChargeViewModel;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.holo.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GetCoinsDialogPay extends PayBaseDialogFragment {

    private Unbinder unbinder;

    private CoinAdapter coinAdapter;
    private Coin selectedCoin;

    private ChargeViewModel chargeViewModel;

    @BindView(R.id.get_coins_tv_balance)
    AppCompatTextView mBalanceTv;

    @BindView(R.id.get_coins_rv_coins)
    RecyclerView mCoinsRv;

    @BindView(R.id.get_coins_tv_recharge)
    AppCompatTextView mRechargeTv;

    public FirebaseAnalytics analytics;//firebase

    private PayDialogFragmentPay payDialog;

    /**
     * Caller tag passed to PayActivity. Only the one-argument constructor sets it; the no-argument
     * one leaves it null.
     */
    private String whichFrom;

    public GetCoinsDialogPay() {
    }

    public GetCoinsDialogPay(String whichFrom) {
        this.whichFrom = whichFrom;
    }

    public static GetCoinsDialogPay newInstance(String whichFrom) {
        return new GetCoinsDialogPay(whichFrom);
    }

    /**
     * Both handled buttons only dismiss, with state loss allowed so that a click after state is
     * saved does not throw.
     */
    @OnClick
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.get_coins_iv_back:
                dismissAllowingStateLoss();
                break;
            case R.id.get_coins_tv_recharge:
                dismissAllowingStateLoss();
                break;
            default:
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        analytics = FirebaseAnalytics.getInstance(getContext());
        coinAdapter = new CoinAdapter(R.layout.item_coin_dialog);

        coinAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            selectedCoin = coinAdapter.getItem(position);
            // Guarded by the coin's own selected flag, so tapping a coin already flagged selected
            // does nothing.
            if (!selectedCoin.isSelected()) { // choose a new coin
                coinAdapter.notifyDataSetChanged();
                mRechargeTv.setEnabled(true);

                final Bundle bundle = new Bundle();
                bundle.putLong("click_time", System.currentTimeMillis());
                bundle.putString("which_coin", "" + selectedCoin.getAmount());
                // Logged to Firebase and to AttributionManager under the same event name and
                // fields.
                analytics.logEvent("Mine_getcoin_Recharge", bundle);

                Map<String, Object> mParams = new HashMap<>();
                mParams.put("click_time", System.currentTimeMillis());
                mParams.put("which_coin", "" + selectedCoin.getAmount());
                AttributionManager.getInstance().sendEvent(new AttributionEvent("Mine_getcoin_Recharge", mParams));
                mParams.clear();
                mParams.put("paycode", selectedCoin.getAmount());
                // PayActivity gets the coin, null, false and the caller tag, the same arguments
                // GetCoinsActivity passes.
                startActivity(PayActivity.createIntent(getContext(), selectedCoin, null, false, whichFrom));
            }
        });

        chargeViewModel = ViewModelProviders.of(this).get(ChargeViewModel.class);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Context context = getContext();

        View root = View.inflate(context, R.layout.dialog_get_coins, null);
        // Binding must happen before the code below touches mCoinsRv, mBalanceTv and mRechargeTv.
        unbinder = ButterKnife.bind(this, root);

        Dialog dialog = new Dialog(context, R.style.BottomDialog);
        dialog.setContentView(root);
        // The dialog can be cancelled by the back key or by a touch outside its window.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        Window window = dialog.getWindow();
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, giving full width and content height; the
        // next line pins it to the bottom edge.
        window.setLayout(-1, -2); // full width
        window.setGravity(Gravity.BOTTOM);

        mCoinsRv.setLayoutManager(new GridLayoutManager(context, 3));
        coinAdapter.bindToRecyclerView(mCoinsRv);

        observeCoins();

        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            // unbind nulls the bound fields, so nothing may touch mBalanceTv, mCoinsRv or
            // mRechargeTv after this point.
            unbinder.unbind();
        }
        // With payDialog set, the true events are sent, then the dialog is dismissed and cleared.
        // Otherwise analytics gets liveGift_Rechargefalse.
        if (CheckUtils.isNotNull(payDialog)) {

            final Bundle bundle = new Bundle();
            bundle.putLong("click_time", System.currentTimeMillis());
            bundle.putString("liveGift_Recharge_true", "true");
            analytics.logEvent("liveGift_Recharge_true", bundle);

            Map<String, Object> mParams = new HashMap<>();
            mParams.put("click_time", System.currentTimeMillis());
            mParams.put("liveGift_Recharge_true", "true");
            AttributionManager.getInstance().sendEvent(new AttributionEvent("liveGift_Recharge_true", mParams));
            payDialog.dismissAllowingStateLoss();

            payDialog = null;
        } else {
            final Bundle bundle = new Bundle();
            bundle.putLong("click_time", System.currentTimeMillis());
            bundle.putString("liveGift_Rechargefalse", "false");
            analytics.logEvent("liveGift_Rechargefalse", bundle);

            Map<String, Object> mParams = new HashMap<>();
            mParams.put("click_time", System.currentTimeMillis());
            mParams.put("liveGift_Recharge_true", "false");
            AttributionManager.getInstance().sendEvent(new AttributionEvent("liveGift_Recharge_true", mParams));
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            FragmentTransaction ft = manager.beginTransaction();
            ft.add(this, tag);
            ft.commitAllowingStateLoss();
        } catch (IllegalStateException e) {
            LogUtils.d("GetCoinsDialog", e.getLocalizedMessage());
        }
    }

    private void observeCoins() {
        // The fragment is the lifecycle owner, so updates arrive while it is started and stop once
        // it is destroyed.
        chargeViewModel.getCoinData().observe(this, response -> {
            if (response.succeed()) {

                CoinData data = response.getData();

                long balance = data.getBalance();
                mBalanceTv.setText(String.valueOf(balance));

                List<Coin> coins = data.getCoins();
                // Only a non-empty list enables recharge. No coin is preselected here, unlike in
                // GetCoinsActivity.
                if (coins != null && !coins.isEmpty()) {
                    mRechargeTv.setEnabled(true);
                }

                coinAdapter.setNewData(data.getCoins());
            } else {
                // A failure shows the response message as a short toast, and the list keeps its
                // current data.
                ToastUtils.showShort(getContext(), response.getMsg());
            }
        });
    }
}
