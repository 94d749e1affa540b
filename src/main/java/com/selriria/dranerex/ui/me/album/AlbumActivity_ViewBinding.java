/*
 * Connects AlbumActivity's view fields to the inflated layout and sends back-button clicks to
 * onViewClicked. The constructor looks up each view by id in source and casts it to the field's
 * type. unbind nulls those fields and removes the click listener. A second unbind throws
 * IllegalStateException, because target has already been cleared.
 */
package com.selriria.dranerex.ui.me.album;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.holo.R;

public class AlbumActivity_ViewBinding implements Unbinder {
  private AlbumActivity target;

  private View ivBackView;

  @UiThread
  public AlbumActivity_ViewBinding(final AlbumActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws when the id is absent from source; the quoted text names the field
    // in that error.
    target.rl_title = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rl_title'", RelativeLayout.class);
    target.mAlbumRv = Utils.findRequiredViewAsType(source, R.id.album_rv_album, "field 'mAlbumRv'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.layout_refresh, "field \'refreshLayout\'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", AppCompatImageView.class);
    // Kept so unbind can detach the listener after ivBack itself has been nulled.
    ivBackView = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession, so rapid taps
    // reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.titleBarTitle = Utils.findRequiredViewAsType(source, R.id.title_bar_title, "field 'titleBarTitle'", TextView.class);
    target.tvOk = Utils.findRequiredViewAsType(source, R.id.tv_ok, "field 'tvOk'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlbumActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_title = null;
    target.mAlbumRv = null;
    target.refreshLayout = null;
    target.ivBack = null;
    target.titleBarTitle = null;
    target.tvOk = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
