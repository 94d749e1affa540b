/*
 * Links four VipActivity fields to views in the given root and sends clicks on the get-VIP button
 * to onBackClick through a DebouncingOnClickListener, which ignores repeat clicks that arrive
 * before the first one has been handled. unbind clears the fields, removes the click listener and
 * can be called only once.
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

import com.selriria.dranerex.widget.TitleBarLayout;
import com.holo.R;
import com.youth.banner.Banner;

public class VipActivity_ViewBinding implements Unbinder {
  private VipActivity target;

  private View clickView;

  @UiThread
  public VipActivity_ViewBinding(VipActivity target, View source) {
    this.target = target;

    target.layout_titleBar = Utils.findRequiredViewAsType(source, R.id.layout_titleBar, "field 'layout_titleBar'", TitleBarLayout.class);
    // Banner is looked up by its raw class, so the generic adapter type of the field is not
    // checked here.
    target.mBannerView = Utils.findRequiredViewAsType(source, R.id.vip_banner, "field 'mBannerView'", Banner.class);
    target.mVipRv = Utils.findRequiredViewAsType(source, R.id.vip_rv_vip, "field 'mVipRv'", RecyclerView.class);
    // The button is kept in clickView so unbind can remove its listener later; its description
    // string names both the field and the method for the exception message if the view is missing.
    clickView = Utils.findRequiredView(source, R.id.vip_tv_get_vip, "field 'mGetVipTv' and method 'onBackClick'");
    target.mGetVipTv = Utils.castView(clickView, R.id.vip_tv_get_vip, "field 'mGetVipTv'", AppCompatTextView.class);
    clickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VipActivity target = this.target;
    // A second unbind throws because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_titleBar = null;
    target.mBannerView = null;
    target.mVipRv = null;
    target.mGetVipTv = null;

    // Removing the listener drops the view's reference to the activity through the anonymous
    // listener.
    clickView.setOnClickListener(null);
    clickView = null;
  }
}
