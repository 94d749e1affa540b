/*
 * Wires GetCoinsActivity's annotated view fields to views found in the given source view, and
 * routes taps on the get-coins button to its onClick. unbind reverses both. ButterKnife.bind(this)
 * in the activity constructs it.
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

import com.selriria.dranerex.widget.TitleBarLayout;
import com.holo.R;

public class GetCoinsActivity_ViewBinding implements Unbinder {

    private GetCoinsActivity target;

    private View get_coinsView;

    @UiThread
    public GetCoinsActivity_ViewBinding(GetCoinsActivity target, View source) {

        this.target = target;

        // Each required lookup throws IllegalStateException, naming the field from the description
        // string, when the id is missing or the view has the wrong type.
        target.layout_titleBar = Utils.findRequiredViewAsType(source, R.id.layout_titleBar, "field 'layout_titleBar'", TitleBarLayout.class);
        target.mBalanceTv = Utils.findRequiredViewAsType(source, R.id.get_coins_tv_balance, "field 'mBalanceTv'", AppCompatTextView.class);
        target.mCoinsRv = Utils.findRequiredViewAsType(source, R.id.get_coins_rv_coins, "field 'mCoinsRv'", RecyclerView.class);

        View view;
        view = Utils.findRequiredView(source, R.id.get_coins_tv_get_coins, "field 'mGetCoinsTv' and method 'onClick'");
        target.mGetCoinsTv = Utils.castView(view, R.id.get_coins_tv_get_coins, "field 'mGetCoinsTv'", AppCompatTextView.class);
        // The view is kept so that unbind can remove its listener.
        get_coinsView = view;
        // The debouncing listener drops further clicks until the first one is handled on the main
        // thread, so a double tap calls onClick once.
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

        GetCoinsActivity target = this.target;
        // A second unbind call throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.layout_titleBar = null;
        target.mBalanceTv = null;
        target.mCoinsRv = null;
        target.mGetCoinsTv = null;

        get_coinsView.setOnClickListener(null);
        get_coinsView = null;
    }
}
