/*
 * Connects FirstRechargeDialogPay's annotated fields and onViewClick to the dialog's inflated
 * layout. The constructor fills the close, title and coin text fields, and attaches debounced
 * listeners to the close and recharge views that forward to onViewClick. unbind clears those
 * fields and listeners and may run only once.
 */
package com.selriria.dranerex.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.holo.R;

public class FirstRechargeDialogPay_ViewBinding implements Unbinder {
  private FirstRechargeDialogPay target;

  /**
   * Both clickable views are kept so unbind can remove their listeners.
   */
  private View closeView;

  private View rechargeView;

  @UiThread
  public FirstRechargeDialogPay_ViewBinding(final FirstRechargeDialogPay target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.dialog_first_recharge_close, "field 'close' and method 'onViewClick'");
    target.close = Utils.castView(view, R.id.dialog_first_recharge_close, "field 'close'", ImageView.class);
    this.closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.dialog_first_recharge_title, "field 'title'", TextView.class);
    target.oldCoin = Utils.findRequiredViewAsType(source, R.id.dialog_first_recharge_oldcoin, "field 'oldCoin'", TextView.class);
    target.newCoin = Utils.findRequiredViewAsType(source, R.id.dialog_first_recharge_newcoin, "field 'newCoin'", TextView.class);
    // The recharge view has no field on the dialog; it is bound only to forward its clicks.
    view = Utils.findRequiredView(source, R.id.dialog_first_recharge_recharge, "method 'onViewClick'");
    this.rechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FirstRechargeDialogPay target = this.target;
    // Repeated unbinding throws instead of being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.close = null;
    target.title = null;
    target.oldCoin = null;
    target.newCoin = null;

    // Detaching listeners stops clicks from reaching a dialog whose bindings were released.
    this.closeView.setOnClickListener(null);
    this.closeView = null;
    this.rechargeView.setOnClickListener(null);
    this.rechargeView = null;
  }
}
