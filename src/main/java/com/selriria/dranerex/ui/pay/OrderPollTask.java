/*
 * Runs on the polling executor's thread and moves each tick to the activity's UI thread, where
 * OrderPollUiTask rechecks the saved orders.
 */
package com.selriria.dranerex.ui.pay;

import java.util.List;

// 订单轮询任务
class OrderPollTask implements Runnable {
    final ChoosePayDialogFragmentPay pay;
    final List orderList;

    OrderPollTask(ChoosePayDialogFragmentPay pay, List orderList) {
        this.pay = pay;
        this.orderList = orderList;
    }

    @Override
    public void run() {
        pay.getActivity().runOnUiThread(new OrderPollUiTask(this));
    }
}
