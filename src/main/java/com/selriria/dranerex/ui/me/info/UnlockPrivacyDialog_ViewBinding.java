/*
 * Connects an UnlockPrivacyDialog to its inflated layout. The constructor assigns the three text
 * views and sends clicks on the price, VIP and close views to onClick, keeping those views so
 * unbind can remove their listeners. unbind nulls the dialog's fields, detaches the listeners and
 * throws if run a second time.
 */
package com.selriria.dranerex.ui.me.info;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.holo.R;

public class UnlockPrivacyDialog_ViewBinding implements Unbinder {
  private UnlockPrivacyDialog target;

  private View priceView;

  private View vipView;

  private View closeView;

  @UiThread
  public UnlockPrivacyDialog_ViewBinding(final UnlockPrivacyDialog target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException naming the field if the id is missing or the view
    // has another type.
    target.mTipsTv = Utils.findRequiredViewAsType(source, R.id.unlock_privacy_tv_tips, "field 'mTipsTv'", AppCompatTextView.class);
    target.mCostTv = Utils.findRequiredViewAsType(source, R.id.unlock_privacy_tv_cost, "field 'mCostTv'", AppCompatTextView.class);
    target.mPriceTv = Utils.findRequiredViewAsType(source, R.id.unlock_privacy_tv_price, "field 'mPriceTv'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.unlock_privacy_fl_price, "method 'onClick'");
    priceView = view;
    // The debouncing listener drops clicks that arrive before it re-enables on the main thread, so
    // rapid taps on the price view and another bound view are not both handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.unlock_privacy_fl_vip, "method 'onClick'");
    vipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.unlock_ll_close, "method 'onClick'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UnlockPrivacyDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first marks the binding as cleared, and the check above relies on that on a
    // repeat call.
    this.target = null;

    target.mTipsTv = null;
    target.mCostTv = null;
    target.mPriceTv = null;

    priceView.setOnClickListener(null);
    priceView = null;
    vipView.setOnClickListener(null);
    vipView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
