/*
 * Connects a UserInfoActivity to its layout. The constructor looks up each required view under the
 * given root, stores it in the activity's fields, and attaches debounced click listeners that all
 * forward to the activity's single onClick(View) handler. The clickable views are also kept in
 * this object's own fields so that unbind can later detach their listeners. unbind may run only
 * once; afterwards every view field it cleared on the activity is null.
 */
package com.selriria.dranerex.ui.me.info;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.holo.R;

public class UserInfoActivity_ViewBinding implements Unbinder {
  /**
   * The activity being filled in; unbind sets it to null, and that is how a second unbind call is
   * detected and rejected.
   */
  private UserInfoActivity target;

  /**
   * Clickable views are held here only so unbind can remove their listeners; each one is the same
   * object stored in the matching activity field, except back2View, which has no activity field.
   */
  private View chatView;

  private View followView;

  private View reportView;

  private View backView;
  private View callView;

  private View back2View;

  @UiThread
  public UserInfoActivity_ViewBinding(UserInfoActivity target, View source) {
    this.target = target;

    // Reused for each clickable view, because the view must be captured once and then both cast
    // into the activity field and given a listener.
    View view;
    target.mUsernameTv = Utils.findRequiredViewAsType(source, R.id.user_info_tv_username, "field 'mUsernameTv'", AppCompatTextView.class);
    target.mUsernameTv2 = Utils.findRequiredViewAsType(source, R.id.user_info_tv_username2, "field 'mUsernameTv2'", AppCompatTextView.class);
    target.mUidTv = Utils.findRequiredViewAsType(source, R.id.user_info_tv_uid, "field 'mUidTv'", AppCompatTextView.class);
    target.mCallStateTv = Utils.findRequiredViewAsType(source, R.id.user_info_tv_call_state, "field 'mCallStateTv'", AppCompatTextView.class);
    target.mCallStateTv2 = Utils.findRequiredViewAsType(source, R.id.user_info_tv_call_state2, "field 'mCallStateTv2'", AppCompatTextView.class);
    target.mGiftRv = Utils.findRequiredViewAsType(source, R.id.user_info_rv_gift, "field 'mGiftRv'", RecyclerView.class);
    // findRequiredView throws if the id is missing under source, and the quoted description is
    // used only in that error message.
    view = Utils.findRequiredView(source, R.id.user_info_iv_chat, "field 'mChatIv' and method 'onClick'");
    // castView fails with an error if the found view is not an AppCompatImageView, so a layout
    // change to this id's type breaks binding here.
    target.mChatIv = Utils.castView(view, R.id.user_info_iv_chat, "field 'mChatIv'", AppCompatImageView.class);
    chatView = view;
    // ButterKnife's debouncing listener suppresses rapid repeated clicks, so a quick double tap
    // normally reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view calls the same onClick, so the activity must tell them apart by the
        // passed view's id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_info_iv_call, "field 'mCallIv' and method 'onClick'");
    // The call target is bound as a LinearLayoutCompat, so the whole row, not just an icon,
    // receives the tap.
    target.mCallIv = Utils.castView(view, R.id.user_info_iv_call, "field 'mCallIv'", LinearLayoutCompat.class);
    callView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_info_iv_follow, "field 'mFollowIv' and method 'onClick'");
    target.mFollowIv = Utils.castView(view, R.id.user_info_iv_follow, "field 'mFollowIv'", AppCompatImageView.class);
    followView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_info_iv_report, "field 'mReportIv' and method 'onClick'");
    target.mReportIv = Utils.castView(view, R.id.user_info_iv_report, "field 'mReportIv'", AppCompatImageView.class);
    reportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
      target.ll_title = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'll_title'", LinearLayoutCompat.class);
      target.ll_title2 = Utils.findRequiredViewAsType(source, R.id.ll_title2, "field 'll_title2'", LinearLayoutCompat.class);
      view = Utils.findRequiredView(source, R.id.user_info_iv_back, "field 'user_info_iv_back' and method 'onClick'");
      target.user_info_iv_back = Utils.castView(view, R.id.user_info_iv_back, "field 'user_info_iv_back'", AppCompatImageView.class);
      backView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
              target.onClick(p0);
          }
      });
      target.fl_title = Utils.findRequiredViewAsType(source, R.id.fl_title, "field 'fl_title'", FrameLayout.class);
      target.fl_title2 = Utils.findRequiredViewAsType(source, R.id.fl_title2, "field 'fl_title2'", FrameLayout.class);
      target.tv_userinfo_call_coin = Utils.findRequiredViewAsType(source, R.id.tv_userinfo_call_coin, "field 'tv_userinfo_call_coin'", AppCompatTextView.class);
      // Only a listener is bound for this back button; no activity field receives it, so unbind
      // has nothing to null on the activity for it.
      back2View = Utils.findRequiredView(source, R.id.user_info_iv_back2, "method 'onClick'");
      back2View.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
              target.onClick(p0);
          }
      });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading the field into a local first lets the field be cleared immediately, so a repeated
    // unbind throws instead of clearing fields a second time.
    UserInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUsernameTv = null;
      target.mUsernameTv2 = null;
    target.mUidTv = null;
    target.mCallStateTv = null;
      target.mCallStateTv2 = null;
    target.mGiftRv = null;
    target.mChatIv = null;
    target.mCallIv = null;
    target.mFollowIv = null;
    target.mReportIv = null;
      target.ll_title = null;
      target.ll_title2 = null;
      target.user_info_iv_back = null;
      target.fl_title = null;
      target.fl_title2 = null;
      target.tv_userinfo_call_coin = null;

    // Each anonymous listener captured the activity, so removing the listeners stops these views
    // from keeping the activity reachable.
    chatView.setOnClickListener(null);
    chatView = null;
    callView.setOnClickListener(null);
    callView = null;
    followView.setOnClickListener(null);
    followView = null;
    reportView.setOnClickListener(null);
    reportView = null;
      backView.setOnClickListener(null);
      backView = null;
      back2View.setOnClickListener(null);
      back2View = null;
  }
}
