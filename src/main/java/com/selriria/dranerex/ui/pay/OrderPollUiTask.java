/*
 * Runs each polling tick on the UI thread. It rechecks the saved orders with the fragment's pay
 * type, passing false as the last flag, unlike onResume's true.
 */
package com.selriria.dranerex.ui.pay;

import com.selriria.im.util.LogUtils;

class OrderPollUiTask implements Runnable {
    final OrderPollTask task;

    OrderPollUiTask(OrderPollTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        LogUtils.d("订单", "轮询订单1");
        task.pay.chargeViewModel.checkOrderStatuses(task.pay.getChildFragmentManager(),
                task.pay,
                task.orderList,
                task.pay.getActivity(), true, true, task.pay.getPayType(), false);
    }
}
