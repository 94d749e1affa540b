/*
 * Counts down the reconnect window of a CallActivity by one step per run, doing the work on the UI
 * thread so it can touch the activity's state and views.
 */
package com.selriria.dranerex.ui.call;

import com.selriria.dranerex.ui.base.BaseActivity;
import com.selriria.im.util.LogUtils;
import com.selriria.dranerex.util.ToastUtils;
import com.holo.R;

import java.util.TimerTask;

class ReconnectCountdownTask extends TimerTask {
    final CallActivity activity;

    ReconnectCountdownTask(CallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Each run takes 1000 ms off connectTimeout, so the value tracks seconds only if
                // the timer fires every second. Starting from 60000, the toast appears on the 30th
                // run, when the value is exactly 30000, and the call ends on the 61st run, when it
                // drops to -1000. A start value that is not a multiple of 1000 never equals 30000,
                // so no toast is shown.
                activity.connectTimeout = activity.connectTimeout - 1000;
                LogUtils.d("测试", "最后一分钟---------reConnentTime:" + activity.connectTimeout);
                if (activity.connectTimeout < 0) {
                    activity.jewelTimer.cancel();
                    activity.endCall(true);
                } else if (activity.connectTimeout == 30000) {
                    BaseActivity baseActivity = activity;
                    baseActivity.getHostActivity();
                    ToastUtils.showLong(baseActivity, activity.getString(R.string.unbalance_for_next_time2));
                }
            }
        });
    }
}
