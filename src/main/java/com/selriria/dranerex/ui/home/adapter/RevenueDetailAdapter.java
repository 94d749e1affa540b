/*
 * Fills an `item_revenue_detail` row for each revenue entry: the date, the total, and the gift and
 * video amounts labelled from string resources. A duration field is parsed from text as a number
 * and formatted by `TimeUtils`.
 */
package com.selriria.dranerex.ui.home.adapter;

import androidx.annotation.NonNull;

import com.selriria.dranerex.model.RevenueDetail;
import com.selriria.dranerex.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.holo.R;

public class RevenueDetailAdapter extends BaseQuickAdapter<RevenueDetail.Revenue, BaseViewHolder> {

    public RevenueDetailAdapter() {
        super(R.layout.item_revenue_detail);
    }

    @Override protected void
    convert(@NonNull BaseViewHolder holder, RevenueDetail.Revenue item) {
        holder.setText(R.id.item_revenue_tv_time, item.getDate());
        holder.setText(R.id.item_revenue_tv_amount, item.getTotalRevenue());
        // Label and value are joined with a colon, for example "<gifts label>:120", where the
        // label comes from resources.
        holder.setText(R.id.item_revenue_tv_gift, mContext.getString(R.string.gifts_string) + ":" + item.getGiftRevenue());
        holder.setText(R.id.item_revenue_tv_video, mContext.getString(R.string.video) + ":" + item.getVideoRevenue());
        // `Long.decode` accepts plain decimal, "0x" hex and leading-zero octal, so "3600" gives
        // 3600 and "010" gives 8. Text that is empty or not a number throws
        // `NumberFormatException` during binding.
        long time = Long.decode(item.getOhTime());
        String format = TimeUtils.formatDuration(time);
        holder.setText(R.id.item_revenue_tv_ohTime, mContext.getString(R.string.oh) + ":" + format);
    }

    public void setSearchKeyword(String key) {
    }
}
