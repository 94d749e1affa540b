/*
 * Connects FeedBackActivity's annotated fields and click method to the views of an inflated
 * layout. The constructor looks up each required view, casts it into the matching field of the
 * activity, and attaches debounced click listeners that all forward to onViewClicked. unbind
 * reverses this: it clears the fields and listeners and drops the activity reference, so it may be
 * called only once.
 */
package com.selriria.dranerex.ui.feed_back;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selriria.dranerex.widget.TitleBarLayout;
import com.holo.R;

public class FeedBackActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks bindings that were already
   * released.
   */
  private FeedBackActivity target;

  /**
   * The three clickable views are kept here so unbind can detach their listeners after the
   * activity's fields are nulled.
   */
  private View titleBarView;

  private View emailCopyView;

  private View customerView;

  @UiThread
  public FeedBackActivity_ViewBinding(final FeedBackActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the error raised when the view is missing or of the
    // wrong type.
    view = Utils.findRequiredView(source, R.id.layout_titleBar, "field 'layoutTitleBar' and method 'onViewClicked'");
    target.layoutTitleBar = Utils.castView(view, R.id.layout_titleBar, "field 'layoutTitleBar'", TitleBarLayout.class);
    this.titleBarView = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap does not copy or open a
    // page twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // These three views get fields only and no click handling.
    target.feedbackEmailIcon = Utils.findRequiredViewAsType(source, R.id.feedback_email_icon, "field 'feedbackEmailIcon'", AppCompatImageView.class);
    target.feedbackEmailTitle = Utils.findRequiredViewAsType(source, R.id.feedback_email_title, "field 'feedbackEmailTitle'", AppCompatTextView.class);
    target.feedbackEmailAddress = Utils.findRequiredViewAsType(source, R.id.feedback_email_address, "field 'feedbackEmailAddress'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.feedback_email_copy, "field 'feedbackEmailCopy' and method 'onViewClicked'");
    target.feedbackEmailCopy = Utils.castView(view, R.id.feedback_email_copy, "field 'feedbackEmailCopy'", AppCompatImageView.class);
    this.emailCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.feedback_customer, "field 'feedbackCustomer' and method 'onViewClicked'");
    target.feedbackCustomer = Utils.castView(view, R.id.feedback_customer, "field 'feedbackCustomer'", RelativeLayout.class);
    this.customerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedBackActivity target = this.target;
    // A second call fails here, not silently, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutTitleBar = null;
    target.feedbackEmailIcon = null;
    target.feedbackEmailTitle = null;
    target.feedbackEmailAddress = null;
    target.feedbackEmailCopy = null;
    target.feedbackCustomer = null;

    // Listeners are removed so the views no longer forward clicks to the released activity.
    this.titleBarView.setOnClickListener(null);
    this.titleBarView = null;
    this.emailCopyView.setOnClickListener(null);
    this.emailCopyView = null;
    this.customerView.setOnClickListener(null);
    this.customerView = null;
  }
}
