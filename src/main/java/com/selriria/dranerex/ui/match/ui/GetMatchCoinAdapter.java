/*
 * Binds each Coin to a row of a BaseQuickAdapter list: its amount, its price with currency, an
 * icon picked by icon type, and a marker view shown only on the last row. Taps on the row
 * container are forwarded through the adapter's child click callback.
 */
package com.selriria.dranerex.ui.match.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.selriria.dranerex.AppConstants;
import com.selriria.dranerex.model.Coin;
import com.selriria.im.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.holo.R;

public class GetMatchCoinAdapter extends BaseQuickAdapter<Coin, BaseViewHolder> {

    public GetMatchCoinAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Coin item) {
        LinearLayoutCompat item_coin_item = helper.getView(R.id.item_coin_ll_item);
        AppCompatImageView item_coin_iv_icon = helper.getView(R.id.item_coin_iv_icon);
        TextView item_coin_tv_count = (AppCompatTextView) helper.getView(R.id.item_coin_tv_count);
        TextView item_coin_tv_price = (AppCompatTextView) helper.getView(R.id.item_coin_tv_price);
        View vv_last = helper.getView(R.id.vv_last);

        // Registers the row container for the adapter's item child click callback.
        helper.addOnClickListener(R.id.item_coin_ll_item);

        item_coin_tv_count.setText(String.valueOf(item.getAmount()));
        // Price is stored in hundredths. A price of 499 shows as the currency followed by 4.99,
        // and a price of 100 shows as 1.0.
        float f = (float) (item.getPrice() * 1.0) / 100.0F;
        item_coin_tv_price.setText(item.getCurrency() + f);

        // Icon types missing from iconResMap set no background.
        if (AppConstants.iconResMap.containsKey(item.getIconType())) {
            int backId = AppConstants.iconResMap.get(item.getIconType());
            item_coin_iv_icon.setBackgroundResource(backId);
        }
        LogUtils.d("当前pos","currentPos:"+helper.getLayoutPosition()+"=============最后一个:"+getItemCount());
        // Both branches set visibility because rows are recycled. Without the GONE branch, a
        // marker left VISIBLE from the last row would reappear on another row.
        if(helper.getLayoutPosition()==(getItemCount()-1)){
            vv_last.setVisibility(View.VISIBLE);
        }else{
            vv_last.setVisibility(View.GONE);
        }
    }
}
