/*
 * Binds and releases the country RecyclerView of a SelectCountryPopw. The constructor looks it up
 * in a source view, and unbind clears it.
 */
package com.selriria.dranerex.ui.login.popw;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.holo.R;

public class SelectCountryPopw_ViewBinding implements Unbinder {
  private SelectCountryPopw target;

  @UiThread
  public SelectCountryPopw_ViewBinding(SelectCountryPopw target, View source) {
    this.target = target;

    target.mCountryRv = Utils.findRequiredViewAsType(source, R.id.select_country_rv_country, "field 'mCountryRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectCountryPopw target = this.target;
    // A second unbind call throws, because the first one has already nulled the stored target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCountryRv = null;
  }
}
