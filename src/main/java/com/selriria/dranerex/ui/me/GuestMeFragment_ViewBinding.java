/*
 * Connects GuestMeFragment to its layout. The constructor finds each required view in the source
 * view, stores it in the fragment's field or in a local reference, and routes clicks on the eleven
 * listed views to onViewClicked through debouncing listeners. unbind reverses all of this by
 * nulling the fragment's fields and removing each listener, and it may run only once.
 */
package com.selriria.dranerex.ui.me;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.holo.R;

/**
 * Implements Unbinder so the unbinder the fragment keeps can undo this binding in onDestroyView.
 */
public class GuestMeFragment_ViewBinding implements Unbinder {
  /**
   * Cleared on unbind; a null value marks the bindings as already released.
   */
  private GuestMeFragment target;

  /**
   * Click-target views are held here only so that unbind can remove their listeners.
   */
  private View editView;

  private View loginView;

  private View shareView;

  private View userInfoView;

  private View fansView;

  private View followView;

  private View vipView;

  private View getCoinsView;

  private View orderView;

  private View settingsView;

  private View feedBackView;

  @UiThread
  public GuestMeFragment_ViewBinding(final GuestMeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.mRefreshSl = Utils.findRequiredViewAsType(source, R.id.guest_me_sl_refresh, "field 'mRefreshSl'", SwipeRefreshLayout.class);
    target.mUidTv = Utils.findRequiredViewAsType(source, R.id.guest_me_tv_uid, "field 'mUidTv'", AppCompatTextView.class);
    target.mVipEnd = Utils.findRequiredViewAsType(source, R.id.guest_me_tv_vip_end, "field 'mVipEnd'", AppCompatTextView.class);
    target.mUsernameTv = Utils.findRequiredViewAsType(source, R.id.guest_me_tv_username, "field 'mUsernameTv'", AppCompatTextView.class);
    target.mAvatarIv = Utils.findRequiredViewAsType(source, R.id.guest_me_iv_avatar, "field 'mAvatarIv'", AppCompatImageView.class);
    target.mFansCountTv = Utils.findRequiredViewAsType(source, R.id.guest_me_tv_fans_count, "field 'mFansCountTv'", AppCompatTextView.class);
    target.mFollowCountTv = Utils.findRequiredViewAsType(source, R.id.guest_me_tv_follow_count, "field 'mFollowCountTv'", AppCompatTextView.class);
    target.mBalanceTv = Utils.findRequiredViewAsType(source, R.id.guest_me_tv_balance, "field 'mBalanceTv'", AppCompatTextView.class);
    // A view that is both a field and a click target is found once, then cast for the field and
    // given a listener.
    view = Utils.findRequiredView(source, R.id.guest_me_iv_edit, "field 'mEditIv' and method 'onViewClicked'");
    target.mEditIv = Utils.castView(view, R.id.guest_me_iv_edit, "field 'mEditIv'", AppCompatImageView.class);
    editView = view;
    // DebouncingOnClickListener drops clicks that come in too quickly before calling
    // onViewClicked, which applies ClickThrottle as a second filter.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.guest_me_tv_login, "field 'mLoginTv' and method 'onViewClicked'");
    target.mLoginTv = Utils.castView(view, R.id.guest_me_tv_login, "field 'mLoginTv'", AppCompatTextView.class);
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.guest_me_tv_share, "field 'guest_me_tv_share' and method 'onViewClicked'");
    target.guest_me_tv_share = Utils.castView(view, R.id.guest_me_tv_share, "field 'guest_me_tv_share'", AppCompatTextView.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Click targets without a field are kept only in these local references.
    view = Utils.findRequiredView(source, R.id.guest_me_ll_userinfo, "method 'onViewClicked'");
    userInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.guest_me_ll_fans, "method 'onViewClicked'");
    fansView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.guest_me_ll_follow, "method 'onViewClicked'");
    followView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.guest_me_tv_vip, "method 'onViewClicked'");
    vipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.guest_me_rl_get_coins, "method 'onViewClicked'");
    getCoinsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.guest_me_tv_order, "method 'onViewClicked'");
    orderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.guest_me_tv_settings, "method 'onViewClicked'");
    settingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.guest_me_tv_feed_back, "method 'onViewClicked'");
    feedBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GuestMeFragment target = this.target;
    // A second call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the rest of the work so that the check above fails on any later call.
    this.target = null;

    // Nulling the fields stops the fragment from holding views of a destroyed layout.
    target.mRefreshSl = null;
    target.mUidTv = null;
    target.mVipEnd = null;
    target.mUsernameTv = null;
    target.mAvatarIv = null;
    target.mFansCountTv = null;
    target.mFollowCountTv = null;
    target.mBalanceTv = null;
    target.mEditIv = null;
    target.mLoginTv = null;
    target.guest_me_tv_share = null;

    // Removing each listener drops the reference it holds to the fragment before the view
    // reference itself is cleared.
    editView.setOnClickListener(null);
    editView = null;
    loginView.setOnClickListener(null);
    loginView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    userInfoView.setOnClickListener(null);
    userInfoView = null;
    fansView.setOnClickListener(null);
    fansView = null;
    followView.setOnClickListener(null);
    followView = null;
    vipView.setOnClickListener(null);
    vipView = null;
    getCoinsView.setOnClickListener(null);
    getCoinsView = null;
    orderView.setOnClickListener(null);
    orderView = null;
    settingsView.setOnClickListener(null);
    settingsView = null;
    feedBackView.setOnClickListener(null);
    feedBackView = null;
  }
}
