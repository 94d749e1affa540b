/*
 * Binds HostMeFragment's annotated views and click handlers as ButterKnife does. The constructor
 * looks up each required view by id in the inflated layout, casts it and assigns it to the
 * fragment's field. For each clickable id, it installs a debouncing listener that forwards the
 * clicked view to onClick. unbind clears target, nulls every bound field and removes every
 * listener, and a second call throws IllegalStateException.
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

public class HostMeFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which treats null as already unbound.
   */
  private HostMeFragment target;

  /**
   * This field and the six below hold the clickable views only so that unbind can remove their
   * listeners.
   */
  private View avatarView;

  private View userInfoView;

  private View followView;

  private View fansView;

  private View publicAlbumView;

  private View privateAlbumView;

  private View settingsView;

  @UiThread
  public HostMeFragment_ViewBinding(final HostMeFragment target, View source) {
    this.target = target;

    View view;
    // The required-view lookups throw, naming the field, if the id is absent from source or has
    // another type, so a layout change fails at binding time.
    target.mRefreshSl = Utils.findRequiredViewAsType(source, R.id.host_me_sl_refresh, "field 'mRefreshSl'", SwipeRefreshLayout.class);
    // The avatar is both a bound field and a click target, so one lookup serves both and the
    // description names both.
    view = Utils.findRequiredView(source, R.id.host_me_iv_avatar, "field 'mAvatarIv' and method 'onClick'");
    target.mAvatarIv = Utils.castView(view, R.id.host_me_iv_avatar, "field 'mAvatarIv'", AppCompatImageView.class);
    avatarView = view;
    // The debouncing listener drops a click that follows another debounced click too closely, so a
    // rapid double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mUsernameTv = Utils.findRequiredViewAsType(source, R.id.host_me_tv_username, "field 'mUsernameTv'", AppCompatTextView.class);
    target.mUidTv = Utils.findRequiredViewAsType(source, R.id.host_me_tv_uid, "field 'mUidTv'", AppCompatTextView.class);
    target.mFansCountTv = Utils.findRequiredViewAsType(source, R.id.host_me_tv_fans_count, "field 'mFansCountTv'", AppCompatTextView.class);
    target.mFollowCountTv = Utils.findRequiredViewAsType(source, R.id.host_me_tv_follow_count, "field 'mFollowCountTv'", AppCompatTextView.class);
    target.mPublicAlbumCountTv = Utils.findRequiredViewAsType(source, R.id.host_me_tv_public_album_count, "field 'mPublicAlbumCountTv'", AppCompatTextView.class);
    target.mPrivateAlbumCountTv = Utils.findRequiredViewAsType(source, R.id.host_me_tv_private_album_count, "field 'mPrivateAlbumCountTv'", AppCompatTextView.class);
    target.tv_host_audit_under_view = Utils.findRequiredViewAsType(source, R.id.tv_host_audit_under_view, "field 'tv_host_audit_under_view'", AppCompatTextView.class);
    target.tv_host_audit_under_name_view = Utils.findRequiredViewAsType(source, R.id.tv_host_audit_under_name_view, "field 'tv_host_audit_under_name_view'", AppCompatTextView.class);
    // Click-only id: the view is looked up and kept here but not stored on the fragment.
    view = Utils.findRequiredView(source, R.id.host_me_ll_userinfo, "method 'onClick'");
    userInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.host_me_ll_follow, "method 'onClick'");
    followView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.host_me_ll_fans, "method 'onClick'");
    fansView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.host_me_rl_public_album, "method 'onClick'");
    publicAlbumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.host_me_rl_private_album, "method 'onClick'");
    privateAlbumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.host_me_tv_settings, "method 'onClick'");
    settingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HostMeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so a repeated call is caught by the check above.
    this.target = null;

    target.mRefreshSl = null;
    target.mAvatarIv = null;
    target.mUsernameTv = null;
    target.mUidTv = null;
    target.mFansCountTv = null;
    target.mFollowCountTv = null;
    target.mPublicAlbumCountTv = null;
    target.mPrivateAlbumCountTv = null;
    target.tv_host_audit_under_view = null;
    target.tv_host_audit_under_name_view = null;

    // Each anonymous listener captures target, so removing it stops the view hierarchy from
    // holding the fragment.
    avatarView.setOnClickListener(null);
    avatarView = null;
    userInfoView.setOnClickListener(null);
    userInfoView = null;
    followView.setOnClickListener(null);
    followView = null;
    fansView.setOnClickListener(null);
    fansView = null;
    publicAlbumView.setOnClickListener(null);
    publicAlbumView = null;
    privateAlbumView.setOnClickListener(null);
    privateAlbumView = null;
    settingsView.setOnClickListener(null);
    settingsView = null;
  }
}
