/*
 * Looks up the gift RecyclerView in the dialog's inflated layout and stores it in
 * HostReceiveGiftDialog.mGiftRv, failing if the id is missing or the view is not a RecyclerView.
 * unbind() clears that field once and throws on any later call.
 */
package com.selriria.dranerex.ui.call;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.holo.R;

public class HostReceiveGiftDialog_ViewBinding implements Unbinder {
    private HostReceiveGiftDialog target;

    @UiThread
    public HostReceiveGiftDialog_ViewBinding(HostReceiveGiftDialog target, View view) {
        this.target = target;

        target.mGiftRv = Utils.findRequiredViewAsType(view, R.id.host_receive_gift_rv_gift, "field 'mGiftRv'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HostReceiveGiftDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mGiftRv = null;
    }
}
