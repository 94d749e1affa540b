/*
 * Assigns the title bar, refresh layout and record list of RingRecordActivity's layout to its
 * fields, throwing if any view is missing or has the wrong type. unbind nulls those three fields
 * and throws if it is called a second time.
 */
package com.selriria.dranerex.ui.msg.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selriria.dranerex.widget.TitleBarLayout;
import com.holo.R;

public class RingRecordActivity_ViewBinding implements Unbinder {
  /**
   * Stays non-null until unbind; a null value means the bindings were already released.
   */
  private RingRecordActivity target;

  @UiThread
  public RingRecordActivity_ViewBinding(RingRecordActivity target, View source) {
    this.target = target;

    // The activity's fields are package-private, which is what lets this class in the same package
    // assign them directly.
    target.layout_titleBar = Utils.findRequiredViewAsType(source, R.id.layout_titleBar, "field 'layout_titleBar'", TitleBarLayout.class);
    target.mRefreshSl = Utils.findRequiredViewAsType(source, R.id.ring_record_sl_refresh, "field 'mRefreshSl'", SwipeRefreshLayout.class);
    target.mHistoryRv = Utils.findRequiredViewAsType(source, R.id.ring_record_rv_history, "field 'mHistoryRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RingRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_titleBar = null;
    target.mRefreshSl = null;
    target.mHistoryRv = null;
  }
}
