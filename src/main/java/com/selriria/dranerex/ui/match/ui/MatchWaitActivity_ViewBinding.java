/*
 * Binds MatchWaitActivity's view fields to views found in a source view and sends clicks on the
 * back and skip views to onViewClicked. Each lookup fails if its view is missing or has another
 * type. unbind nulls every field, detaches both click listeners and may run only once.
 */
package com.selriria.dranerex.ui.match.ui;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selriria.dranerex.ui.widget.DProgressBar;
import com.holo.R;

public class MatchWaitActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind runs; null means the bindings were already cleared.
   */
  private MatchWaitActivity target;

  /**
   * The two clickable views are kept so unbind can remove their listeners.
   */
  private View backView;

  private View skipView;

  @UiThread
  public MatchWaitActivity_ViewBinding(final MatchWaitActivity target, View source) {
    this.target = target;

    View view;
    // The description names the field and method in the error raised when the view is absent;
    // castView then checks the view's type.
    view = Utils.findRequiredView(source, R.id.match_wait_back, "field 'matchWaitBack' and method 'onViewClicked'");
    target.matchWaitBack = Utils.castView(view, R.id.match_wait_back, "field 'matchWaitBack'", AppCompatImageView.class);
    backView = view;
    // A debouncing listener keeps a quick burst of taps from all reaching onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.matchWaitBg = Utils.findRequiredViewAsType(source, R.id.match_wait_bg, "field 'matchWaitBg'", ImageView.class);
    target.matchWaitIvAvatar = Utils.findRequiredViewAsType(source, R.id.match_wait_iv_avatar, "field 'matchWaitIvAvatar'", AppCompatImageView.class);
    target.matchWaitIvName = Utils.findRequiredViewAsType(source, R.id.match_wait_iv_name, "field 'matchWaitIvName'", AppCompatTextView.class);
    target.matchWaitCountry = Utils.findRequiredViewAsType(source, R.id.match_wait_country, "field 'matchWaitCountry'", ImageView.class);
    target.matchWaitAge = Utils.findRequiredViewAsType(source, R.id.match_wait_age, "field 'matchWaitAge'", AppCompatTextView.class);
    target.matchWaitExtras = Utils.findRequiredViewAsType(source, R.id.match_wait_extras, "field 'matchWaitExtras'", AppCompatTextView.class);
    target.matchWaitConnecting = Utils.findRequiredViewAsType(source, R.id.match_wait_connecting, "field 'matchWaitConnecting'", AppCompatTextView.class);
    target.matchWaitProgress = Utils.findRequiredViewAsType(source, R.id.match_wait_progress, "field 'matchWaitProgress'", DProgressBar.class);
    view = Utils.findRequiredView(source, R.id.match_wait_skip, "field 'matchWaitSkip' and method 'onViewClicked'");
    target.matchWaitSkip = Utils.castView(view, R.id.match_wait_skip, "field 'matchWaitSkip'", AppCompatTextView.class);
    skipView = view;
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
    MatchWaitActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.matchWaitBack = null;
    target.matchWaitBg = null;
    target.matchWaitIvAvatar = null;
    target.matchWaitIvName = null;
    target.matchWaitCountry = null;
    target.matchWaitAge = null;
    target.matchWaitExtras = null;
    target.matchWaitConnecting = null;
    target.matchWaitProgress = null;
    target.matchWaitSkip = null;

    // Clearing the listeners drops the views' references to the activity held through the click
    // callbacks.
    backView.setOnClickListener(null);
    backView = null;
    skipView.setOnClickListener(null);
    skipView = null;
  }
}
