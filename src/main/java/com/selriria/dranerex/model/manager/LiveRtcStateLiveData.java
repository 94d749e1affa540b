/*
 * Publishes an integer RTC state through one shared LiveData. The boxed Integer allows null, and
 * postValue delivers it to observers on the main thread.
 */
package com.selriria.dranerex.model.manager;

import androidx.lifecycle.LiveData;

public class LiveRtcStateLiveData extends LiveData<Integer> {
    private LiveRtcStateLiveData() {
    }

    public static LiveRtcStateLiveData getInstance() {
        return InstanceHolder.instance;
    }
    private static class InstanceHolder {
        private static LiveRtcStateLiveData instance = new LiveRtcStateLiveData();
    }
    public void postRtcState(Integer state) {
        postValue(state);
    }
}
