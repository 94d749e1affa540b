/*
 * Binds the low-balance dialog's coin list to its ry_balance_list field. unbind clears that field
 * again and fails on a second call.
 */
package com.selriria.dranerex.ui.match.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.holo.R;

public class MatchCallNoBalanceDialogFramentPay_ViewBinding implements Unbinder {
  private MatchCallNoBalanceDialogFramentPay target;

  @UiThread
  public MatchCallNoBalanceDialogFramentPay_ViewBinding(MatchCallNoBalanceDialogFramentPay target,
      View source) {
    this.target = target;

    // The lookup fails at once if the dialog layout lacks ry_balance_list or that view is not a
    // RecyclerView.
    target.ry_balance_list = Utils.findRequiredViewAsType(source, R.id.ry_balance_list, "field 'ry_balance_list'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MatchCallNoBalanceDialogFramentPay target = this.target;
    // After the first unbind the target is null, so any further call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ry_balance_list = null;
  }
}
