/*
 * Dialog fragment that closes itself when a GiftList2 event is posted to the default EventBus: it
 * registers in onCreate, unregisters once its view is destroyed, and dismisses on the main thread.
 */
package com.selriria.dranerex.ui.base;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;

import com.selriria.dranerex.bean.GiftList2;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PayBaseDialogFragment extends AppCompatDialogFragment {
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * dismissAllowingStateLoss lets the dismiss go through even after the host has saved its
     * state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDialogDimissEvent(GiftList2 dialogDismissEvent) {
        dismissAllowingStateLoss();
    }
}
