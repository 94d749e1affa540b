/*
 * Links ChoosePayDialogFragmentPay's fields to the views in its layout. Clicks on the OK button
 * and on the close icon both go to the fragment's one onViewClicked handler, which gets the
 * clicked view so it can tell them apart. The constructor keeps both clickable views in okView and
 * closeView so that unbind can detach their listeners. unbind nulls every bound field and throws
 * if it is called again.
 */
package com.selriria.dranerex.ui.pay;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selriria.dranerex.widget.DinBoldTextView;
import com.holo.R;

public class ChoosePayDialogFragmentPay_ViewBinding implements Unbinder {
  private ChoosePayDialogFragmentPay target;

  /**
   * Kept only so unbind can remove the close icon's listener after the matching fragment field has
   * been nulled.
   */
  private View closeView;

  private View okView;

  @UiThread
  public ChoosePayDialogFragmentPay_ViewBinding(final ChoosePayDialogFragmentPay target,
      View source) {
    this.target = target;

    // Reused for each clickable view: the view is found untyped first, so the same instance can
    // take a listener after castView has checked its type.
    View view;
    target.choosepayMethodCommodityNum = Utils.findRequiredViewAsType(source, R.id.choosepay_method_commodity_num, "field 'choosepayMethodCommodityNum'", DinBoldTextView.class);
    target.choosepayMethodGiveawayNum = Utils.findRequiredViewAsType(source, R.id.choosepay_method_giveaway_num, "field 'choosepayMethodGiveawayNum'", DinBoldTextView.class);
    target.choosepayMethodGiveawayLl = Utils.findRequiredViewAsType(source, R.id.choosepay_method_giveaway_ll, "field 'choosepayMethodGiveawayLl'", LinearLayout.class);
    target.choosepayMethodPaymoney = Utils.findRequiredViewAsType(source, R.id.choosepay_method_paymoney, "field 'choosepayMethodPaymoney'", DinBoldTextView.class);
    // The description names both the field and the handler, so a missing view reports both in the
    // exception message.
    view = Utils.findRequiredView(source, R.id.choosepay_method_ok, "field 'choosepayMethodOk' and method 'onViewClicked'");
    target.choosepayMethodOk = Utils.castView(view, R.id.choosepay_method_ok, "field 'choosepayMethodOk'", AppCompatTextView.class);
    okView = view;
    // The debouncing listener ignores clicks that arrive before the main thread re-enables it, so
    // a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_pay_flag = Utils.findRequiredViewAsType(source, R.id.tv_pay_flag, "field 'tv_pay_flag'", AppCompatTextView.class);
    target.mPayMethodRv = Utils.findRequiredViewAsType(source, R.id.choose_payway_rv, "field 'mPayMethodRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.choosepay_method_close, "field 'choosepayMethodClose' and method 'onViewClicked'");
    target.choosepayMethodClose = Utils.castView(view, R.id.choosepay_method_close, "field 'choosepayMethodClose'", AppCompatImageView.class);
    closeView = view;
    // The close icon goes to the same handler as OK, so onViewClicked must branch on the view's
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChoosePayDialogFragmentPay target = this.target;
    // A second unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.choosepayMethodCommodityNum = null;
    target.choosepayMethodGiveawayNum = null;
    target.choosepayMethodGiveawayLl = null;
    target.choosepayMethodPaymoney = null;
    target.choosepayMethodOk = null;
    target.tv_pay_flag = null;
    target.mPayMethodRv = null;
    target.choosepayMethodClose = null;

    // Removing the listeners drops their hold on the fragment, which the anonymous classes capture
    // as target.
    closeView.setOnClickListener(null);
    closeView = null;
    okView.setOnClickListener(null);
    okView = null;
  }
}
