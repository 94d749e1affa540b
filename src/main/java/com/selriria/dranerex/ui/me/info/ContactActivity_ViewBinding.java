/*
 * Fills ContactActivity's three bound view fields from the inflated view by id, failing if a
 * required view is missing or has the wrong type, and sets those fields back to null in unbind.
 */
package com.selriria.dranerex.ui.me.info;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selriria.dranerex.widget.TitleBarLayout;
import com.holo.R;

public class ContactActivity_ViewBinding implements Unbinder {
  private ContactActivity target;

  @UiThread
  public ContactActivity_ViewBinding(ContactActivity target, View source) {
    this.target = target;

    target.layout_titleBar = Utils.findRequiredViewAsType(source, R.id.layout_titleBar, "field 'layout_titleBar'", TitleBarLayout.class);
    target.mRefreshSl = Utils.findRequiredViewAsType(source, R.id.contact_sl_refresh, "field 'mRefreshSl'", SwipeRefreshLayout.class);
    target.mContactRv = Utils.findRequiredViewAsType(source, R.id.contact_rv_contact, "field 'mContactRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_titleBar = null;
    target.mRefreshSl = null;
    target.mContactRv = null;
  }
}
