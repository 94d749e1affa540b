/*
 * Assigns the message, OK and cancel text views of dialog_confirm to the fields of
 * ConfirmDialogPay, and clears them again on unbind.
 */
package com.selriria.dranerex.ui.widget;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.holo.R;

public class ConfirmDialogPay_ViewBinding implements Unbinder {
    private ConfirmDialogPay target;

    @UiThread
    public ConfirmDialogPay_ViewBinding(ConfirmDialogPay target, View source) {
        this.target = target;

        // Each lookup throws if its id is missing from source or the view is not an
        // AppCompatTextView.
        target.mMsgTv = Utils.findRequiredViewAsType(source, R.id.confirm_tv_message, "field 'mMsgTv'", AppCompatTextView.class);
        target.mOKTv = Utils.findRequiredViewAsType(source, R.id.confirm_tv_ok, "field 'mOKTv'", AppCompatTextView.class);
        target.mCancelTv = Utils.findRequiredViewAsType(source, R.id.confirm_tv_cancel, "field 'mCancelTv'", AppCompatTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ConfirmDialogPay target = this.target;
        // Bindings can be cleared only once, and the second attempt throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMsgTv = null;
        target.mOKTv = null;
        target.mCancelTv = null;

    }
}
