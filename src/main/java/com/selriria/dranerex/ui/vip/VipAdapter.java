/*
 * Renders one row per Vip plan, showing the selection highlight, price, duration and an optional
 * badge icon. Each row reads its selected flag from the Vip item, so callers change the selection
 * by updating the items and notifying the adapter. The row container is registered for child
 * clicks, which are delivered to the owner's setOnItemChildClickListener.
 */
package com.selriria.dranerex.ui.vip;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.selriria.dranerex.AppConstants;
import com.selriria.dranerex.model.Vip;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.holo.R;

public class VipAdapter extends BaseQuickAdapter<Vip, BaseViewHolder> {

    public VipAdapter() {
        super(R.layout.item_vip);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Vip item) {

        LinearLayoutCompat itemLayout = helper.getView(R.id.item_vip_ll_item);
        AppCompatTextView priceTv = helper.getView(R.id.item_vip_tv_price);
        AppCompatImageView iconIv = helper.getView(R.id.item_vip_iv_icon);
        AppCompatTextView monthTv = helper.getView(R.id.item_vip_tv_month);
        AppCompatTextView monthTipsTv = helper.getView(R.id.item_vip_tv_month_tips);
        View vPos = helper.getView(R.id.vv_pos);
        View vPos2 = helper.getView(R.id.vv_pos2);
        // vv_pos is shown only on the first row and vv_pos2 only on the last; a list with a single
        // plan shows both on that row.
        if(helper.getLayoutPosition() == 0){
            vPos.setVisibility(View.VISIBLE);
        }else{
            vPos.setVisibility(View.GONE);
        }

        if(helper.getLayoutPosition() == getItemCount() - 1){
            vPos2.setVisibility(View.VISIBLE);
        }else{
            vPos2.setVisibility(View.GONE);
        }

        helper.addOnClickListener(R.id.item_vip_ll_item);

        boolean selected = item.isSelected();
        itemLayout.setSelected(selected);

        // Long.valueOf throws NumberFormatException if the mark price string is not an integer.
        long markPrice = Long.valueOf(item.getMarkPrice());

        // price is given in cents
        float f = (float) (markPrice * 1.0) / 100;
        priceTv.setText(item.getMarkCurrency() + f);
        priceTv.setSelected(selected);

        int month = item.getMonth();
        // Only exactly 12 months is shown in years, so year is always 1 here and uses
        // R.string.year. Any other count, for example 24, stays in months and shows "24" with
        // R.string.months.
        if (month == 12) {
            int year = month / 12;
            monthTv.setText(year + "");
            monthTipsTv.setText(year > 1 ? R.string.years : R.string.year);
        } else {
            monthTv.setText(String.valueOf(month));
            monthTipsTv.setText(month > 1 ? R.string.months : R.string.month);
        }

        // Visibility depends on getIcon, but the image comes from looking up getmIconType in
        // iconResMap; if the type is not in the map, the view stays visible and no background is
        // set here.
        if(TextUtils.isEmpty(item.getIcon())) {
            iconIv.setVisibility(View.GONE);
        } else {
            iconIv.setVisibility(View.VISIBLE);
            if(AppConstants.iconResMap.containsKey(item.getmIconType())) {
                iconIv.setBackgroundResource(AppConstants.iconResMap.get(item.getmIconType()));
            }
        }

    }
}
