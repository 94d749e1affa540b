/*
 * Binds one Coin into a row the same way CoinAdapter does for selection state, amount and price.
 * It loads the icon from the coin's icon value through ImageLoader instead, and shows a trailing
 * marker view only on the final row.
 */
package com.selriria.dranerex.ui.coin;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.selriria.dranerex.loader.ImageLoader;
import com.selriria.dranerex.model.Coin;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.holo.R;

public class DialogCoinAdapter extends BaseQuickAdapter<Coin, BaseViewHolder> {
    protected DialogCoinAdapter() {
        super(0);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Coin data) {
        LinearLayoutCompat parent = helper.getView(R.id.item_coin_ll_item);
        AppCompatImageView iconIv = helper.getView(R.id.item_coin_iv_icon);
        TextView countTv = helper.getView(R.id.item_coin_tv_count);
        TextView priceTv = helper.getView(R.id.item_coin_tv_price);

        // Row taps go to the host's item-child click listener.
        helper.addOnClickListener(R.id.item_coin_ll_item);

        boolean isSelected = data.isSelected();

        parent.setSelected(isSelected);

        countTv.setSelected(isSelected);
        countTv.setText(String.valueOf(data.getAmount()));

        priceTv.setSelected(isSelected);

        float rawPrice = (float) (data.getPrice() * 1.0);
        float showPrice = rawPrice / 100.0f;
        priceTv.setText(data.getCurrency() + showPrice);


        // A new loader is built on every bind. It uses the same rectangle placeholder while
        // loading and on failure.
        ImageLoader.Builder builder = new ImageLoader.Builder(mContext);
        Integer placeholder = R.drawable.bg_placeholder_rect;
        builder.setPlaceholder(placeholder);
        builder.setError(placeholder);
        ImageLoader loader = builder.build();
        loader.load(data.getIcon(), iconIv);

        // Layout position is zero-based, so with 5 coins only position 4 passes 4 + 1 == 5 and
        // shows vv_last_pos. The else branch hides it again on recycled views that were once last.
        if (helper.getLayoutPosition() + 1 == getData().size()) {
            helper.getView(R.id.vv_last_pos).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.vv_last_pos).setVisibility(View.GONE);
        }
    }
}
