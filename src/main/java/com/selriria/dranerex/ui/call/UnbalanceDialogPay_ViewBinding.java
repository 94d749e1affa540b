package com.selriria.dranerex.ui.call;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.c.b_2;
import butterknife.c.c_2;

import com.holo.R;

/**
 * Binds the price text, coin list and get-coins text, and sends clicks on get-coins and the close
 * icon to onCloseClicked.
 */
public class UnbalanceDialogPay_ViewBinding implements Unbinder {
    private UnbalanceDialogPay target;
    private View getCoinsView;
    private View closeView;

    @UiThread
    public UnbalanceDialogPay_ViewBinding(final UnbalanceDialogPay target, View view) {
        this.target = target;

        target.mPriceTv = c_2.b(view, R.id.unbalance_tv_price, "field 'mPriceTv'", AppCompatTextView.class);
        target.mCoinsRv = c_2.b(view, R.id.unbalance_rv_coins, "field 'mCoinsRv'", RecyclerView.class);
        // The get-coins view is both the mGetCoinsTv field and a click target. It is looked up
        // once and then typed as AppCompatTextView.
        View getCoinsTvView = c_2.a(view, R.id.unbalance_tv_get_coins, "field 'mGetCoinsTv' and method 'onCloseClicked'");
        target.mGetCoinsTv = c_2.a(getCoinsTvView, R.id.unbalance_tv_get_coins, "field 'mGetCoinsTv'", AppCompatTextView.class);
        this.getCoinsView = getCoinsTvView;
        getCoinsTvView.setOnClickListener(new b_2() {
            @Override
            public void a(View v) {
                target.onCloseClicked(v);
            }
        });
        View closeIvView = c_2.a(view, R.id.unbalance_iv_close, "method 'onCloseClicked'");
        this.closeView = closeIvView;
        // Both clickable views share one handler, which tells them apart by view id.
        closeIvView.setOnClickListener(new b_2() {
            @Override
            public void a(View v) {
                target.onCloseClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void a() {
        UnbalanceDialogPay target = this.target;
        // Throws on a second call, because target is cleared before anything else.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPriceTv = null;
        target.mCoinsRv = null;
        target.mGetCoinsTv = null;

        // Listeners are removed so the views no longer hold a reference to the dialog.
        getCoinsView.setOnClickListener(null);
        getCoinsView = null;
        closeView.setOnClickListener(null);
        closeView = null;
    }
}
