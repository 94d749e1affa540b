/*
 * Publishes whether notifications are enabled through one shared LiveData. postEnabled boxes the
 * flag and posts it from any thread.
 */
package com.selriria.dranerex.model.manager;

import androidx.lifecycle.LiveData;

public class NotificationStateLiveData extends LiveData<Boolean> {
    private NotificationStateLiveData() {

    }

    public static NotificationStateLiveData getInstance() {
        return InstanceHolder.instance;
    }
    private static class InstanceHolder {
        private static NotificationStateLiveData instance = new NotificationStateLiveData();
    }


    public void postEnabled(boolean enabled) {
        postValue(enabled);
    }
}
