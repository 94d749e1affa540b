/*
 * Scheduled by PayDialogFragmentPay.onResume every five seconds; each run posts a UiPollTask to
 * the activity's UI thread.
 */
package com.selriria.dranerex.ui.pay;

import java.util.List;

class PollingTask implements Runnable {

    final PayDialogFragmentPay payDialog;
    final List orderList;

    PollingTask(PayDialogFragmentPay fragment, List list) {
        payDialog = fragment;
        orderList = list;
    }

    @Override
    public void run() {
        payDialog.getActivity().runOnUiThread(new UiPollTask(this));
    }
}
