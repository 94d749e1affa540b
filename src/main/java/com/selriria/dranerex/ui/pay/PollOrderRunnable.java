/*
 * Runs one poll on the UI thread: it re-checks the task's order list through the activity's
 * ViewModel with the same arguments as onResume's redirect check, except the final flag, which is
 * false.
 */
package com.selriria.dranerex.ui.pay;

import com.selriria.im.util.LogUtils;

class PollOrderRunnable implements Runnable {

    final PollOrderTask pollOrderTask;

    PollOrderRunnable(PollOrderTask pollOrderTask) {
        this.pollOrderTask = pollOrderTask;
    }

    @Override
    public void run() {
        LogUtils.d("订单", "轮询订单2");
        pollOrderTask.activity.chargeViewModel.checkOrderStatuses(
                pollOrderTask.activity.getSupportFragmentManager(),
                pollOrderTask.activity,
                pollOrderTask.orderList,
                pollOrderTask.activity,
                true, true, pollOrderTask.activity.getPayType(), false);
    }
}
