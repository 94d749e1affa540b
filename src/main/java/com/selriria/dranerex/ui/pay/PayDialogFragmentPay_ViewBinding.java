/*
 * Binds views from a PayDialogFragmentPay layout into its fields and sends taps on tv_ok to
 * onViewClicked; unbind reverses both steps. The constructor looks up each id under source and
 * fails if a view is missing or has the wrong type. The one clickable view is also kept in
 * tvOkView, so unbind can detach its listener after the target's fields are nulled. unbind may run
 * once per instance, because it clears target and throws on a second call.
 */
package com.selriria.dranerex.ui.pay;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.holo.R;

public class PayDialogFragmentPay_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null here means the binding has already been
   * released.
   */
  private PayDialogFragmentPay target;

  /**
   * Held apart from target.tvOk so the listener can still be removed after that field is set to
   * null.
   */
  private View tvOkView;

  @UiThread
  public PayDialogFragmentPay_ViewBinding(final PayDialogFragmentPay target, View source) {
    this.target = target;

    View view;
    target.etPayEmail = Utils.findRequiredViewAsType(source, R.id.et_pay_email, "field 'etPayEmail'", EditText.class);
    target.etPayMobile = Utils.findRequiredViewAsType(source, R.id.et_pay_mobile, "field 'etPayMobile'", EditText.class);
    target.etPayPan = Utils.findRequiredViewAsType(source, R.id.et_pay_pan, "field 'etPayPan'", EditText.class);
    target.etPayRoomno = Utils.findRequiredViewAsType(source, R.id.et_pay_roomno, "field 'etPayRoomno'", EditText.class);
    target.etPayStreet = Utils.findRequiredViewAsType(source, R.id.et_pay_street, "field 'etPayStreet'", EditText.class);
    target.etPayCity = Utils.findRequiredViewAsType(source, R.id.et_pay_city, "field 'etPayCity'", EditText.class);
    // One lookup serves both the tvOk field and the click listener, so the view is found once and
    // then cast to its type.
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onViewClicked'");
    target.tvOk = Utils.castView(view, R.id.tv_ok, "field 'tvOk'", AppCompatTextView.class);
    tvOkView = view;
    // The debouncing listener suppresses a tap that follows too closely on one already being
    // handled, so rapid double taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tv_pay_tip = Utils.findRequiredViewAsType(source, R.id.pay_dialog_info_title, "field 'tv_pay_tip'", AppCompatTextView.class);
    target.iv_img_top = Utils.findRequiredViewAsType(source, R.id.iv_img_top, "field 'iv_img_top'", AppCompatImageView.class);
    target.mPayDialogInfoPayTM = Utils.findRequiredViewAsType(source, R.id.pay_dialog_info_paytm, "field 'mPayDialogInfoPayTM'", LinearLayout.class);
    target.mPayDialogInfoUPI = Utils.findRequiredViewAsType(source, R.id.pay_dialog_info_upi, "field 'mPayDialogInfoUPI'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local before the field is cleared, so the target's views can still be nulled
    // below.
    PayDialogFragmentPay target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPayEmail = null;
    target.etPayMobile = null;
    target.etPayPan = null;
    target.etPayRoomno = null;
    target.etPayStreet = null;
    target.etPayCity = null;
    target.tvOk = null;
    target.tv_pay_tip = null;
    target.iv_img_top = null;
    target.mPayDialogInfoPayTM = null;
    target.mPayDialogInfoUPI = null;

    // The listener captures target, so removing it stops the view from keeping the fragment
    // reachable after unbinding.
    tvOkView.setOnClickListener(null);
    tvOkView = null;
  }
}
