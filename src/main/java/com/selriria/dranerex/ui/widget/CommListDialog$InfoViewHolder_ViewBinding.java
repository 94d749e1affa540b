/*
 * Assigns the single text view of a CommListDialog list row to its holder, and clears that field
 * again on unbind.
 */
package com.selriria.dranerex.ui.widget;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.holo.R;

public class CommListDialog$InfoViewHolder_ViewBinding implements Unbinder {
    private CommListDialog.InfoViewHolder target;

    @UiThread
    public CommListDialog$InfoViewHolder_ViewBinding(CommListDialog.InfoViewHolder target, View source) {
        this.target = target;

        // Throws if content_tv is missing from the row view or is not an AppCompatTextView, so the
        // row layout must contain it.
        target.contentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'contentTv'", AppCompatTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CommListDialog.InfoViewHolder target = this.target;
        // After one unbind, target is null, so calling it again throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.contentTv = null;

    }
}
