/*
 * Shows a low-balance dialog that lists up to three coin packages. Tapping a package opens the
 * payment screen for that coin. newInstance stores the cancelable flag in the arguments and shows
 * the dialog at once; onCreate reads the flag back, and onCreateDialog builds the window, binds
 * the list and starts loading coins. The close button calls the registered close listener before
 * it dismisses the dialog.
 */
package com.selriria.dranerex.ui.match.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.selriria.dranerex.model.Coin;
import com.selriria.dranerex.model.CoinData;
import com.selriria.dranerex.ui.base.PayBaseDialogFragment;
import com.selriria.dranerex.ui.dialogaction.OnCloseListener;
import com.selriria.dranerex.ui.pay.PayActivity;
import com.selriria.dranerex.ui.pay.PayDialogFragmentPay;
import com.selriria.dranerex.util.CheckUtils;
import com.selriria.dranerex.util.DisplayUtils;
import com.selriria.dranerex.util.ToastUtils;
import com.selriria.dranerex.vm.ChargeViewModel;
import com.holo.R;

import java.util.ArrayList;
import java.util.List;

public class MatchCallNoBalanceDialogFramentPay extends PayBaseDialogFragment {


    @BindView(R.id.ry_balance_list)
    RecyclerView ry_balance_list;
    private Context context;
    private Unbinder unbinder;
    private boolean cancelable = true;
    private GetMatchCoinAdapter coinAdapter;
    private ChargeViewModel chargeViewModel;
    private List<Coin> coins = new ArrayList<>();
    private PayDialogFragmentPay payDialog;

    private OnCloseListener closeListener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments must not be null here, so the dialog has to be created through newInstance,
        // which sets "cancelable".
        cancelable = getArguments().getBoolean("cancelable");
        chargeViewModel = ViewModelProviders.of(this).get(ChargeViewModel.class);
        coinAdapter = new GetMatchCoinAdapter(R.layout.match_getcoin_item);
        // An item-child tap opens the payment screen for the coin at that position, with the
        // source tag "MatchCall".
        coinAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            Coin coin = coinAdapter.getItem(position);
            startActivity(PayActivity.createIntent(getContext(), coin, null, false,"MatchCall"));
        });
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The inflated layout's context is kept in the context field for building the dialog and
        // its grid.
        View beautyInfoDialogLayout = View.inflate(context = getContext(), R.layout.dialog_match, null);
        unbinder = ButterKnife.bind(this, beautyInfoDialogLayout);

        Dialog dialog = new Dialog(context, R.style.Dialog);
        dialog.setContentView(beautyInfoDialogLayout);
        // The same flag controls both the back key and taps outside. With false, only the close
        // button dismisses the dialog.
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);

        // Fixed width of 335 dp converted to pixels. The height follows the content.
        dialog.getWindow().setLayout(DisplayUtils.dpToPx(335) , ViewGroup.LayoutParams.WRAP_CONTENT);

        // A one-column grid lays the packages out as a single vertical list.
        ry_balance_list.setLayoutManager(new GridLayoutManager(context, 1));
        coinAdapter.bindToRecyclerView(ry_balance_list);
        loadCoins();

        // The listener runs before the dialog is dismissed, so the caller can react, for example
        // by closing its own screen.
        beautyInfoDialogLayout.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CheckUtils.isNotEmpty(closeListener)) {
                    closeListener.onClose();
                }
                dismissAllowingStateLoss();
            }
        });

        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (CheckUtils.isNotEmpty(unbinder)) {
            unbinder.unbind();
        }
        if(CheckUtils.isNotEmpty(payDialog)){
            payDialog.dismissAllowingStateLoss();
            payDialog = null;
        }

    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        // Adds the fragment and commits with state loss allowed. Any exception is caught, and in
        // that case the dialog simply does not appear.
        try {
            FragmentTransaction ft = manager.beginTransaction();
            ft.add(this, tag);
            ft.commitAllowingStateLoss();
        } catch (Exception e) {
        }
    }

    /**
     * Creates the dialog, shows it immediately through the given manager with the tag "dialog",
     * and returns it so the caller can attach a close listener.
     */
    public static MatchCallNoBalanceDialogFramentPay newInstance(FragmentManager fragmentManager, boolean cancelable) {
        Bundle arguments = new Bundle();
        arguments.putBoolean("cancelable", cancelable);
        MatchCallNoBalanceDialogFramentPay dialog = new MatchCallNoBalanceDialogFramentPay();
        dialog.setArguments(arguments);
        dialog.show(fragmentManager, "dialog");
        return dialog;
    }

    public void setCloseListener(OnCloseListener closeListener) {
        this.closeListener = closeListener;
    }

    private void loadCoins() {
        // A successful reply keeps only the first three coins. For a list of five, indices 0, 1
        // and 2 are added and 3 and 4 are skipped. A failed reply shows a toast, and a null reply
        // is ignored.
        chargeViewModel.getCoinData().observe(this, response -> {
            if (CheckUtils.isNotEmpty(response)) {
                if (response.succeed()) {
                    CoinData data = response.getData();
                    for (int i = 0; i < data.getCoins().size(); i++) {
                        if (i < 3) {
                            coins.add(data.getCoins().get(i));
                        }
                    }
                    coinAdapter.setNewData(coins);
                } else {
                    ToastUtils.showShort(getContext(), response.getMsgI18n());
                }

            }
        });
    }


}
