/*
 * Binds one Coin into a grid row: it copies the coin's selected flag onto the row and both labels,
 * shows the amount, shows the price divided by 100 after the currency text, and takes the icon
 * from AppConstants.iconResMap by icon type.
 */
package com.selriria.dranerex.ui.coin;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.selriria.dranerex.AppConstants;
import com.selriria.dranerex.model.Coin;
import com.selriria.dranerex.util.CheckUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.holo.R;

public class CoinAdapter extends BaseQuickAdapter<Coin, BaseViewHolder> {

    public CoinAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Coin data) {
        LinearLayoutCompat parent = helper.getView(R.id.item_coin_ll_item);
        AppCompatImageView iconIv = helper.getView(R.id.item_coin_iv_icon);
        TextView countTv = helper.getView(R.id.item_coin_tv_count);
        TextView priceTv = helper.getView(R.id.item_coin_tv_price);

        // Registering the row id sends taps to the host's setOnItemChildClickListener, not to an
        // item click listener.
        helper.addOnClickListener(R.id.item_coin_ll_item);

        boolean isSelected = data.isSelected();

        parent.setSelected(isSelected);

        countTv.setSelected(isSelected);
        countTv.setText(String.valueOf(data.getAmount()));

        priceTv.setSelected(isSelected);

        float rawPrice = (float) (data.getPrice() * 1.0);
        // The price is divided by 100 for display. For example, 499 becomes 4.99 and shows as the
        // currency text followed by "4.99", while 500 shows as "5.0".
        float showPrice = rawPrice / 100.0f;
        priceTv.setText(data.getCurrency() + showPrice);

        if (AppConstants.iconResMap.containsKey(data.getIconType())) {
            iconIv.setVisibility(View.VISIBLE);
            int resId = AppConstants.iconResMap.get(data.getIconType());
            iconIv.setBackgroundResource(resId);
        }

        // This check runs after the map lookup, so an icon type that CheckUtils treats as empty
        // hides the icon even if it was made visible above.
        if (!CheckUtils.isNotEmpty(data.getIconType())) {
            iconIv.setVisibility(View.GONE);
        }
    }
}
