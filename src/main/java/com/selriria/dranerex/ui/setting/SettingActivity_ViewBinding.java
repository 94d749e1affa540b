/*
 * ButterKnife view binding for SettingActivity. The constructor looks up each needed view in the
 * inflated layout and stores it in the activity's fields. It also attaches a click listener that
 * forwards to onViewClicked on eight views: phone, feedback, Facebook, Google, logout, privacy,
 * about and version. Those eight views are also kept here so unbind() can clear their listeners.
 * unbind() works once; it nulls the activity's view fields and the listeners, so the views stop
 * pointing back at the activity.
 */
package com.selriria.dranerex.ui.setting;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selriria.dranerex.widget.TitleBarLayout;
import com.holo.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(); a null value marks the binding as already released.
   */
  private SettingActivity target;

  private View phoneView;

  private View feedbackView;

  private View facebookView;

  private View googleView;

  private View logoutView;

  private View privacyView;

  private View aboutView;

  private View versionView;

  /**
   * findRequiredView throws when an id is missing from the layout, naming the field or method from
   * the description string in the error; castView does the same when the view has the wrong type.
   */
  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;

    target.layout_titleBar = Utils.findRequiredViewAsType(source, R.id.layout_titleBar, "field 'layout_titleBar'", TitleBarLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.setting_ll_phone, "field 'mPhoneLl' and method 'onViewClicked'");
    target.mPhoneLl = Utils.castView(view, R.id.setting_ll_phone, "field 'mPhoneLl'", LinearLayoutCompat.class);
    phoneView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // current one, which sits alongside the activity's own one-second guard on the privacy row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_ll_feedback, "field 'mFeedbackLl' and method 'onViewClicked'");
    target.mFeedbackLl = Utils.castView(view, R.id.setting_ll_feedback, "field 'mFeedbackLl'", LinearLayoutCompat.class);
    feedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_ll_facebook, "field 'mFacebook' and method 'onViewClicked'");
    target.mFacebook = Utils.castView(view, R.id.setting_ll_facebook, "field 'mFacebook'", LinearLayoutCompat.class);
    facebookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_ll_google, "field 'mGoogle' and method 'onViewClicked'");
    target.mGoogle = Utils.castView(view, R.id.setting_ll_google, "field 'mGoogle'", LinearLayoutCompat.class);
    googleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mVersionTv = Utils.findRequiredViewAsType(source, R.id.setting_tv_version, "field 'mVersionTv'", AppCompatTextView.class);
    target.mPhoneTv = Utils.findRequiredViewAsType(source, R.id.setting_tv_phone, "field 'mPhoneTv'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.setting_tv_logout, "field 'mLogoutTv' and method 'onViewClicked'");
    target.mLogoutTv = Utils.castView(view, R.id.setting_tv_logout, "field 'mLogoutTv'", AppCompatTextView.class);
    logoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mFaceBookBind = Utils.findRequiredViewAsType(source, R.id.setting_tv_facebook, "field 'mFaceBookBind'", AppCompatTextView.class);
    target.mGoogleBind = Utils.findRequiredViewAsType(source, R.id.setting_tv_google, "field 'mGoogleBind'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.setting_ll_privacy_agreement, "field 'll_privacy_agreement' and method 'onViewClicked'");
    target.ll_privacy_agreement = Utils.castView(view, R.id.setting_ll_privacy_agreement, "field 'll_privacy_agreement'", LinearLayoutCompat.class);
    privacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The about and version rows have no field in the activity, so only the view is kept here for
    // unbinding.
    view = Utils.findRequiredView(source, R.id.setting_tv_about, "method 'onViewClicked'");
    aboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_ll_version, "method 'onViewClicked'");
    versionView = view;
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
    SettingActivity target = this.target;
    // A second unbind() throws instead of clearing the bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_titleBar = null;
    target.mPhoneLl = null;
    target.mFeedbackLl = null;
    target.mFacebook = null;
    target.mGoogle = null;
    target.mVersionTv = null;
    target.mPhoneTv = null;
    target.mLogoutTv = null;
    target.mFaceBookBind = null;
    target.mGoogleBind = null;
    target.ll_privacy_agreement = null;

    // Each listener is removed so the views no longer reference the activity through the anonymous
    // listeners.
    phoneView.setOnClickListener(null);
    phoneView = null;
    feedbackView.setOnClickListener(null);
    feedbackView = null;
    facebookView.setOnClickListener(null);
    facebookView = null;
    googleView.setOnClickListener(null);
    googleView = null;
    logoutView.setOnClickListener(null);
    logoutView = null;
    privacyView.setOnClickListener(null);
    privacyView = null;
    aboutView.setOnClickListener(null);
    aboutView = null;
    versionView.setOnClickListener(null);
    versionView = null;
  }
}
