/*
 * Connects HostHomeFragment to its inflated layout. The constructor finds each required view by
 * id, stores it in the fragment's matching field and, for the five clickable views, installs a
 * listener that forwards to the fragment's onClick. It keeps its own references to those five
 * views so that unbind can detach their listeners after clearing every field. The fragment keeps
 * the Unbinder that ButterKnife.bind returns and calls unbind from onDestroyView; a second unbind
 * throws.
 */
package com.selriria.dranerex.ui.home.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.holo.R;

public class HostHomeFragment_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind; a null value marks the bindings as cleared.
   */
  private HostHomeFragment target;

  /**
   * The five view fields below exist only so that unbind can remove their click listeners.
   */
  private View avatarView;

  private View workModeView;

  private View goSettingView;

  private View onlineView;

  private View detailView;

  @UiThread
  public HostHomeFragment_ViewBinding(final HostHomeFragment target, View source) {
    this.target = target;

    View view;
    target.mRefreshSl = Utils.findRequiredViewAsType(source, R.id.host_home_sl_refresh, "field 'mRefreshSl'", SwipeRefreshLayout.class);
    // The avatar is both a field and a click target. It is found once, cast for the field and kept
    // in avatarView for unbind.
    view = Utils.findRequiredView(source, R.id.host_home_iv_avatar, "field 'mAvatarIv' and method 'onClick'");
    target.mAvatarIv = Utils.castView(view, R.id.host_home_iv_avatar, "field 'mAvatarIv'", AppCompatImageView.class);
    avatarView = view;
    // DebouncingOnClickListener drops a click that arrives right after an accepted one, so a quick
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mStateTv = Utils.findRequiredViewAsType(source, R.id.host_home_tv_state, "field 'mStateTv'", AppCompatTextView.class);
    target.mUsernameTv = Utils.findRequiredViewAsType(source, R.id.host_home_tv_username, "field 'mUsernameTv'", AppCompatTextView.class);
    target.mUidTv = Utils.findRequiredViewAsType(source, R.id.host_home_tv_uid, "field 'mUidTv'", AppCompatTextView.class);
    target.mUnionTv = Utils.findRequiredViewAsType(source, R.id.host_home_tv_union, "field 'mUnionTv'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.host_home_tv_work_mode, "field 'mWorkModeTv' and method 'onClick'");
    target.mWorkModeTv = Utils.castView(view, R.id.host_home_tv_work_mode, "field 'mWorkModeTv'", AppCompatTextView.class);
    workModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mCallDurationTv = Utils.findRequiredViewAsType(source, R.id.host_home_tv_call_duration, "field 'mCallDurationTv'", AppCompatTextView.class);
    target.mCallRevenueTv = Utils.findRequiredViewAsType(source, R.id.host_home_tv_call_revenue, "field 'mCallRevenueTv'", AppCompatTextView.class);
    target.mOnlineTimeTv = Utils.findRequiredViewAsType(source, R.id.host_home_tv_online_time, "field 'mOnlineTimeTv'", AppCompatTextView.class);
    target.mGiftIncomeTv = Utils.findRequiredViewAsType(source, R.id.host_home_tv_gift_income, "field 'mGiftIncomeTv'", AppCompatTextView.class);
    target.tv_host_audit_under_view = Utils.findRequiredViewAsType(source, R.id.tv_host_audit_under_view, "field 'tv_host_audit_under_view'", AppCompatTextView.class);
    target.tv_host_audit_under_name_view = Utils.findRequiredViewAsType(source, R.id.tv_host_audit_under_name_view, "field 'tv_host_audit_under_name_view'", AppCompatTextView.class);
    target.tv_text = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tv_text'", AppCompatTextView.class);
    target.ll_host_home_tip = Utils.findRequiredViewAsType(source, R.id.ll_host_home_tip, "field 'll_host_home_tip'", LinearLayoutCompat.class);
    view = Utils.findRequiredView(source, R.id.tv_go_setting, "field 'tv_go_setting' and method 'onClick'");
    target.tv_go_setting = Utils.castView(view, R.id.tv_go_setting, "field 'tv_go_setting'", AppCompatTextView.class);
    goSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // host_home_fl_online and host_home_fl_detail have no field in the fragment; they are looked
    // up only to attach the listener.
    view = Utils.findRequiredView(source, R.id.host_home_fl_online, "method 'onClick'");
    onlineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.host_home_fl_detail, "method 'onClick'");
    detailView = view;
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
    HostHomeFragment target = this.target;
    // Guards against a second unbind, which would otherwise hit the already-cleared view
    // references below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later call fails at the check above.
    this.target = null;

    target.mRefreshSl = null;
    target.mAvatarIv = null;
    target.mStateTv = null;
    target.mUsernameTv = null;
    target.mUidTv = null;
    target.mUnionTv = null;
    target.mWorkModeTv = null;
    target.mCallDurationTv = null;
    target.mCallRevenueTv = null;
    target.mOnlineTimeTv = null;
    target.mGiftIncomeTv = null;
    target.tv_host_audit_under_view = null;
    target.tv_host_audit_under_name_view = null;
    target.tv_text = null;
    target.ll_host_home_tip = null;
    target.tv_go_setting = null;

    // Removing the listeners drops the anonymous listeners' references to the fragment from the
    // views.
    avatarView.setOnClickListener(null);
    avatarView = null;
    workModeView.setOnClickListener(null);
    workModeView = null;
    goSettingView.setOnClickListener(null);
    goSettingView = null;
    onlineView.setOnClickListener(null);
    onlineView = null;
    detailView.setOnClickListener(null);
    detailView = null;
  }
}
