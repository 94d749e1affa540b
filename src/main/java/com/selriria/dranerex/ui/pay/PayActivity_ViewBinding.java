/*
 * Fills PayActivity's name, price, pay-method list, pay button and the other text and icon fields
 * from the source view. Clicks on the pay button go to PayActivity.pay through a debouncing
 * listener. unbind clears those fields, removes the button's listener and throws if it is called a
 * second time.
 */
package com.selriria.dranerex.ui.pay;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selriria.dranerex.widget.DinBoldTextView;
import com.selriria.dranerex.widget.DinLightTextView;
import com.holo.R;

public class PayActivity_ViewBinding implements Unbinder {
  private PayActivity target;

  /**
   * Kept so unbind can detach the pay button's listener, which captures the activity.
   */
  private View payView;

  @UiThread
  public PayActivity_ViewBinding(final PayActivity target, View source) {
    this.target = target;

    View view;
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.pay_tv_name, "field 'mNameTv'", DinLightTextView.class);
    target.mPriceTv = Utils.findRequiredViewAsType(source, R.id.pay_tv_price, "field 'mPriceTv'", DinBoldTextView.class);
    target.mPayMethodRv = Utils.findRequiredViewAsType(source, R.id.pay_rv_pay_method, "field 'mPayMethodRv'", RecyclerView.class);
    // Found untyped so the same view can take the listener after castView has checked that it is
    // an AppCompatTextView.
    view = Utils.findRequiredView(source, R.id.pay_tv_pay, "field 'mPayTv' and method 'pay'");
    target.mPayTv = Utils.castView(view, R.id.pay_tv_pay, "field 'mPayTv'", AppCompatTextView.class);
    payView = view;
    // Debouncing ignores clicks until the main thread re-enables it, so a rapid double tap calls
    // pay once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pay(p0);
      }
    });
    target.tv_pay_flag = Utils.findRequiredViewAsType(source, R.id.tv_pay_flag, "field 'tv_pay_flag'", AppCompatTextView.class);
    target.tv_conins_black = Utils.findRequiredViewAsType(source, R.id.tv_conins_black, "field 'tv_conins_black'", AppCompatTextView.class);
    target.mPayIcon = Utils.findRequiredViewAsType(source, R.id.pay_icon, "field 'mPayIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayActivity target = this.target;
    // A second unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNameTv = null;
    target.mPriceTv = null;
    target.mPayMethodRv = null;
    target.mPayTv = null;
    target.tv_pay_flag = null;
    target.tv_conins_black = null;
    target.mPayIcon = null;

    // The listener is removed after the fields are nulled, which drops its last hold on the
    // activity through target.
    payView.setOnClickListener(null);
    payView = null;
  }
}
