/*
 * Publishes the IM connection state through one shared LiveData. postState can be called from any
 * thread, and observers receive the value on the main thread.
 */
package com.selriria.dranerex.model.manager;

import androidx.lifecycle.LiveData;

import com.selriria.dranerex.model.IMState;

public class IMStateLiveData extends LiveData<IMState> {
    private IMStateLiveData() {

    }

    public static IMStateLiveData getInstance() {
        return InstanceHolder.instance;
    }
    private static class InstanceHolder {
        private static IMStateLiveData instance = new IMStateLiveData();
    }


    public void postState(IMState state) {
        postValue(state);
    }
}
