/*
 * Renders each OrderList as one row: a state icon, the name, the creation time after the
 * order_time string, and the price with its currency. Every view is set in both branches of each
 * check, so a recycled row never keeps a previous order's values. formatMarkPrice turns the
 * whole-number price in hundredths into the shown text.
 */
package com.selriria.dranerex.ui.order;

import android.widget.RelativeLayout;

import java.math.BigDecimal;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.selriria.dranerex.model.OrderList;
import com.selriria.dranerex.util.CheckUtils;
import com.selriria.dranerex.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.holo.R;

public class OrderListAdapter extends BaseQuickAdapter<OrderList, BaseViewHolder> {

    public OrderListAdapter() {
        super(R.layout.item_guest_order_list);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, OrderList orderListInfo) {
        RelativeLayout rlOrderRoot = helper.getView(R.id.rl_order_root);
        AppCompatImageView ivState = helper.getView(R.id.iv_order_list_state);
        AppCompatTextView tvFileName = helper.getView(R.id.tv_order_name);
        AppCompatTextView tvTime = helper.getView(R.id.tv_order_time);
        AppCompatTextView tvPay = helper.getView(R.id.tv_order_pay);
        // NEW shows the process icon, PAYED the complete icon, and any other non-empty state the
        // fail icon. An empty state clears the icon.
        if (CheckUtils.hasText(orderListInfo.getState())) {
            //返回状态，新建，成功，失败  需要展示的状态，黄，绿，红
            if ("NEW".equals(orderListInfo.getState())) {
                ivState.setImageResource(R.drawable.icon_order_detail_process);
            } else if ("PAYED".equals(orderListInfo.getState())) {
                ivState.setImageResource(R.drawable.icon_order_detail_complete);
            } else {
                ivState.setImageResource(R.drawable.icon_order_detail_fail);
            }
        } else {
            ivState.setImageDrawable(null);
        }
        if (CheckUtils.hasText(orderListInfo.getName())){
            tvFileName.setText(orderListInfo.getName());
        } else {
            tvFileName.setText("");
        }
        if (CheckUtils.isNotEmpty(Long.valueOf(orderListInfo.getCreateTime()))){
            tvTime.setText(mContext.getResources().getString(R.string.order_time)+TimeUtils.formatTimeWithPattern(orderListInfo.getCreateTime(), "yyy-MM-dd HH:mm"));
        } else {
            tvTime.setText("");
        }
        // Price and currency must both have text; if either is missing, the price cell is blanked.
        if (CheckUtils.hasText(orderListInfo.getMarkPrice())&&CheckUtils.hasText(orderListInfo.getMarkCurrency())){
            // Text that is not a number makes Long.valueOf throw NumberFormatException.
            tvPay.setText(orderListInfo.getMarkCurrency() + " " + formatMarkPrice(Long.valueOf(orderListInfo.getMarkPrice())));
        } else {
            tvPay.setText("");
        }
    }

    /** The price is stored in hundredths; 1999 shows as "19.99" and 1900 as "19.0". */
    static String formatMarkPrice(long markPrice) {
        // valueOf with scale 2 divides by 100 exactly. stripTrailingZeros can leave a negative
        // scale; for example, 100000 becomes 1E+3 with scale -3.
        BigDecimal price = BigDecimal.valueOf(markPrice, 2).stripTrailingZeros();
        // Any scale below one is raised to one, so 100000 prints as 1000.0 instead of 1E+3, while
        // 1990 keeps scale 1 and prints as 19.9.
        if (price.scale() < 1) price = price.setScale(1);
        return price.toPlainString();
    }
}
