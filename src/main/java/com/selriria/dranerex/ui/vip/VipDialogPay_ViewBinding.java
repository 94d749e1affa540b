/*
 * Links VipDialogPay's banner, plan list and get-VIP button fields to views in the given root, and
 * sends button clicks to onGetVipClick through a DebouncingOnClickListener that ignores repeat
 * clicks arriving before the first one has been handled. unbind sets those fields to null and
 * removes the listener, and it can run only once for each instance.
 */
package com.selriria.dranerex.ui.vip;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.holo.R;
import com.youth.banner.Banner;

public class VipDialogPay_ViewBinding implements Unbinder {
  private VipDialogPay target;

  private View clickView;

  @UiThread
  public VipDialogPay_ViewBinding(VipDialogPay target, View source) {
    this.target = target;

    target.mBannerView = Utils.findRequiredViewAsType(source, R.id.vip_banner, "field 'mBannerView'", Banner.class);
    target.mVipRv = Utils.findRequiredViewAsType(source, R.id.vip_rv_vip, "field 'mVipRv'", RecyclerView.class);
    // The button is kept in clickView so unbind can remove its listener; the description string
    // names both the field and the handler method for the exception message if the view is
    // missing.
    clickView = Utils.findRequiredView(source, R.id.vip_tv_get_vip, "field 'mGetVipTv' and method 'onGetVipClick'");
    target.mGetVipTv = Utils.castView(clickView, R.id.vip_tv_get_vip, "field 'mGetVipTv'", AppCompatTextView.class);
    clickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onGetVipClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VipDialogPay target = this.target;
    // The target is cleared before the fields are, so a second unbind call throws instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBannerView = null;
    target.mVipRv = null;
    target.mGetVipTv = null;

    // Removing the listener stops the button from keeping a reference to the fragment through the
    // anonymous listener.
    clickView.setOnClickListener(null);
    clickView = null;
  }
}
