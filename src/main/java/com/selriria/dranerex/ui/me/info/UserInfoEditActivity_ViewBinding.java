/*
 * Binds the views of UserInfoEditActivity to its fields and sends taps on the avatar, cover,
 * username, birthday and bio views to the activity's onViewClicked(View), which switches on the
 * view id. Every lookup is required, so a missing id or a view of the wrong class makes the
 * constructor throw. The five clickable views are also kept here so that unbind can remove their
 * listeners; unbind clears every view field it set on the activity and throws if called a second
 * time.
 */
package com.selriria.dranerex.ui.me.info;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selriria.dranerex.widget.TitleBarLayout;
import com.holo.R;

public class UserInfoEditActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value here means the bindings are already gone.
   */
  private UserInfoEditActivity target;

  /**
   * These five fields exist only so unbind can detach the listeners; each one is the same view
   * stored in the matching activity field.
   */
  private View bioView;

  private View avatarView;

  private View coverView;

  private View birthdayView;

  private View usernameView;

  @UiThread
  public UserInfoEditActivity_ViewBinding(UserInfoEditActivity target, View source) {
    this.target = target;

    // Reused for each clickable view, because the same lookup result is both cast into the
    // activity field and given a listener.
    View view;
    target.layout_titleBar = Utils.findRequiredViewAsType(source, R.id.layout_titleBar, "field 'layout_titleBar'", TitleBarLayout.class);
    // The description text appears only in the error that findRequiredView throws when the id is
    // absent.
    view = Utils.findRequiredView(source, R.id.user_info_edit_ll_avatar, "field 'mAvatarLl' and method 'onViewClicked'");
    target.mAvatarLl = Utils.castView(view, R.id.user_info_edit_ll_avatar, "field 'mAvatarLl'", LinearLayoutCompat.class);
    avatarView = view;
    // Rapid repeated taps are suppressed by the debouncing listener, so a double tap normally
    // opens one dialog or editor.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five clickable views share onViewClicked, which must tell them apart by the passed
        // view's id.
        target.onViewClicked(p0);
      }
    });
    target.mAvatarIv = Utils.findRequiredViewAsType(source, R.id.user_info_edit_iv_avatar, "field 'mAvatarIv'", AppCompatImageView.class);
    view = Utils.findRequiredView(source, R.id.user_info_edit_ll_cover, "field 'mCoverLl' and method 'onViewClicked'");
    target.mCoverLl = Utils.castView(view, R.id.user_info_edit_ll_cover, "field 'mCoverLl'", LinearLayoutCompat.class);
    coverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mCoverIv = Utils.findRequiredViewAsType(source, R.id.user_info_edit_iv_cover, "field 'mCoverIv'", AppCompatImageView.class);
    view = Utils.findRequiredView(source, R.id.user_info_edit_tv_username, "field 'mUsernameTv' and method 'onViewClicked'");
    target.mUsernameTv = Utils.castView(view, R.id.user_info_edit_tv_username, "field 'mUsernameTv'", AppCompatTextView.class);
    usernameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mGenderTv = Utils.findRequiredViewAsType(source, R.id.user_info_edit_tv_gender, "field 'mGenderTv'", AppCompatTextView.class);
    // The birthday text view is both clickable and read by showDatePicker, which parses its shown
    // text.
    view = Utils.findRequiredView(source, R.id.user_info_edit_tv_birthday, "field 'mBirthdayTv' and method 'onViewClicked'");
    target.mBirthdayTv = Utils.castView(view, R.id.user_info_edit_tv_birthday, "field 'mBirthdayTv'", AppCompatTextView.class);
    birthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_info_edit_tv_bio, "field 'mBioTv' and method 'onViewClicked'");
    target.mBioTv = Utils.castView(view, R.id.user_info_edit_tv_bio, "field 'mBioTv'", AppCompatTextView.class);
    bioView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These audit views are only looked up and stored; none of them gets a listener.
    target.tv_head_audit_flag = Utils.findRequiredViewAsType(source, R.id.tv_head_audit_flag, "field 'tv_head_audit_flag'", AppCompatImageView.class);
    target.tv_cover_audit_flag = Utils.findRequiredViewAsType(source, R.id.tv_cover_audit_flag, "field 'tv_cover_audit_flag'", AppCompatImageView.class);
    target.tv_name_audit_flag = Utils.findRequiredViewAsType(source, R.id.tv_name_audit_flag, "field 'tv_name_audit_flag'", AppCompatImageView.class);
    target.tv_host_audit_under_avater_view = Utils.findRequiredViewAsType(source, R.id.tv_host_audit_under_avater_view, "field 'tv_host_audit_under_avater_view'", AppCompatTextView.class);
    target.tv_host_audit_under_cover_view = Utils.findRequiredViewAsType(source, R.id.tv_host_audit_under_cover_view, "field 'tv_host_audit_under_cover_view'", AppCompatTextView.class);
    target.tv_host_audit_under_name_view = Utils.findRequiredViewAsType(source, R.id.tv_host_audit_under_name_view, "field 'tv_host_audit_under_name_view'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserInfoEditActivity target = this.target;
    // Reading the field into a local and then nulling it makes any repeated unbind throw instead
    // of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_titleBar = null;
    target.mAvatarLl = null;
    target.mAvatarIv = null;
    target.mCoverLl = null;
    target.mCoverIv = null;
    target.mUsernameTv = null;
    target.mGenderTv = null;
    target.mBirthdayTv = null;
    target.mBioTv = null;
    target.tv_head_audit_flag = null;
    target.tv_cover_audit_flag = null;
    target.tv_name_audit_flag = null;
    target.tv_host_audit_under_avater_view = null;
    target.tv_host_audit_under_cover_view = null;
    target.tv_host_audit_under_name_view = null;

    // Each anonymous listener captured the activity, so removing them stops these views from
    // keeping the activity reachable.
    avatarView.setOnClickListener(null);
    avatarView = null;
    coverView.setOnClickListener(null);
    coverView = null;
    usernameView.setOnClickListener(null);
    usernameView = null;
    birthdayView.setOnClickListener(null);
    birthdayView = null;
    bioView.setOnClickListener(null);
    bioView = null;
  }
}
