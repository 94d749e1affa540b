/*
 * Fills FeedbackActivity's text and image fields from its layout and routes taps from four views
 * to onViewClicked; unbind reverses both. The feedback image is both a field and a click source.
 * It is looked up once, cast into mFeedbackImg and also kept in feedbackImgView. The other three
 * click views are held only privately. unbind nulls the target's fields before removing the
 * listeners, and throws if called twice.
 */
package com.selriria.dranerex.ui.setting;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.holo.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity target;

  private View feedbackImgView;

  private View backImgView;

  private View submitBtnView;

  private View contentLlView;

  @UiThread
  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    this.target = target;

    View view;
    // The edit text gets no listener; taps on the surrounding content_ll are what open the
    // keyboard for it.
    target.mContentEt = Utils.findRequiredViewAsType(source, R.id.content_et, "field 'mContentEt'", AppCompatEditText.class);
    // The lookup message names both the field and the method, so a missing id reports both uses at
    // once.
    view = Utils.findRequiredView(source, R.id.feedback_img, "field 'mFeedbackImg' and method 'onViewClicked'");
    target.mFeedbackImg = Utils.castView(view, R.id.feedback_img, "field 'mFeedbackImg'", AppCompatImageView.class);
    feedbackImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_img, "method 'onViewClicked'");
    backImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit_btn, "method 'onViewClicked'");
    submitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // content_ll routes to onViewClicked, which shows the soft keyboard for mContentEt.
    view = Utils.findRequiredView(source, R.id.content_ll, "method 'onViewClicked'");
    contentLlView = view;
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
    // Copied to a local before clearing, so the target's fields can still be nulled below.
    FeedbackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContentEt = null;
    target.mFeedbackImg = null;

    // Listeners are removed through the private copies, because target.mFeedbackImg has already
    // been set to null above.
    feedbackImgView.setOnClickListener(null);
    feedbackImgView = null;
    backImgView.setOnClickListener(null);
    backImgView = null;
    submitBtnView.setOnClickListener(null);
    submitBtnView = null;
    contentLlView.setOnClickListener(null);
    contentLlView = null;
  }
}
