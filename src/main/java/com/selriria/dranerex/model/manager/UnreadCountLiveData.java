/*
 * Publishes an unread-message count through one shared LiveData. Posts from any thread are applied
 * later on the main thread.
 */
package com.selriria.dranerex.model.manager;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

public class UnreadCountLiveData extends LiveData<Integer> {
    private UnreadCountLiveData() {

    }

    public static UnreadCountLiveData getInstance() {
        return InstanceHolder.instance;
    }
    private static class InstanceHolder {
        private static UnreadCountLiveData instance = new UnreadCountLiveData();
    }


    public void postCount(int count) {
        postValue(count);
    }
    @Override
    @Nullable
    public Integer getValue() {

        // Before any value is set, this returns 0 instead of null. Right after postCount it may
        // still return the old count until the main thread applies the post.
        Integer value = super.getValue();
        return value == null ? 0 : value;
    }
}
