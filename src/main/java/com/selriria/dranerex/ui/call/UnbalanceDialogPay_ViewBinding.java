/*
 * Binds UnbalanceDialogPay's price text, coin list and get-coins text from the inflated layout.
 * Taps on both the get-coins text and the close icon go to the same onCloseClicked(View), which
 * tells them apart by id. unbind() clears the three fields and both listeners, and throws if
 * called a second time.
 */
package com.selriria.dranerex.ui.call;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.holo.R;

public class UnbalanceDialogPay_ViewBinding implements Unbinder {
    private UnbalanceDialogPay target;
    private View getCoinsView;
    private View closeView;

    @UiThread
    public UnbalanceDialogPay_ViewBinding(final UnbalanceDialogPay target, View view) {
        this.target = target;

        target.mPriceTv = Utils.findRequiredViewAsType(view, R.id.unbalance_tv_price, "field 'mPriceTv'", AppCompatTextView.class);
        target.mCoinsRv = Utils.findRequiredViewAsType(view, R.id.unbalance_rv_coins, "field 'mCoinsRv'", RecyclerView.class);
        // The get-coins view is fetched once and serves both as the mGetCoinsTv field, after a
        // checked cast, and as a click source; a view of the wrong class fails the cast, with the
        // field named in the error message.
        View getCoinsTvView = Utils.findRequiredView(view, R.id.unbalance_tv_get_coins, "field 'mGetCoinsTv' and method 'onCloseClicked'");
        target.mGetCoinsTv = Utils.castView(getCoinsTvView, R.id.unbalance_tv_get_coins, "field 'mGetCoinsTv'", AppCompatTextView.class);
        this.getCoinsView = getCoinsTvView;
        getCoinsTvView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCloseClicked(v);
            }
        });
        // The close icon has no field of its own; closeView keeps it only so that unbind() can
        // detach its listener.
        View closeIvView = Utils.findRequiredView(view, R.id.unbalance_iv_close, "method 'onCloseClicked'");
        this.closeView = closeIvView;
        closeIvView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCloseClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        UnbalanceDialogPay target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPriceTv = null;
        target.mCoinsRv = null;
        target.mGetCoinsTv = null;

        getCoinsView.setOnClickListener(null);
        getCoinsView = null;
        closeView.setOnClickListener(null);
        closeView = null;
    }
}
