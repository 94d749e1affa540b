/*
 * On the UI thread, asks the fragment's ChargeViewModel to recheck the saved orders, passing false
 * as the last argument, unlike the check onResume runs on return.
 */
package com.selriria.dranerex.ui.pay;

import com.selriria.im.util.LogUtils;

class UiPollTask implements Runnable {

    final PollingTask pollingTask;

    UiPollTask(PollingTask task) {
        pollingTask = task;
    }

    @Override
    public void run() {
        LogUtils.d("订单", "轮询订单3");
        pollingTask.payDialog.chargeViewModel.checkOrderStatuses(pollingTask.payDialog.getChildFragmentManager(), pollingTask.payDialog,
                pollingTask.orderList, pollingTask.payDialog.getActivity(), true, true, pollingTask.payDialog.getRechargeType(), false);
    }
}
