/*
 * Generated ButterKnife binding that fills the twelve @BindView fields of OrderDetailActivity from
 * the bound view, and clears them on unbind. Each lookup goes through
 * Utils.findRequiredViewAsType, so a missing id or a view of another type fails at bind time
 * rather than at first use. unbind may run once only: a second call throws.
 */
package com.selriria.dranerex.ui.order;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selriria.dranerex.widget.DinBoldTextView;
import com.holo.R;

public class OrderDetailActivity_ViewBinding implements Unbinder {
    /**
     * Non-null only between construction and the first unbind; this is the guard that detects a
     * repeated unbind.
     */
    private OrderDetailActivity target;

    @UiThread
    public OrderDetailActivity_ViewBinding(OrderDetailActivity orderDetailActivity, View view) {
        this.target = orderDetailActivity;
        // The quoted field names appear only in the error message when the id is absent or its
        // view has the wrong type.
        orderDetailActivity.ivOrderDetailState = Utils.findRequiredViewAsType(view, R.id.iv_order_detail_state, "field 'ivOrderDetailState'", AppCompatImageView.class);
        orderDetailActivity.tvOrderDetailState = Utils.findRequiredViewAsType(view, R.id.tv_order_detail_state, "field 'tvOrderDetailState'", AppCompatTextView.class);
        orderDetailActivity.tvOrderDetailStateTip = Utils.findRequiredViewAsType(view, R.id.tv_order_detail_state_tip, "field 'tvOrderDetailStateTip'", AppCompatTextView.class);
        orderDetailActivity.llOrderProcessState = Utils.findRequiredViewAsType(view, R.id.ll_order_process_state, "field 'llOrderProcessState'", LinearLayoutCompat.class);
        orderDetailActivity.tvOrderDate = Utils.findRequiredViewAsType(view, R.id.tv_order_date, "field 'tvOrderDate'", DinBoldTextView.class);
        orderDetailActivity.tvOrderNo = Utils.findRequiredViewAsType(view, R.id.tv_order_no, "field 'tvOrderNo'", DinBoldTextView.class);
        orderDetailActivity.tvOrderPayMethod = Utils.findRequiredViewAsType(view, R.id.tv_order_pay_method, "field 'tvOrderPayMethod'", DinBoldTextView.class);
        orderDetailActivity.tvOrderId = Utils.findRequiredViewAsType(view, R.id.tv_order_id, "field 'tvOrderId'", DinBoldTextView.class);
        orderDetailActivity.tvOrderPrice = Utils.findRequiredViewAsType(view, R.id.tv_order_price, "field 'tvOrderPrice'", DinBoldTextView.class);
        // Only the views are bound here; the click listeners for this button and the back arrow
        // are set separately in initEvents with findViewById.
        orderDetailActivity.tv_btn = Utils.findRequiredViewAsType(view, R.id.tv_btn, "field 'tv_btn'", AppCompatTextView.class);
        orderDetailActivity.rl_title = Utils.findRequiredViewAsType(view, R.id.rl_title, "field 'rl_title'", RelativeLayout.class);
        orderDetailActivity.ll_top = Utils.findRequiredViewAsType(view, R.id.ll_top, "field 'll_top'", LinearLayoutCompat.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderDetailActivity orderDetailActivity = this.target;
        if (orderDetailActivity != null) {
            // Cleared before the fields, so any later unbind takes the exception path below.
            this.target = null;
            orderDetailActivity.ivOrderDetailState = null;
            orderDetailActivity.tvOrderDetailState = null;
            orderDetailActivity.tvOrderDetailStateTip = null;
            orderDetailActivity.llOrderProcessState = null;
            orderDetailActivity.tvOrderDate = null;
            orderDetailActivity.tvOrderNo = null;
            orderDetailActivity.tvOrderPayMethod = null;
            orderDetailActivity.tvOrderId = null;
            orderDetailActivity.tvOrderPrice = null;
            orderDetailActivity.tv_btn = null;
            orderDetailActivity.rl_title = null;
            orderDetailActivity.ll_top = null;
            return;
        }
        // Reached on a second unbind; OrderDetailActivity calls unbind only from onDestroy, and
        // only when CheckUtils.isValid accepts the unbinder.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
