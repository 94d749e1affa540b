/*
 * Connects ReminderDialogFrament's four view fields to views in the inflated dialog layout,
 * throwing if a view is missing or of the wrong type, and clears them again in unbind. No click
 * listeners are set here; the fragment wires its buttons itself with findViewById.
 */
package com.selriria.dranerex.ui.home.fragment;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selriria.dranerex.ui.widget.NetErrorView;
import com.holo.R;

public class ReminderDialogFrament_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, so a second unbind throws.
   */
  private ReminderDialogFrament target;

  @UiThread
  public ReminderDialogFrament_ViewBinding(ReminderDialogFrament target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the layout or the view is not of the
    // given class.
    target.ll_root = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'll_root'", LinearLayoutCompat.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", AppCompatTextView.class);
    target.progress_pbr = Utils.findRequiredViewAsType(source, R.id.progress_pbr, "field 'progress_pbr'", ProgressBar.class);
    target.layout_net_error = Utils.findRequiredViewAsType(source, R.id.layout_net_error, "field 'layout_net_error'", NetErrorView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReminderDialogFrament target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_root = null;
    target.tv_title = null;
    target.progress_pbr = null;
    target.layout_net_error = null;
  }
}
