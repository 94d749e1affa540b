/*
 * Fills ApkDownloadDialog's progress bar, progress text and tips text from the inflated layout,
 * and unbind later nulls them again. ButterKnife.bind in onCreateDialog creates this binding, and
 * the dialog's onDestroyView calls unbind.
 */
package com.selriria.dranerex.ui.version;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.holo.R;

public class ApkDownloadDialog_ViewBinding implements Unbinder {
  private ApkDownloadDialog target;

  @UiThread
  public ApkDownloadDialog_ViewBinding(ApkDownloadDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has a different type; the
    // quoted field name appears in that error.
    target.mProgressPbr = Utils.findRequiredViewAsType(source, R.id.download_apk_pbr_progress, "field 'mProgressPbr'", ProgressBar.class);
    target.mProgressTv = Utils.findRequiredViewAsType(source, R.id.download_apk_tv_progress, "field 'mProgressTv'", AppCompatTextView.class);
    target.mTipsTv = Utils.findRequiredViewAsType(source, R.id.download_apk_tv_tips, "field 'mTipsTv'", AppCompatTextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    ApkDownloadDialog target = this.target;
    // target is cleared before the fields are, so a second unbind fails with this exception
    // instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressPbr = null;
    target.mProgressTv = null;
    target.mTipsTv = null;
  }
}
