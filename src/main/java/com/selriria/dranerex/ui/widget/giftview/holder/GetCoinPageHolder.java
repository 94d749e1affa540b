/*
 * Binds one coin package into a paging menu cell. initView caches the cell's views, and bindData
 * copies the coin's amount, price and icon into them and mirrors its selected flag on each.
 * bindItemClick forwards taps on the whole row to the menu's listener, along with the position and
 * the coin.
 */
package com.selriria.dranerex.ui.widget.giftview.holder;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.selriria.dranerex.AppConstants;
import com.selriria.dranerex.model.Coin;
import com.selriria.dranerex.util.CheckUtils;
import com.dranerex.widget.pageMenuLibrary.adapter.ItemClickListener;
import com.dranerex.widget.pageMenuLibrary.holder.AbstractHolder;
import com.holo.R;

import java.util.List;

public class GetCoinPageHolder extends AbstractHolder<Coin> {
    LinearLayoutCompat itemLayout;
    AppCompatImageView iconView;
    AppCompatTextView countView;
    AppCompatTextView priceView;

    public GetCoinPageHolder(@NonNull View itemView) {
        super(itemView);
    }

    @Override
    protected void initView(View v) {
        // These ids come from the layout that GetCoinPageHolderFactory supplies; bindData uses all
        // four fields, so each id must exist in that layout.
        itemLayout = (LinearLayoutCompat) v.findViewById(R.id.item_coin_ll_item);
        iconView = v.findViewById(R.id.item_coin_iv_icon);
        countView = v.findViewById(R.id.item_coin_tv_count);
        priceView = v.findViewById(R.id.item_coin_tv_price);
    }

    @Override
    public void bindData(Context context, RecyclerView.ViewHolder parent, Coin coin, int position) {
        // One selected flag drives the row and both texts, so their state-based resources switch
        // together.
        boolean selected = coin.isSelected();

        itemLayout.setSelected(selected);

        countView.setSelected(selected);
        countView.setText(String.valueOf(coin.getAmount()));

        priceView.setSelected(selected);
        // The price is held in hundredths: 199 becomes 1.99f, and with currency "USD" the text
        // reads "USD1.99"; 100 prints as "1.0", because float-to-string keeps one decimal.
        float price = (float) (coin.getPrice() * 1.0) / 100.0F;
        priceView.setText(coin.getCurrency() + price);

        // A type found in AppConstants.iconResMap sets the matching drawable and shows the icon;
        // the check below then hides the icon when no type is set.
        if (AppConstants.iconResMap.containsKey(coin.getIconType())) {
            iconView.setVisibility(View.VISIBLE);
            iconView.setBackgroundResource(AppConstants.iconResMap.get(coin.getIconType()));
        }

        if (!CheckUtils.isNotEmpty(coin.getIconType())) {
            iconView.setVisibility(View.GONE);
        }
    }

    @Override
    public void bindItemClick(ItemClickListener itemClickListener, Coin coin, int position) {
        // The listener captures the position given at bind time, so a tap reports the index from
        // the last bind.
        itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onItemClick(position, coin);
            }
        });
    }

    @Override
    public void bindPayloads(AbstractHolder viewHolder, Coin coin, List<Object> payloads, int index) {
    }
}
