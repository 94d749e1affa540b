/*
 * Assigns VersionDialog's tips, update and cancel text views from the inflated layout and clears
 * them on unbind. ButterKnife.bind in onCreateDialog creates it, so the click listeners set right
 * afterwards can rely on these fields.
 */
package com.selriria.dranerex.ui.version;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.holo.R;

public class VersionDialog_ViewBinding implements Unbinder {
  private VersionDialog target;

  @UiThread
  public VersionDialog_ViewBinding(VersionDialog target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent or not an AppCompatTextView.
    target.updateInfoTv = Utils.findRequiredViewAsType(source, R.id.update_info_tv, "field 'updateInfoTv'", AppCompatTextView.class);
    target.updateTv = Utils.findRequiredViewAsType(source, R.id.update_tv, "field 'updateTv'", AppCompatTextView.class);
    target.cancelTv = Utils.findRequiredViewAsType(source, R.id.cancel_tv, "field 'cancelTv'", AppCompatTextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    VersionDialog target = this.target;
    // A repeated unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.updateInfoTv = null;
    target.updateTv = null;
    target.cancelTv = null;
  }
}
