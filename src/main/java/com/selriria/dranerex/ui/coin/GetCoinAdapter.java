/*
 * Binds rows the same way CoinAdapter does: selection flag, amount, price divided by 100, and an
 * icon from AppConstants.iconResMap. It also fixes every row's width to a third of the screen
 * width minus 30dp.
 */
package com.selriria.dranerex.ui.coin;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.selriria.dranerex.AppConstants;
import com.selriria.dranerex.model.Coin;
import com.selriria.dranerex.util.CheckUtils;
import com.selriria.dranerex.util.DisplayUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.holo.R;

public class GetCoinAdapter extends BaseQuickAdapter<Coin, BaseViewHolder> {

    protected GetCoinAdapter() {
        super(0);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Coin data) {
        LinearLayoutCompat parent = helper.getView(R.id.item_coin_ll_item);
        AppCompatImageView iconIv = helper.getView(R.id.item_coin_iv_icon);
        TextView countTv = helper.getView(R.id.item_coin_tv_count);
        TextView priceTv = helper.getView(R.id.item_coin_tv_price);


        helper.addOnClickListener(R.id.item_coin_ll_item);

        // The width is recomputed on each bind. On a 1080px screen where 30dp is 90px, (1080 - 90)
        // / 3 gives 330px, and integer division drops any remainder.
        int pWidth = DisplayUtils.getScreenWidth(mContext) - DisplayUtils.dpToPx(30);
        // Height stays WRAP_CONTENT. These new params replace the row's inflated params entirely,
        // margins included.
        RelativeLayout.LayoutParams mp = new RelativeLayout.LayoutParams(pWidth / 3, RelativeLayout.LayoutParams.WRAP_CONTENT);
        parent.setLayoutParams(mp);
        boolean isSelected = data.isSelected();

        parent.setSelected(isSelected);

        countTv.setSelected(isSelected);
        countTv.setText(String.valueOf(data.getAmount()));

        priceTv.setSelected(isSelected);

        float rawPrice = (float) (data.getPrice() * 1.0);
        float showPrice = rawPrice / 100.0f;
        priceTv.setText(data.getCurrency() + showPrice);

        if (AppConstants.iconResMap.containsKey(data.getIconType())) {
            iconIv.setVisibility(View.VISIBLE);
            int resId = AppConstants.iconResMap.get(data.getIconType());
            iconIv.setBackgroundResource(resId);
        }

        // This is checked after the map lookup, so an icon type that CheckUtils treats as empty
        // always ends with the icon hidden.
        if (!CheckUtils.isNotEmpty(data.getIconType())) {
            iconIv.setVisibility(View.GONE);
        }
    }
}
