/*
 * Binds the views of a GiftDialog into its fields, wires their click handling, and releases both
 * on unbind. The constructor looks up each required view by id inside the given source view, casts
 * it to the field's type and stores it on the target. Four of those views also get a debouncing
 * click listener that calls the target's onRechargeClick. Those four views are kept in this
 * object's own fields so that unbind can detach their listeners after it clears the target's
 * fields.
 */
package com.selriria.dranerex.ui.widget.giftview;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selriria.dranerex.widget.DinLightTextView;
import com.holo.R;

public class GiftDialog_ViewBinding implements Unbinder {
  /**
   * Dialog being bound. unbind sets it to null, which marks the bindings as cleared.
   */
  private GiftDialog target;

  /**
   * The views that carry the click listeners set in the constructor are kept here only so unbind
   * can remove those listeners.
   */
  private View rechargeView;

  private View askForView;

  private View nextLeftView;

  private View nextRightView;

  @UiThread
  public GiftDialog_ViewBinding(final GiftDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is missing from source or the view has another type;
    // the quoted text names the field in that error.
    target.mGiftGv = Utils.findRequiredViewAsType(source, R.id.gift_gv_gift, "field 'mGiftGv'", GiftView.class);
    target.mLoadingPbr = Utils.findRequiredViewAsType(source, R.id.gift_pbr_loading, "field 'mLoadingPbr'", ProgressBar.class);
    target.mDiamondTv = Utils.findRequiredViewAsType(source, R.id.gift_tv_diamond, "field 'mDiamondTv'", AppCompatTextView.class);
    // The view is looked up once and reused for the field, the listener and rechargeView.
    view = Utils.findRequiredView(source, R.id.gift_tv_recharge, "field 'gift_tv_recharge' and method 'onRechargeClick'");
    target.gift_tv_recharge = Utils.castView(view, R.id.gift_tv_recharge, "field 'gift_tv_recharge'", AppCompatTextView.class);
    rechargeView = view;
    // The debouncing listener drops clicks that arrive before the main thread has handled the
    // previous one, so a quick double tap reaches onRechargeClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRechargeClick(v);
      }
    });
    target.tv_ask_for_num = Utils.findRequiredViewAsType(source, R.id.tv_ask_for_num, "field 'tv_ask_for_num'", DinLightTextView.class);
    // The ask-for label, both arrows and the recharge label all send their clicks to the same
    // onRechargeClick, which receives the clicked view as v.
    view = Utils.findRequiredView(source, R.id.tv_ask_for, "field 'tv_ask_for' and method 'onRechargeClick'");
    target.tv_ask_for = Utils.castView(view, R.id.tv_ask_for, "field 'tv_ask_for'", AppCompatTextView.class);
    askForView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRechargeClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_next_left, "field 'iv_next_left' and method 'onRechargeClick'");
    target.iv_next_left = Utils.castView(view, R.id.iv_next_left, "field 'iv_next_left'", AppCompatImageView.class);
    nextLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRechargeClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_next_right, "field 'iv_next_right' and method 'onRechargeClick'");
    target.iv_next_right = Utils.castView(view, R.id.iv_next_right, "field 'iv_next_right'", AppCompatImageView.class);
    nextRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRechargeClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GiftDialog target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mGiftGv = null;
    target.mLoadingPbr = null;
    target.mDiamondTv = null;
    target.gift_tv_recharge = null;
    target.tv_ask_for_num = null;
    target.tv_ask_for = null;
    target.iv_next_left = null;
    target.iv_next_right = null;

    // Detaching the listeners stops the views from keeping the dialog reachable through the
    // anonymous listener classes.
    rechargeView.setOnClickListener(null);
    rechargeView = null;
    askForView.setOnClickListener(null);
    askForView = null;
    nextLeftView.setOnClickListener(null);
    nextLeftView = null;
    nextRightView.setOnClickListener(null);
    nextRightView = null;
  }
}
