/*
 * Presents a low-balance top-up dialog with up to three coin packages from ChargeViewModel, an
 * optional per-minute price line and a close control. newInstance() packs the price, cancelability
 * and a source tag into arguments that onCreate reads back. onCreateDialog binds the views, sets
 * cancel behaviour and size, and starts observing coin data, whose results fill the adapter.
 * Tapping a package marks it selected and opens PayActivity with that package and the source tag;
 * closing is reported to an OnCloseListener rather than handled here.
 */
package com.selriria.dranerex.ui.call;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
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

import com.selriria.dranerex.model.Coin;
import com.selriria.dranerex.model.CoinData;
import com.selriria.dranerex.ui.base.PayBaseDialogFragment;
import com.selriria.dranerex.ui.coin.CoinAdapter;
import com.selriria.dranerex.ui.pay.PayActivity;
import com.selriria.dranerex.ui.pay.PayDialogFragmentPay;
import com.selriria.dranerex.util.CheckUtils;
import com.selriria.dranerex.util.DisplayUtils;
import com.selriria.im.util.LogUtils;
import com.selriria.dranerex.util.ToastUtils;
import com.selriria.dranerex.vm.ChargeViewModel;
import com.holo.R;

import java.util.ArrayList;
import java.util.List;

public class UnbalanceDialogPay extends PayBaseDialogFragment {

    @BindView(R.id.unbalance_rv_coins)
    RecyclerView mCoinsRv;
    @BindView(R.id.unbalance_tv_get_coins)
    AppCompatTextView mGetCoinsTv;
    @BindView(R.id.unbalance_tv_price)
    AppCompatTextView mPriceTv;

    /**
     * Holds the per-minute price from the arguments; the price line is hidden when it is zero or
     * negative.
     */
    private long price;
    private boolean cancelable = true;

    private ChargeViewModel chargeViewModel;
    private CoinAdapter coinAdapter;
    private Coin selectedCoin;
    private Unbinder unbinder;
    private PayDialogFragmentPay payDialog;

    private OnCloseListener closeListener;

    private List<Coin> coins = new ArrayList<>();
    private String from;

    public static UnbalanceDialogPay newInstance(long price, boolean cancelable, String from) {
        Bundle args = new Bundle();
        args.putLong("price", price);
        args.putBoolean("cancelable", cancelable);
        args.putString("from", from);

        UnbalanceDialogPay fragment = new UnbalanceDialogPay();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The close icon only notifies closeListener and leaves dismissal to it, while the get-coins
     * text dismisses the dialog directly, even after state has been saved.
     */
    @OnClick
    public void onCloseClicked(View view) {
        switch (view.getId()) {
            case R.id.unbalance_iv_close:
                if (closeListener != null) {
                    closeListener.onClose();
                }
                break;

            case R.id.unbalance_tv_get_coins:
                dismissAllowingStateLoss();
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // getArguments() is read without a check, so the dialog must be created through
        // newInstance().
        price = arguments.getLong("price");
        cancelable = arguments.getBoolean("cancelable");
        from = arguments.getString("from");
        LogUtils.d("fromfrom", from);
        coinAdapter = new CoinAdapter(R.layout.match_getcoin_item);
        // A tap marks only the tapped position selected, redraws the list and enables the
        // get-coins text; PayActivity opens on every tap, including when the package was already
        // selected.
        coinAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            selectedCoin = coinAdapter.getItem(position);

            if (!selectedCoin.isSelected()) {
                List<Coin> data = coinAdapter.getData();
                for (int i = 0; i < data.size(); i++) {
                    data.get(i).setSelected(position == i);
                }
                coinAdapter.notifyDataSetChanged();
                mGetCoinsTv.setEnabled(true);
            }
            startActivity(PayActivity.createIntent(getContext(), selectedCoin, null, false, from));
        });

        // The view model is scoped to this dialog fragment and lasts as long as the fragment does.
        chargeViewModel = ViewModelProviders.of(this).get(ChargeViewModel.class);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        final Context context = getContext();

        View view = View.inflate(context, R.layout.dialog_unbalance, null);
        unbinder = ButterKnife.bind(this, view);

        Dialog dialog = new Dialog(context, R.style.Dialog);
        dialog.setContentView(view);
        // With cancelable set to false, back presses and outside taps no longer cancel the dialog,
        // and the key listener also reports the back key as consumed.
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);

        if (!cancelable) {
            dialog.setOnKeyListener((dialog1, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK);
        }

        final int width = DisplayUtils.dpToPx(335);
        final int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setLayout(width, height);

        // For a price of 60, the host_price string is formatted with 60 and "min".
        if (price > 0) {
            mPriceTv.setVisibility(View.VISIBLE);
            mPriceTv.setText(String.format(getString(R.string.host_price), price, "min"));
        } else {
            mPriceTv.setVisibility(View.GONE);
        }

        // A one-column grid lays the packages out as a single vertical list.
        mCoinsRv.setLayoutManager(new GridLayoutManager(context, 1));
        coinAdapter.bindToRecyclerView(mCoinsRv);

        // observeCoins() registers this fragment as the lifecycle owner, so results arrive only
        // while the fragment is at least started.
        observeCoins();

        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // unbind() clears the bound views; unbinder stays null if onCreateDialog never ran.
        if (unbinder != null) {
            unbinder.unbind();
        }

        if (CheckUtils.isNotNull(payDialog)) {
            payDialog.dismissAllowingStateLoss();
            payDialog = null;
        }
    }

    /**
     * Adds the dialog with a state-loss-tolerant commit; an IllegalStateException is only logged.
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.add(this, tag);
            transaction.commitAllowingStateLoss();


        } catch (IllegalStateException e) {
            LogUtils.d("UnbalanceDialog", e.getLocalizedMessage());
        }
    }

    private void observeCoins() {
        // On success, at most the first three coins are appended to coins, and the first one
        // becomes the default selection; for a list of five, positions 0 to 2 are kept and
        // position 0 is selected. On failure, a short toast shows the server's localized message.
        chargeViewModel.getCoinData().observe(this, response -> {
            if (response.succeed()) {
                CoinData data = response.getData();
                data.getBalance();

                for (int i = 0; i < data.getCoins().size(); i++) {
                    if (i < 3) {
                        coins.add(data.getCoins().get(i));
                    }
                }

                if (coins != null && !coins.isEmpty()) {
                    // 保存默认选择的金币套餐
                    selectedCoin = coins.get(0);
                    selectedCoin.setSelected(true);
                }
                coinAdapter.setNewData(coins);

            } else {
                ToastUtils.showShort(getContext(), response.getMsgI18n());
            }
        });
    }

    /**
     * Set this before the close icon is tapped; otherwise the tap does nothing.
     */
    public void setCloseListener(OnCloseListener closeListener) {
        this.closeListener = closeListener;
    }

    public interface OnCloseListener {
        void onClose();
    }
}
