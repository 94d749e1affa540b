/*
 * Connects GiftDialogFragment's view fields to the inflated layout and routes recharge taps to
 * onViewClicked. The constructor looks up each required view by id and fails at bind time if one
 * is missing or of the wrong type. unbind clears the fields again.
 */
package com.selriria.dranerex.ui.widget.giftview;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selriria.dranerex.ui.widget.NoScrollViewPager;
import com.google.android.material.tabs.TabLayout;
import com.holo.R;

public class GiftDialogFragment_ViewBinding implements Unbinder {
  private GiftDialogFragment target;

  /**
   * Kept so unbind can detach the click listener installed on it.
   */
  private View rechargeView;

  @UiThread
  public GiftDialogFragment_ViewBinding(final GiftDialogFragment target, View source) {
    this.target = target;

    View view;
    target.gift_sl_tab = Utils.findRequiredViewAsType(source, R.id.gift_sl_tab, "field 'gift_sl_tab'", TabLayout.class);
    target.gift_vpr_pager = Utils.findRequiredViewAsType(source, R.id.gift_vpr_pager, "field 'gift_vpr_pager'", NoScrollViewPager.class);
    target.giftTvDiamond = Utils.findRequiredViewAsType(source, R.id.gift_tv_diamond, "field 'giftTvDiamond'", AppCompatTextView.class);
    // One lookup serves both the field and the click handler.
    view = Utils.findRequiredView(source, R.id.gift_tv_recharge, "field 'giftTvRecharge' and method 'onViewClicked'");
    target.giftTvRecharge = Utils.castView(view, R.id.gift_tv_recharge, "field 'giftTvRecharge'", AppCompatTextView.class);
    rechargeView = view;
    // Taps that arrive too soon after a previous one are dropped before they reach onViewClicked.
    rechargeView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.rlGift = Utils.findRequiredViewAsType(source, R.id.rl_gift, "field 'rlGift'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GiftDialogFragment target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // After this, the fragment's view fields are null, which is why its observer and loadDiamond
    // check giftTvDiamond before using it.
    target.gift_sl_tab = null;
    target.gift_vpr_pager = null;
    target.giftTvDiamond = null;
    target.giftTvRecharge = null;
    target.rlGift = null;

    rechargeView.setOnClickListener(null);
    rechargeView = null;
  }
}
