/*
 * Wires GetCoinsDialogPay's balance, list and recharge fields to views found in the given root. It
 * routes taps on both the recharge and back buttons to the single onClick, which tells them apart
 * by view id. unbind clears the fields and both listeners.
 */
package com.selriria.dranerex.ui.coin;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.holo.R;

public class GetCoinsDialogPay_ViewBinding implements Unbinder {

    private GetCoinsDialogPay target;

    private View get_coins_recharge_tvView;
    private View get_coins_backView;

    @UiThread
    public GetCoinsDialogPay_ViewBinding(GetCoinsDialogPay target, View source) {

        this.target = target;

        // Each required lookup throws IllegalStateException naming the field when the id is absent
        // or the view is of another type.
        target.mBalanceTv = Utils.findRequiredViewAsType(source, R.id.get_coins_tv_balance, "field 'mBalanceTv'", AppCompatTextView.class);
        target.mCoinsRv = Utils.findRequiredViewAsType(source, R.id.get_coins_rv_coins, "field 'mCoinsRv'", RecyclerView.class);

        View view;
        view = Utils.findRequiredView(source, R.id.get_coins_tv_recharge, "field 'mRechargeTv' and method 'onClick'");
        target.mRechargeTv = Utils.castView(view, R.id.get_coins_tv_recharge, "field 'mRechargeTv'", AppCompatTextView.class);
        get_coins_recharge_tvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        // The back button has a click handler but no field, so this kept reference is the only way
        // unbind can detach it.
        view = Utils.findRequiredView(source, R.id.get_coins_iv_back, "method 'onClick'");
        get_coins_backView = view;
        // Debouncing drops repeat clicks until the first one is handled on the main thread.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {

        GetCoinsDialogPay target = this.target;
        // Clearing target first makes a second unbind throw instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBalanceTv = null;
        target.mCoinsRv = null;
        target.mRechargeTv = null;

        get_coins_recharge_tvView.setOnClickListener(null);
        get_coins_recharge_tvView = null;

        get_coins_backView.setOnClickListener(null);
        get_coins_backView = null;
    }
}
