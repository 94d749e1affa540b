/*
 * Scheduled every five seconds by PayActivity.onResume; each run only posts a PollOrderRunnable to
 * the activity's UI thread.
 */
package com.selriria.dranerex.ui.pay;

import java.util.List;

class PollOrderTask implements Runnable {

    final PayActivity activity;

    final List orderList;

    PollOrderTask(PayActivity activity, List orderList) {
        this.activity = activity;
        this.orderList = orderList;
    }

    @Override
    public void run() {
        activity.runOnUiThread(new PollOrderRunnable(this));
    }
}
