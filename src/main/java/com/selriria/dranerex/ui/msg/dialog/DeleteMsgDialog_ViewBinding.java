/*
 * Wires the delete and cancel views of the inflated dialog layout to DeleteMsgDialog.onClick and
 * undoes that wiring on unbind. The constructor fails through Utils.findRequiredView if either id
 * is absent from the layout. unbind may run once only: it clears target, so a second call throws.
 */
package com.selriria.dranerex.ui.msg.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.holo.R;

public class DeleteMsgDialog_ViewBinding implements Unbinder {
    private DeleteMsgDialog target;
    private View deleteView;
    private View cancelView;

    @UiThread
    public DeleteMsgDialog_ViewBinding(DeleteMsgDialog deleteMsgDialog, View view) {
        this.target = deleteMsgDialog;
        View deleteButton = Utils.findRequiredView(view, R.id.delete_msg_tv_delete, "method 'onClick'");
        this.deleteView = deleteButton;
        // ButterKnife's debouncing wrapper suppresses a click that arrives before an earlier one
        // has been handled, so a quick double tap reaches onClick once.
        deleteButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                deleteMsgDialog.onClick(view);
            }
        });
        View cancelButton = Utils.findRequiredView(view, R.id.delete_msg_tv_cancel, "method 'onClick'");
        this.cancelView = cancelButton;
        cancelButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                deleteMsgDialog.onClick(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Clearing target first is what makes a repeated unbind reach the exception below.
        if (this.target != null) {
            this.target = null;
            this.deleteView.setOnClickListener(null);
            this.deleteView = null;
            this.cancelView.setOnClickListener(null);
            this.cancelView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
