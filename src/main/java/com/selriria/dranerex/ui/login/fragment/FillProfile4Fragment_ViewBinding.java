/*
 * Connects FillProfile4Fragment's annotated fields and its onClick handler to views in its layout,
 * and releases them on unbind. The constructor looks up the cover image, upload label and next
 * button, and attaches debounced click listeners to both the next button and the cover frame, each
 * forwarding to the same onClick. unbind clears the fields and both listeners and throws if called
 * twice.
 */
package com.selriria.dranerex.ui.login.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.holo.R;

public class FillProfile4Fragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null means the bindings have already been released.
   */
  private FillProfile4Fragment target;

  private View nextView;

  private View coverView;

  @UiThread
  public FillProfile4Fragment_ViewBinding(final FillProfile4Fragment target, View source) {
    this.target = target;

    View view;
    target.mCoverIv = Utils.findRequiredViewAsType(source, R.id.fill_profile4_iv_cover, "field 'mCoverIv'", AppCompatImageView.class);
    target.mUploadTv = Utils.findRequiredViewAsType(source, R.id.fill_profile4_tv_upload, "field 'mUploadTv'", AppCompatTextView.class);
    // The next button is both a field and a click target, so it is found once and cast separately.
    view = Utils.findRequiredView(source, R.id.fill_profile4_tv_next, "field 'mNextTv' and method 'onClick'");
    target.mNextTv = Utils.castView(view, R.id.fill_profile4_tv_next, "field 'mNextTv'", AppCompatTextView.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The cover frame has no field on the fragment; only its click listener is bound, and the view
    // is kept to detach it later.
    view = Utils.findRequiredView(source, R.id.fill_profile4_fl_cover, "method 'onClick'");
    coverView = view;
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
    FillProfile4Fragment target = this.target;
    // Guards against a repeated unbind, which would otherwise try to clear listeners on views
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCoverIv = null;
    target.mUploadTv = null;
    target.mNextTv = null;

    // Listeners are removed so the views no longer call into the fragment after unbinding.
    nextView.setOnClickListener(null);
    nextView = null;
    coverView.setOnClickListener(null);
    coverView = null;
  }
}
